/*
 * Shows partner types in the left column of a two-column picker and tracks the selected row by
 * position, starting with the first. A tap moves the highlight by redrawing the old and new rows,
 * then tells the item-click listener the tapped position.
 */
package com.alvador.campus.android.partner.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.alvador.campus.android.bean.bean.base.PartnerTypeBean;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.resource.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.partner.PartnerLayouts;
import app.partner.PartnerResourceIds;
import app.partner.PartnerViewIds;

import java.util.List;

public class PartnerTypeLeftListAdapter extends BaseQuickAdapter<PartnerTypeBean, BaseViewHolder> {

    /**
     * Index of the highlighted type. Its starting value of 0 highlights the first row before any
     * tap.
     */
    private int selectedPosition = 0;

    public PartnerTypeLeftListAdapter(@Nullable List<PartnerTypeBean> data) {
        super(PartnerLayouts.itemTypeLeft, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PartnerTypeBean bean) {
        // The position is captured at bind time, so a click reports the row index from that row's
        // last bind.
        final int position = holder.getLayoutPosition();
        holder.setText(PartnerViewIds.typeName, bean.getText());
        boolean selected = position == selectedPosition;
        holder.itemView.setBackgroundColor(ResourceUtils.getColor(selected ? PartnerResourceIds.firstResId : PartnerResourceIds.secondResId));
        holder.setVisible(PartnerViewIds.selectedIndicator, selected);

        ClickUtils.setClickListener(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 更新选中状态，选中的突出显示
                int oldPos = selectedPosition;
                selectedPosition = position;
                // Redrawing both rows moves the highlight. Tapping the row that is already
                // selected redraws it twice with no visible change.
                notifyItemChanged(oldPos);
                notifyItemChanged(selectedPosition);
                // 回调
                if (getOnItemClickListener() != null) getOnItemClickListener().onItemClick(PartnerTypeLeftListAdapter.this, null, position);
            }
        });
    }

    /**
     * Returns the type at the selected position, which is the first type if nothing was tapped.
     */
    public PartnerTypeBean getSelectedItem() {
        return getItem(selectedPosition);
    }
}
