/*
 * Shows, in a paged vertical list, the dynamics that DynamicRequests.loadDynamicFeed returns for
 * the user number given to newInstance. initParams reads that number back, initView builds the
 * adapter, sets the empty text and joins EventBus, loadData asks for page one, and only the
 * load-more listener asks for later pages. page, lastIndex and lastPage form the paging cursor
 * shared by fetchPage and that listener. EventBus events update follow, like and collect state on
 * rows already shown.
 */
package com.alvador.campus.android.user.usercenter.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import app.feed.ui.DynamicFeedHelper;
import app.dynamic.api.DynamicRequests;
import app.net.callback.ResultCallback;
import shared.module.core.lib.ui.R;

import com.alvador.campus.android.base.adapter.CommMultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherUCDynamicFragment extends BaseStatusFragment {

	private SmartRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private CommMultiTypeAdapter adapter;
	private String userNo;
	private String lastIndex;
	private boolean lastPage;
	private int page = 1;

	public static Fragment newInstance(String userNo) {
		Fragment fragment = new OtherUCDynamicFragment();
		Bundle bundle = new Bundle();
		bundle.putString("ENC_USER_NO", userNo);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * A refresh resets the cursor and replaces the list, and a load-more appends. Example: a first
	 * reply with isLastPage false makes page 2 and stores its lastIndex for the next call.
	 */
	private void fetchPage(boolean refresh) {
		if (refresh) {
			page = 1;
			lastIndex = null;
			// True until a page arrives, so load-more gestures during the first request, or after
			// an empty first reply, only show the toast.
			lastPage = true;
			refreshLayout.setEnableLoadMore(true);
		}

		// Arguments here go page, cursor, user, unlike the collected and liked requests, which
		// take the user first.
		DynamicRequests.loadDynamicFeed(page, lastIndex, userNo, new ResultCallback<CommonResponseData<S2cDynamicList>, S2cDynamicList>(false) {
			@Override
			protected void onResult(S2cDynamicList data) {
				// An empty load-more reply changes no cursor state, so the next gesture repeats
				// the same page.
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
					// The String end marker is drawn by UserCenterDynamicFootBinder, and load-more
					// is then switched off.
					adapter.addItem("没有更多数据");
					refreshLayout.setEnableLoadMore(false);
				}
			}

			@Override
			public void onFinish() {
				// Stops the refresh or load-more indicator that matches how this request began.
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
		// True hides the refresh layout, which fetchPage does only when the first page is empty.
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

		// Paired with the unregister in onDestroyView, so a recreated view never registers twice,
		// which EventBus rejects.
		EventBus.getDefault().register(this);

		refreshLayout = rootView.findViewById(R.id.refresh_layout);
		// Keeps load-more from firing while the rows do not fill the screen.
		refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
		recyclerView = rootView.findViewById(R.id.recycler_view);
		((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

		// With change animations off, item updates redraw in place without a cross-fade.
		adapter = new CommMultiTypeAdapter();
		DynamicFeedHelper.bindAdapterWithFlag(adapter, true);
		adapter.register(String.class, new UserCenterDynamicFootBinder());
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

		// Set here rather than in loadData, so the empty text is in place before any request.
		setStatusText("暂无动态数据");
	}

	@Override
	protected void loadData() {
		fetchPage(true);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Main-thread delivery keeps adapter changes on the UI thread; follow events match by
	 * targetId, like and collect by dynamicId.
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
		// Pauses the singleton player so video from this list stops when the fragment is paused.
		VideoPlayerManager.getInstance().pause();
	}

	@Override
	public void registerListener() {
		super.registerListener();

		// Only load-more is handled; pull-to-refresh has no listener set in this class.
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayoutHandle) {
				if (lastPage) {
					ToastUtils.showText("没有更多数据了");
					// Called directly because no request, and so no onFinish, follows.
					refreshLayoutHandle.finishLoadMore();
				} else {
					fetchPage(false);
				}
			}
		});
	}

}
