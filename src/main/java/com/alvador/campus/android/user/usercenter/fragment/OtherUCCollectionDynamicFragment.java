/*
 * Shows, in a paged vertical list, the dynamics that DynamicRequests.loadCollectedList returns for
 * the user number given to newInstance. initParams reads that number back from the arguments,
 * initView builds the adapter and joins EventBus, loadData asks for page one, and the load-more
 * listener asks for each later page. fetchPage and that listener share page, lastIndex and
 * lastPage, which together make up the paging cursor. EventBus events update the follow, like and
 * collect state of items already shown.
 */
package com.alvador.campus.android.user.usercenter.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alvador.campus.android.bean.s2c.S2cDynamicList;
import com.alvador.campus.android.common.event.DynamicBinderEvent;
import com.alvador.campus.android.common.fragment.BaseStatusFragment;
import com.alvador.campus.android.common.videoplayer.VideoPlayerManager;
import com.alvador.campus.android.net.bean.CommonResponseData;
import com.alvador.campus.android.user.home.item.UserCenterDynamicFootBinder;
import com.alvador.campus.android.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.feed.ui.DynamicFeedHelper;
import app.dynamic.api.DynamicRequests;
import app.net.callback.ResultCallback;
import shared.module.core.lib.ui.R;

import com.alvador.campus.android.base.adapter.CommMultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherUCCollectionDynamicFragment extends BaseStatusFragment {

	private SmartRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private CommMultiTypeAdapter adapter;
	private String userNo;
	/**
	 * Cursor taken from each reply and sent back with the next request; null starts from the
	 * beginning.
	 */
	private String lastIndex;
	private boolean lastPage;
	private int page = 1;

	public static Fragment newInstance(String userNo) {
		Fragment fragment = new OtherUCCollectionDynamicFragment();
		Bundle bundle = new Bundle();
		bundle.putString("ENC_USER_NO", userNo);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * With refresh true the cursor is reset and the reply replaces the list; otherwise the reply
	 * is appended. Example: a refresh reply with isLastPage false moves page from 1 to 2 and
	 * stores its lastIndex, so the next load-more asks for page 2 with that cursor.
	 */
	private void fetchPage(boolean refresh) {
		if (refresh) {
			page = 1;
			lastIndex = null;
			// Stays true until a page arrives, so a load-more during the first request, or after
			// an empty first reply, gets the toast instead of a fetch.
			lastPage = true;
			refreshLayout.setEnableLoadMore(true);
		}

		DynamicRequests.loadCollectedList(userNo, page, lastIndex, new ResultCallback<CommonResponseData<S2cDynamicList>, S2cDynamicList>(false) {
			@Override
			protected void onResult(S2cDynamicList data) {
				// An empty reply leaves page, lastIndex and lastPage unchanged, so after an empty
				// load-more the next gesture repeats the same request.
				if (data == null || data.getRecords() == null || data.getRecords().isEmpty()) {
					if (refresh) {
						setScrollVisible(true);//list 0
					}
					return;
				}

				lastPage = data.isLastPage();
				lastIndex = data.getLastIndex();
				page++;

				setScrollVisible(false);
				if (refresh) {
					adapter.setItems(data.getRecords());
				} else {
					adapter.addItems(data.getRecords());
				}

				if (lastPage) {
					// The String is drawn by UserCenterDynamicFootBinder as an end marker, and
					// turning load-more off stops further pull gestures.
					adapter.addItem("没有更多数据");
					refreshLayout.setEnableLoadMore(false);
				}
			}

			@Override
			public void onFinish() {
				// Runs for both kinds of request and stops whichever indicator this call started.
				super.onFinish();
				if (refresh) {
					refreshLayout.finishRefresh();
				} else {
					refreshLayout.finishLoadMore();
				}
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_uc_dynamic_list;
	}

	@Override
	protected void setScrollVisible(boolean visible) {
		super.setScrollVisible(visible);
		// True hides the refresh layout and false shows it; fetchPage passes true only for an
		// empty first page.
		refreshLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
	}

	@Override
	public void initParams() {
		super.initParams();
		userNo = getArguments().getString("ENC_USER_NO");
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);

		// Paired with the unregister in onDestroyView, so a recreated view registers again without
		// a double registration, which EventBus rejects.
		EventBus.getDefault().register(this);

		refreshLayout = rootView.findViewById(R.id.refresh_layout);
		// Change animations are turned off next so item updates redraw rows in place without a
		// cross-fade.
		recyclerView = rootView.findViewById(R.id.recycler_view);
		((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

		adapter = new CommMultiTypeAdapter();
		DynamicFeedHelper.bindAdapter(adapter);
		adapter.register(String.class, new UserCenterDynamicFootBinder());
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
	}

	@Override
	protected void loadData() {
		setStatusText("暂无收藏动态");
		fetchPage(true);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Runs on the main thread because the handlers touch the adapter; follow changes match by
	 * targetId, like and collect by dynamicId, other types are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDynamicBinderEvent(DynamicBinderEvent event) {
		if (event == null) {
			return;
		}
		if ("Attention".equals(event.eventType)) {
			DynamicFeedHelper.updateFollowByUser(adapter, event.targetId, event.eventType);
		} else if ("Like".equals(event.eventType)) {
			DynamicFeedHelper.notifyItemById(adapter, event.dynamicId, event.eventType);
		} else if ("Collect".equals(event.eventType)) {
			DynamicFeedHelper.notifyItemById(adapter, event.dynamicId, event.eventType);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The player is a singleton, so playback from this list would otherwise go on after the
		// fragment is paused.
		VideoPlayerManager.getInstance().pause();
	}

	@Override
	public void registerListener() {
		super.registerListener();

		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayoutHandle) {

			}

			@Override
			public void onLoadMore(RefreshLayout refreshLayoutHandle) {
				// No request is made here, so finishLoadMore must be called directly or the footer
				// would keep spinning.
				if (lastPage) {
					ToastUtils.showText("没有更多数据了");
					refreshLayoutHandle.finishLoadMore();
				} else {
					fetchPage(false);
				}
			}
		});
	}
}
