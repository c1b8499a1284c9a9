/*
 * Defers a subclass's loadData until the root view exists and the fragment is visible, then runs
 * it once. bindData and setUserVisibleHint(true) both lead into loadDataIfVisible, so whichever of
 * the two arrives last triggers the load. visibleToUser starts false, so loadData waits for a
 * visible hint.
 */
package com.alvador.campus.android.common.fragment;

import android.os.Bundle;
import android.view.View;

import com.alvador.campus.android.base.page.BaseFragment;
import com.alvador.campus.android.utils.DensityUtils;

public abstract class BaseLazyFragment extends BaseFragment {

    /**
     * 执行懒加载的方法
     */
    protected abstract void loadData();


    /**
     * fragment是否可见
     */
    protected boolean visibleToUser;

    /**
     * 该fragment的数据是否已加载过
     */
    protected boolean dataLoaded;

    @Override
    public void bindData() {
        loadDataIfVisible();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void initParams() {

    }

    @Override
    public void registerListener() {

    }


    /**
     * 用于处理懒加载操作
     */
    private void loadDataIfVisible() {
        //如果视图还未创建完成，则先不做处理
        if (rootView == null) {
            return;
        }

        //滑动到了可见状态,并且数据没有加载过，这种情况下才执行懒加载
        if (visibleToUser && !dataLoaded) {
            loadData();
            // This is set only after loadData returns, so if loadData throws, the flag stays false
            // and a later call retries; nothing in this class clears it.
            dataLoaded = true;
        }
    }

    public void applyStatusBarPadding(View headerView) {
        headerView.setPadding(0, DensityUtils.getStatusBarHeight(requireActivity()), 0, 0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            loadDataIfVisible();
        }
    }
}
