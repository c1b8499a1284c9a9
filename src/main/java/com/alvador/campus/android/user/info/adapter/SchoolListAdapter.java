/*
 * Shows a list of schools, one row per SchoolInfoBean, filling only the school name into each row.
 */
package com.alvador.campus.android.user.info.adapter;

import androidx.annotation.Nullable;

import com.alvador.campus.android.bean.bean.SchoolInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.core.base.module.user.R_id;
import app.core.base.module.user.R_layout;

import java.util.List;

public class SchoolListAdapter extends BaseQuickAdapter<SchoolInfoBean, BaseViewHolder> {

    /**
     * The list may be null and is handed to the base adapter as given.
     */
    public SchoolListAdapter(@Nullable List<SchoolInfoBean> data) {
        super(R_layout.item_school_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolInfoBean item) {
        helper.setText(R_id.tv_school_name, item.getSchoolName());
    }
}
