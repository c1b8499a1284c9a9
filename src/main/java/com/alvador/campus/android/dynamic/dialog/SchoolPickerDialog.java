/*
 * Shows the user's schools as a vertical list in a bottom dialog and hands the tapped school to a
 * listener. Data can arrive through setSchools before or after the dialog is created. Before
 * creation only the field is stored, and initSchoolList builds the adapter from it. After creation
 * the adapter is also given the new list. show() declines to open while the list is null or empty,
 * so the selection callback can only fire for a row that exists in the field's list.
 */
package com.alvador.campus.android.dynamic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.bean.UserSchoolBean;
import com.alvador.campus.android.dynamic.adapter.ShowSchoolListAdapter;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.LayoutManagerUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.common.ThemeRes;
import app.constants.IdRes;
import app.constants.FeedLayouts;

import java.util.ArrayList;
import java.util.List;

public class SchoolPickerDialog extends Dialog {

    RecyclerView schoolList;
    TextView closeButton;

    /**
     * Starts empty, so show() does nothing until setSchools supplies entries; setSchools replaces
     * the reference rather than copying it.
     */
    private List<UserSchoolBean> schools = new ArrayList<>();
    private OnSchoolSelectedListener listener;

    public SchoolPickerDialog(@NonNull Context context) {
        super(context, ThemeRes.themeDialog);
    }

    private void initSchoolList() {
        // Built from whatever list the field holds when onCreate runs, for example one passed to
        // setSchools before the first show.
        ShowSchoolListAdapter schoolListAdapter = new ShowSchoolListAdapter(schools);
        schoolListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
                if (listener != null) {
                    // Looks the tapped position up in the field, which setSchools keeps pointing
                    // at the same list handed to the adapter, so row indexes match.
                    listener.onSchoolSelected(schools.get(position));
                }
            }
        });
        schoolList.setAdapter(schoolListAdapter);
        schoolList.setLayoutManager(LayoutManagerUtils.verticalLayoutManager(getContext()));
    }

    private void setupWindow() {
        // 在底部显示
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        setCancelable(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void setListener(OnSchoolSelectedListener listener) {
        this.listener = listener;
    }

    public void setSchools(List<UserSchoolBean> schools) {
        this.schools = schools;
        // schoolList is null until onCreate runs; in that case only the field is updated and
        // initSchoolList picks it up later.
        if (schoolList != null && schoolList.getAdapter() instanceof BaseQuickAdapter) {
            ((BaseQuickAdapter) schoolList.getAdapter()).setNewData(schools);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(FeedLayouts.dialog_school_list);

        schoolList = findViewById(IdRes.rv_school);
        closeButton = findViewById(IdRes.tv_cancel);

        setupWindow();

        ClickUtils.setClickListener(closeButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Must follow the findViewById calls because it uses schoolList.
        initSchoolList();
    }

    @Override
    public void show() {
        // For example, after setSchools(null) or with the initial empty list, show() returns
        // without displaying anything, and onCreate does not run yet either.
        if (schools == null || schools.isEmpty()) {
            return;
        }
        super.show();
    }

    /**
     * 选择回调
     */
    public interface OnSchoolSelectedListener {
        void onSchoolSelected(UserSchoolBean school);
    }
}
