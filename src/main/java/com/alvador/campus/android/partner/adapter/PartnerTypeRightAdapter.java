/*
 * Lists selectable partner types in the right column and keeps the chosen type as an object, not
 * an index. Rows are highlighted by matching the selection's code. A tap makes that row's type the
 * selection and redraws the previous and current rows.
 */
package com.alvador.campus.android.partner.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alvador.campus.android.bean.bean.base.PartnerTypeBean;
import com.alvador.campus.android.utils.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.url.ColorRes2;
import app.base.core.module.partner.PartnerDrawables;
import app.partner.PartnerLayouts;
import app.partner.PartnerViewIds;

import java.util.List;

public class PartnerTypeRightAdapter extends BaseQuickAdapter<PartnerTypeBean, BaseViewHolder> {

    private PartnerTypeBean selectedType;

    public PartnerTypeRightAdapter(@Nullable List<PartnerTypeBean> data) {
        super(PartnerLayouts.itemOptionRight, data);
    }

    private int getSelectedIndex() {
        // Uses the list's indexOf, so the old row is found only when the stored object equals an
        // element of the current data. It returns -1 otherwise, including when nothing is
        // selected.
        return mData.indexOf(selectedType);
    }

    @Override
    protected void convert(BaseViewHolder holder, final PartnerTypeBean type) {
        final int position = holder.getLayoutPosition();
        holder.setText(PartnerViewIds.optionText, type.getText());
        TextView textView = holder.getView(PartnerViewIds.optionText);
        // Highlighting compares codes, so a type object from another list with the same code still
        // shows as selected.
        if (selectedType != null && TextUtils.equals(selectedType.getCode(), type.getCode())) {
            textView.setTextColor(ColorRes2.highlightTextColor);
            textView.setBackgroundResource(PartnerDrawables.bgOptionSelected);
        } else {
            textView.setTextColor(ColorRes2.normalTextColor);
            textView.setBackgroundResource(PartnerDrawables.bgOptionNormal);
        }

        ClickUtils.setClickListener(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int oldPos = getSelectedIndex();
                selectedType = type;
                // The old row is redrawn only when it is found. If the selection came from a
                // replaced list, only the tapped row updates.
                if (oldPos >= 0) notifyItemChanged(oldPos);
                notifyItemChanged(position);
            }
        });
    }

    public PartnerTypeBean getSelectedType() {
        return selectedType;
    }

    /**
     * Only resets the field. Rows already drawn keep their highlight until they are bound again.
     */
    public void clearSelection() {
        this.selectedType = null;
    }
}
