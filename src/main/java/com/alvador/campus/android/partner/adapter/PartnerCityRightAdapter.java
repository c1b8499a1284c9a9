/*
 * Lists selectable city options in the right column and keeps the chosen city as an object, not an
 * index. Rows are highlighted by matching the selection's id. A tap makes that row's city the
 * selection and redraws the previous and current rows.
 */
package com.alvador.campus.android.partner.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alvador.campus.android.bean.bean.base.CityBean;
import com.alvador.campus.android.utils.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.url.ColorRes2;
import app.base.core.module.partner.PartnerDrawables;
import app.partner.PartnerLayouts;
import app.partner.PartnerViewIds;

import java.util.List;

public class PartnerCityRightAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {

    private CityBean selectedCity;

    public PartnerCityRightAdapter(@Nullable List<CityBean> data) {
        super(PartnerLayouts.itemOptionRight, data);
    }

    private int getSelectedIndex() {
        // Uses the list's indexOf, so the old row is found only when the stored object equals an
        // element of the current data. It returns -1 otherwise, including when nothing is
        // selected.
        return mData.indexOf(selectedCity);
    }

    @Override
    protected void convert(BaseViewHolder holder, final CityBean city) {
        final int position = holder.getLayoutPosition();
        holder.setText(PartnerViewIds.optionText, city.getName());
        TextView textView = holder.getView(PartnerViewIds.optionText);
        // Highlighting compares ids, so a city object from another list with the same id still
        // shows as selected.
        if (selectedCity != null && TextUtils.equals(selectedCity.getId(), city.getId())) {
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
                selectedCity = city;
                // The old row is redrawn only when it is found. If the selection came from a
                // replaced list, only the tapped row updates.
                if (oldPos >= 0) notifyItemChanged(oldPos);
                notifyItemChanged(position);
            }
        });
    }

    public CityBean getSelectedCity() {
        return selectedCity;
    }

    /**
     * Only resets the field. Rows already drawn keep their highlight until they are bound again.
     */
    public void clearSelection() {
        this.selectedCity = null;
    }
}
