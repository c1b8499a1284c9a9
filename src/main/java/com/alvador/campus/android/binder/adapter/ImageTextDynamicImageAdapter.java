/*
 * Sets margins on the image cells of a three-column grid from each cell's position, using 3dp gaps
 * converted through DensityUtils.dp2px. convert recomputes both margins on every bind from
 * getLayoutPosition(), so a recycled view takes the margins of its new position.
 */
package com.alvador.campus.android.binder.adapter;

import android.view.ViewGroup;

import com.alvador.campus.android.utils.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.res.ids.ViewResIds;

public class ImageTextDynamicImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    // Three-column grid: gap left of every column but the first; with two or fewer images only the second gets one
    private int computeLeftMargin(int position) {
        // For example, with 5 items position 4 gives 4 % 3 = 1, so 3dp, while position 3 starts
        // the second row and gets 0. With 2 items, position 0 gets 0 and position 1 gets 3dp.
        if(getItemCount() > 2) {
            if(position % 3 != 0) {
                return DensityUtils.dp2px(3);
            }
        }else {
            if(position == 1) {
                return DensityUtils.dp2px(3);
            }
        }
        return 0;
    }

    // Gap above every image below the first row
    private int computeTopMargin(int position) {
        // For example, position 3 gets a 3dp top margin and positions 0 to 2 get 0.
        if(position > 2) {
            if(position > 2) {
                return DensityUtils.dp2px(3);
            }
        }
        return 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ViewGroup.LayoutParams layoutParams = helper.getView(ViewResIds.ivImage).getLayoutParams();
        // Only MarginLayoutParams carry margins; any other params type leaves the view's layout
        // untouched.
        if(layoutParams instanceof  ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = computeLeftMargin(helper.getLayoutPosition());
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = computeTopMargin(helper.getLayoutPosition());
        }
    }

    protected ImageTextDynamicImageAdapter() {
        super(0);
    }
}
