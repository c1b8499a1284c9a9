/*
 * Lists schools by name, colors the school that was selected when the adapter was built, and
 * passes row taps on to the adapter's item-click listener.
 */
package com.alvador.campus.android.dynamic.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alvador.campus.android.bean.bean.UserSchoolBean;
import com.alvador.campus.android.utils.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.constants.IdRes;
import app.constants.FeedLayouts;
import app.url.ColorRes2;
import app.user.session.SchoolSelector;

import java.util.List;

public class ShowSchoolListAdapter extends BaseQuickAdapter<UserSchoolBean, BaseViewHolder> {

    /**
     * Read once at construction, so a selection changed later is not shown until a new adapter is
     * built; null means no row is highlighted.
     */
    private final UserSchoolBean selectedSchool;

    public ShowSchoolListAdapter(@Nullable List<UserSchoolBean> data) {
        super(FeedLayouts.ITEM_SCHOOL, data);
        selectedSchool = SchoolSelector.getInstance().getSelectedSchool();
    }

    @Override
    protected void convert(BaseViewHolder holder, UserSchoolBean item) {
        holder.setText(IdRes.SCHOOL_NAME, item.getSchoolName());
        // Rows are matched by id through TextUtils.equals, which also treats two null ids as
        // equal.
        if (selectedSchool != null && TextUtils.equals(selectedSchool.getId(), item.getId())) {
            holder.setTextColor(IdRes.SCHOOL_NAME, ColorRes2.COLOR_SELECTED);
        } else {
            holder.setTextColor(IdRes.SCHOOL_NAME, ColorRes2.COLOR_NORMAL);
        }
        ClickUtils.setClickListener(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is passed on with the holder's current layout position, and it is
                // dropped when no listener has been set.
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(ShowSchoolListAdapter.this, holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }
}
