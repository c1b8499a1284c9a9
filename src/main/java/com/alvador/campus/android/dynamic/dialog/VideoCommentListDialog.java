/*
 * A bottom sheet that shows a dynamic's text, its comment count, and a paged list of first- and
 * second-level comments. onCreate binds the header, registers one binder per node type, and
 * requests the first page. Later pages come from load-more and reuse the page, lastIndex and
 * highScoreIds cursors returned by the previous response. Replies go through one lazily created
 * CommentDialog, whose added comments are passed to CommentAdapterHelper. A long press opens
 * CommentActionDialog, and its confirm deletes the pressed row through the same helper.
 */
package com.alvador.campus.android.dynamic.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.bean.comment.CommentFirstNodeBean;
import com.alvador.campus.android.bean.bean.comment.CommentFootNodeBean;
import com.alvador.campus.android.bean.bean.comment.CommentNoMoreNodeBean;
import com.alvador.campus.android.bean.bean.comment.CommentSecondNodeBean;
import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.bean.bean.dynamic.UserBean;
import com.alvador.campus.android.bean.s2c.S2cComment;
import com.alvador.campus.android.binder.card.comment.CommentFirstNodeBinder;
import com.alvador.campus.android.binder.card.comment.CommentFootBinder;
import com.alvador.campus.android.binder.card.comment.CommentNoMoreBinder;
import com.alvador.campus.android.binder.card.comment.CommentSecondNodeBinder;
import com.alvador.campus.android.binder.card.comment.listener.CommentPermissionChecker;
import com.alvador.campus.android.binder.card.comment.listener.CommentItemListener;
import com.alvador.campus.android.common.dialog.comment.CommentDialog;
import com.alvador.campus.android.dynamic.util.CommentAdapterHelper;
import com.alvador.campus.android.net.bean.CommonResponseData;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.dialog.DialogManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.constants.ViewIds;
import app.constants.IdRes;
import app.constants.FeedLayouts;
import app.dynamic.api.DynamicRequests;
import app.net.callback.ResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alvador.campus.android.base.adapter.CommMultiTypeAdapter;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 视频评论列表
 */
public class VideoCommentListDialog extends BottomSheetDialog {

    private Activity activity;
    private DynamicInfoBean dynamicInfo;
    private String dynamicId;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CommentDialog replyDialog;
    private TextView contentText;
    private TextView commentCountText;
    private FrameLayout bottomContainer;

    private CommMultiTypeAdapter adapter;
    private CommentAdapterHelper dataManager;

    // 列表分页
    private int page = 1;
    private String lastIndex;
    private String highScoreIds;

    public VideoCommentListDialog(Activity context, DynamicInfoBean dynamicInfo) {
        super(context, ViewIds.bottomSheetDialogStyle);
        this.activity = context;
        this.dynamicInfo = dynamicInfo;
        // dynamicInfo must be non-null, since its id is read here and its content and interaction
        // are read in bindHeader.
        this.dynamicId = dynamicInfo.getId();
    }

    /**
     * 初始化列表及刷新控件
     */
    private void initList() {
        refreshLayout = findViewById(IdRes.refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadComments(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
        });

        recyclerView = findViewById(IdRes.recycler_view);
        adapter = new CommMultiTypeAdapter();
        dataManager = new CommentAdapterHelper(adapter);
        // itemClickListener and anonymousChecker are field initializers, which run before the
        // constructor body, so they are already set when the binders receive them here.
        adapter.register(CommentFirstNodeBean.class,
            new CommentFirstNodeBinder(activity, itemClickListener, anonymousChecker));
        adapter.register(CommentSecondNodeBean.class,
            new CommentSecondNodeBinder(activity, itemClickListener, anonymousChecker));
        CommentFootBinder footBinder = new CommentFootBinder();
        // A tap on a footer node is routed to dataManager.onFootClicked through loadMoreComments.
        footBinder.setReplyListener(this::loadMoreComments);
        adapter.register(CommentFootNodeBean.class, footBinder);
        adapter.register(CommentNoMoreNodeBean.class, new CommentNoMoreBinder());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    /**
     * 绑定评论页面头部
     */
    private void bindHeader() {
        // 评论数量
        commentCountText = findViewById(IdRes.tv_comment_count);
        // 动态内容
        contentText = findViewById(IdRes.tv_content);
        contentText.setText(dynamicInfo.getContent());
        // 动态评论数量
        int commentNum = dynamicInfo.getInteraction().getCommentNum();
        // For example, commentNum 12 fills the count text with 12, while 0 or any negative value
        // shows the no-comments text instead.
        if (commentNum > 0) {
            commentCountText.setText(String.format("共%s条评论", commentNum));
        } else {
            commentCountText.setText("暂无评论");
        }
    }

    private void setFullWidth() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }

    private void loadMoreComments(CommentFootNodeBean footNodeBean) {
        dataManager.onFootClicked(footNodeBean);
    }

    private void onInputClick(View view) {
        showReplyDialog(0, null, dynamicId, -1);
    }

    /**
     * 获取评论数据
     *
     * @param refresh true刷新，false分页
     */
    private void loadComments(boolean refresh) {
        // A refresh restarts from page 1 and drops both server cursors, so the first request
        // carries only page and dynamicId.
        if (refresh) {
            // 清除分页相关
            page = 1;
            highScoreIds = null;
            lastIndex = null;
        }
        Map<String, Object> params = new HashMap<>();

        params.put("page", page);
        // Empty values are left out of the request rather than sent as blanks.
        if (!TextUtils.isEmpty(dynamicId)) {
            params.put("dynamicId", dynamicId);
        }
        if (!TextUtils.isEmpty(lastIndex)) {
            params.put("lastIndex", lastIndex);
        }
        if (!TextUtils.isEmpty(highScoreIds)) {
            params.put("highScoreIds", highScoreIds);
        }

        DynamicRequests.loadComments(params, new ResultCallback<CommonResponseData<S2cComment>, S2cComment>(false) {

            @Override
            protected void onResult(S2cComment data) {
                if (data == null) {
                    return;
                }

                // 评论数据
                List<CommentFirstNodeBean> items = data.getRecords();
                // A null or empty response returns before the cursors change, so the next
                // load-more repeats the same page, and the load-more enabled state is left as it
                // was.
                if (items == null || items.isEmpty()) {
                    return;
                }

                // 记录分页信息
                page++;
                lastIndex = data.getLastIndex();
                highScoreIds = data.getHighScoreIds();

                // The first page goes through setComments and later pages through replaceComments;
                // both also receive the last-page flag.
                if (refresh) {
                    dataManager.setComments(data.getRecords(), data.isLastPage());
                } else {
                    dataManager.replaceComments(data.getRecords(), data.isLastPage());
                }

                // 刷新Loading
                refreshLayout.setEnableLoadMore(!data.isLastPage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs whether or not data arrived, so the load-more indicator always stops.
                refreshLayout.finishLoadMore();
            }
        });

    }

    /**
     * The type codes are 0 for a reply to the dynamic from the input bar (position -1), 1 for a
     * reply to a first-level comment at its row, and 2 for a reply to a second-level comment with
     * its parent's row. The dialog and its listener are created only once, and each call then
     * retargets the same dialog.
     */
    private void showReplyDialog(int type, UserBean replyUser, String replyId, int position) {
        if (replyDialog == null) {
            replyDialog = new CommentDialog(activity, dynamicInfo);
            replyDialog.setListener(new CommentDialog.CommentListener() {
                @Override
                public void onCommentAdded(Object comment, int parentPosition) {
                    // 添加到列表
                    dataManager.addComment(comment, parentPosition);
                }
            });
        }
        // Retargeting before showing is needed because the same dialog instance serves every reply
        // type.
        replyDialog.setTarget(type, replyUser, replyId, position);
        DialogManager.showSafely(activity, replyDialog);
    }

    private CommentItemListener itemClickListener = new CommentItemListener() {
        @Override
        public void onLongClick(MultiTypeAdapter multiTypeAdapter, int position) {
            CommentActionDialog dialog = new CommentActionDialog(activity);
            dialog.setListener(new CommentActionDialog.OnActionSelectedListener() {
                @Override
                public void onActionSelected(int action) {
                    // 1 表示删除
                    if (action == 1) {
                        // Uses the row index captured at long-press time, not a position looked up
                        // again when confirm is clicked.
                        dataManager.deleteComment(position);
                    }
                }
            });
            DialogManager.showSafely(activity, dialog);
        }

        @Override
        public void onItemChildClick(MultiTypeAdapter adapter, View v, int position) {
            // The cast assumes this callback only comes from first-level rows.
            CommentFirstNodeBean commentBean = (CommentFirstNodeBean)adapter.getItems().get(position);
            showReplyDialog(1, null, commentBean.getCommentId(), position);
        }

        @Override
        public void onItemClick(MultiTypeAdapter adapter, View v, int position) {
            CommentSecondNodeBean commentBean  = (CommentSecondNodeBean)adapter.getItems().get(position);
            // The parent's index is passed instead of the tapped row, so the new reply is added
            // under the first-level comment that owns this one.
            int parentPosition = dataManager.findParentIndexAt(position);

            if (commentBean != null) {
                showReplyDialog(2, commentBean.getWriteUser(), commentBean.getSubCommentId(), parentPosition);
            }
        }
    };

    /**
     * 检查是否匿名动态
     */
    private CommentPermissionChecker anonymousChecker = new CommentPermissionChecker() {
        @Override
        public boolean hasPermission() {
            // Reports the dynamic's anonymous flag to the binders, and returns false when there is
            // no dynamic.
            if (dynamicInfo != null) {
                return dynamicInfo.isAnonymous();
            }
            return false;
        }
    };

    public void setReplyTarget(String userId, String userName) {
        // Works only after showReplyDialog has created replyDialog at least once, because the
        // field is null until then.
        replyDialog.insertAtUser(userId, userName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(FeedLayouts.dialog_video_comment_list);

        // Widens the window to match the parent after the content view is set.
        setFullWidth();

        // 底部编辑框监听
        bottomContainer = findViewById(IdRes.fl_input);
        ClickUtils.setClickListener(bottomContainer, this::onInputClick);

        bindHeader();
        initList();
        // Loads the first page with all pagination state reset.
        loadComments(true);
    }

}
