/*
 * Shows date strings as single-choice options and keeps the chosen row by position. Because
 * selectedPosition starts at the int default of 0, the first date is highlighted before any tap. A
 * tap moves the highlight and redraws the old and new rows.
 */
package com.alvador.campus.android.partner.adapter;

import android.view.View;
import android.widget.TextView;

import com.alvador.campus.android.utils.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.url.ColorRes2;
import app.base.core.module.partner.PartnerDrawables;
import app.partner.PartnerLayouts;
import app.partner.PartnerViewIds;

public class PartnerDateSelectedAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectedPosition;

    @Override
    protected void convert(BaseViewHolder holder, String date) {
        // The position is captured at bind time, and the click handler stores it as the new
        // selection.
        final int position = holder.getLayoutPosition();
        holder.setText(PartnerViewIds.optionText, date);
        TextView textView = holder.getView(PartnerViewIds.optionText);
        textView.setTextColor(selectedPosition == position ? ColorRes2.highlightTextColor : ColorRes2.normalTextColor);
        textView.setBackgroundResource(selectedPosition == position ? PartnerDrawables.bgOptionSelected : PartnerDrawables.bgOptionNormal);

        ClickUtils.setClickListener(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int oldPos = selectedPosition;
                selectedPosition = position;
                // Both the old and new rows are redrawn so that only one stays highlighted.
                notifyItemChanged(oldPos);
                notifyItemChanged(selectedPosition);
            }
        });
    }

    /**
     * Protected, so only classes in this package or subclasses can create it. The adapter starts
     * with no data and uses the same option row layout as the right-column adapters.
     */
    protected PartnerDateSelectedAdapter() {
        super(PartnerLayouts.itemOptionRight);
    }
}
