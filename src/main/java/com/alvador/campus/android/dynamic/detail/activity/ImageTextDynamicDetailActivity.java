/*
 * Shows one image-and-text post, looked up by id, with its comment thread below it in a
 * RecyclerView and a bottom bar for comment, like and collect actions. initParams reads the id,
 * initView finds the views and builds the multi-type adapter, and bindData starts loadDynamic. Its
 * result is stored in dynamicInfo and drives onDynamicLoaded, which either closes the page for a
 * private post or sets the header card, fills the bottom bar, and requests the praise list and the
 * first comment page. The comment count is kept in step through CommentAdapterHelper's change
 * listener and the comment dialog's listener. Like and collect change local state only after the
 * server accepts the change, then post an EventBus event.
 */
package com.alvador.campus.android.dynamic.detail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvador.campus.android.bean.bean.comment.CommentFirstNodeBean;
import com.alvador.campus.android.bean.bean.comment.CommentFootNodeBean;
import com.alvador.campus.android.bean.bean.comment.CommentNoMoreNodeBean;
import com.alvador.campus.android.bean.bean.comment.CommentSecondNodeBean;
import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.bean.bean.dynamic.InteractionBean;
import com.alvador.campus.android.bean.bean.dynamic.UserBean;
import com.alvador.campus.android.bean.c2s.C2sReportData;
import com.alvador.campus.android.bean.s2c.S2cComment;
import com.alvador.campus.android.bean.s2c.S2cDynamicPraiseList;
import com.alvador.campus.android.binder.card.comment.CommentFirstNodeBinder;
import com.alvador.campus.android.binder.card.comment.CommentFootBinder;
import com.alvador.campus.android.binder.card.comment.CommentNoMoreBinder;
import com.alvador.campus.android.binder.card.comment.CommentSecondNodeBinder;
import com.alvador.campus.android.binder.card.comment.listener.CommentPermissionChecker;
import com.alvador.campus.android.binder.card.comment.listener.CommentItemListener;
import com.alvador.campus.android.binder.card.dynamic.DynamicCardBinder;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.common.dialog.comment.CommentDialog;
import com.alvador.campus.android.common.event.DynamicBinderEvent;
import com.alvador.campus.android.dynamic.dialog.CommentActionDialog;
import com.alvador.campus.android.dynamic.util.CommentAdapterHelper;
import com.alvador.campus.android.net.bean.CommonResponseData;
import com.alvador.campus.android.utils.GsonUtils;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.TextViewUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.alvador.campus.android.utils.dialog.DialogManager;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.dialog.BaseDialog;
import app.dialog.ChoiceDialog;
import app.dialog.MessageDialog;
import app.dialog.ReportDialog;
import app.dynamic.api.DynamicRequests;
import app.url.ColorRes2;
import app.user.session.UserSession;
import app.api.ApiHub;
import app.net.callback.EmptyResultCallback;
import app.net.callback.ResultCallback;
import app.constants.AppResources;
import app.constants.IdRes;
import app.constants.FeedLayouts;
import app.constants.FeedStrings;
import app.res.ids.FeedDrawables;
import app.toolkit.base.common.text.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alvador.campus.android.base.adapter.CommMultiTypeAdapter;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * 图文动态详情页
 */
@Route(path = "/dynamic/detail/image_text")
public class ImageTextDynamicDetailActivity extends BaseBFSActivity {
    private RecyclerView recyclerView;
    private CommentAdapterHelper commentHelper;
    private CommMultiTypeAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    /**
     * Next comment page to request. It is reset to 1 on a first load and increased only after a
     * non-empty page, so an empty or failed response leaves it unchanged.
     */
    private int page = 1;

    /**
     * Cursor returned by the previous comment page and sent back with the next request. It is null
     * before the first load and after a reset.
     */
    private String highScoreIds;

    /**
     * Second cursor value from the previous comment page. It is handled exactly like highScoreIds:
     * reset on a first load and replaced after every non-empty page.
     */
    private String lastIndex;

    private TextView commentButton;

    private ImageView likeIcon;
    private TextView likeCountView;

    private ImageView collectIcon;
    private TextView collectCountView;

    private ImageView shareIcon;
    private TextView commentCountView;

    /**
     * 动态ID
     */
    private String dynamicId;
    /**
     * Null until loadDynamic delivers a result, which is why most click handlers and the
     * permission checker test it before use.
     */
    private DynamicInfoBean dynamicInfo;

    /**
     * Created on the first showCommentDialog call and reused after that, so its listener is
     * attached only once. onActivityResult needs this reused instance to insert a mention into it.
     */
    private CommentDialog commentDialog;

    @Override
    public int getLayoutId() {
        return FeedLayouts.activity_image_text_dynamic_detail;
    }

    @Override
    public void initParams() {
        super.initParams();

        // When the inherited jsonStr is empty, the id comes from the "dynamicId" intent extra.
        // Otherwise jsonStr is parsed as a flat string map and the id is read from its "dynamicId"
        // key. If parsing yields null, dynamicId stays null.
        if (StringUtils.isEmpty(jsonStr)) {
            dynamicId = getIntent().getStringExtra("dynamicId");
        } else {
            Map<String, String> params = GsonUtils.fromJson(jsonStr, new TypeToken<Map<String, String>>() {
            }.getType());
            if (params != null) {
                dynamicId = params.get("dynamicId");
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        initTopBar();

        refreshLayout = findViewById(IdRes.refresh_layout);
        commentButton = findViewById(IdRes.tv_comment);

        likeIcon = findViewById(IdRes.iv_like);
        likeCountView = findViewById(IdRes.tv_like);
        collectIcon = findViewById(IdRes.iv_collect);
        collectCountView = findViewById(IdRes.tv_collect);
        shareIcon = findViewById(IdRes.iv_share);
        commentCountView = findViewById(IdRes.tv_comment_count);
        // Runs after refreshLayout is found. The itemListener and permissionChecker fields used
        // here are already set, because field initializers run during construction, before
        // initView.
        initRecyclerView();
    }

    @Override
    public void bindData() {
        super.bindData();

        // Only the post is requested here; praise users and comments are requested from
        // onDynamicLoaded once the post exists.
        loadDynamic();
    }

    /**
     * The value returned by commentNumReduce becomes the bottom-bar count. Position 0, the header
     * card, is then rebound with the interaction object as a payload so only its counts need
     * refreshing.
     */
    private void decreaseCommentCount() {
        if (dynamicInfo != null && dynamicInfo.getInteraction() != null) {
            TextViewUtils.setCommentCount(commentCountView, dynamicInfo.getInteraction().commentNumReduce());
            adapter.notifyItemChanged(0, dynamicInfo.getInteraction());
        }
    }

    /**
     * Mirrors decreaseCommentCount, using the value returned by commentNumIncrease. It does
     * nothing while the post or its interaction data is missing.
     */
    private void increaseCommentCount() {
        if (dynamicInfo != null && dynamicInfo.getInteraction() != null) {
            TextViewUtils.setCommentCount(commentCountView, dynamicInfo.getInteraction().commentNumIncrease());
            adapter.notifyItemChanged(0, dynamicInfo.getInteraction());
        }
    }

    private void initRecyclerView() {
        recyclerView = findViewById(IdRes.rv_comment);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new CommMultiTypeAdapter();
        // The helper owns comment insertion, deletion and paging inside the adapter. Its listener
        // maps add == true to a count increase and false to a decrease.
        commentHelper = new CommentAdapterHelper(adapter);
        commentHelper.setListener(new CommentAdapterHelper.CommentChangeListener() {
            @Override
            public void onChanged(boolean add) {
                if (add) {
                    increaseCommentCount();
                } else {
                    decreaseCommentCount();
                }
            }
        });

        // DynamicInfoBean is registered for the header card that setHeader places at position 0.
        adapter.register(DynamicInfoBean.class, new DynamicCardBinder());
        // Both comment levels share one item listener and one permission checker, so long-press,
        // reply and permission rules are the same at either depth.
        adapter.register(CommentFirstNodeBean.class, new CommentFirstNodeBinder(this, itemListener, permissionChecker));
        adapter.register(CommentSecondNodeBean.class, new CommentSecondNodeBinder(this, itemListener, permissionChecker));

        CommentFootBinder commentFootBinder = new CommentFootBinder();
        // Clicks on a comment footer row are handed to the helper.
        commentFootBinder.setReplyListener(bean -> {
            onReplyFootClicked(bean);
        });
        adapter.register(CommentFootNodeBean.class, commentFootBinder);
        adapter.register(CommentNoMoreNodeBean.class, new CommentNoMoreBinder());

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    private void initTopBar() {
        FrameLayout titleBarLayout = findViewById(IdRes.fl_title_bar);
        ImageView backButton = findViewById(IdRes.iv_back);
        TextView titleView = findViewById(IdRes.tv_title);
        ImageView moreIcon = findViewById(IdRes.iv_more);

        titleView.setText(FeedStrings.dynamic_detail_title);

        // Back closes the page; the more icon opens the owner or visitor menu built in
        // showMoreMenu.
        ClickUtils.setClickListener(backButton, this::onBackClick);
        ClickUtils.setClickListener(moreIcon, this::onMoreClick);
        setStatusBarHeight(titleBarLayout);
    }

    @Override
    public void registerListener() {
        super.registerListener();

        ClickUtils.setClickListener(commentButton, this::onCommentButtonClick);
        ClickUtils.setClickListener(likeCountView, this::onLikeClick);
        ClickUtils.setClickListener(likeIcon, this::onLikeIconClick);
        ClickUtils.setClickListener(collectCountView, this::onCollectClick);
        ClickUtils.setClickListener(collectIcon, this::onCollectIconClick);

        // Load-more asks for the next comment page with first == false, so the existing cursor and
        // page number are kept.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayoutHandle) {
                loadComments(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayoutHandle) {

            }
        });
    }

    /**
     * 显示评论弹窗
     *
     * @param type        类型
     * @param replyToUser 回复的用户
     * @param commentId   动态ID或被回复的评论ID
     */
    private void showCommentDialog(int type, UserBean replyToUser, String commentId, int pos) {
        // Returns without opening anything when requireLogin reports false. Type 0 targets the
        // post itself with pos -1. Type 1 replies to a first-level comment at its adapter
        // position. Type 2 replies to a second-level comment, passing its writer and the parent's
        // index.
        if (!UserSession.requireLogin()) {
            return;
        }

        if (commentDialog == null) {
            // The dialog receives dynamicInfo at construction. Because it is built only once,
            // opening it before the post has loaded passes null here.
            commentDialog = new CommentDialog(this, dynamicInfo);
            commentDialog.setListener(new CommentDialog.CommentListener() {
                @Override
                public void onCommentAdded(Object data, int pos) {
                    // The new comment is inserted at pos by the helper, then the bottom-bar and
                    // header counts are raised here.
                    commentHelper.addComment(data, pos);

                    // 有新增的评论，增加评论数
                    increaseCommentCount();
                }
            });
        }

        // Retargets the reused dialog on every call, so each opening replies to whatever was
        // clicked last.
        commentDialog.setTarget(type, replyToUser, commentId, pos);
        DialogManager.showSafely(this, commentDialog);
    }

    private void onMoreClick(View view) {
        showMoreMenu();
    }

    private void onCollectClick(View view) {
        toggleCollect();
    }

    private void onCollectIconClick(View view) {
        toggleCollect();
    }

    private void onLikeClick(View view) {
        toggleLike();
    }

    private void onLikeIconClick(View view) {
        toggleLike();
    }

    /**
     * 评论按钮被点击
     */
    private void onCommentButtonClick(View view) {
        // Type 0 with the post id and position -1 makes a top-level comment on the post.
        showCommentDialog(0, null, dynamicId, -1);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void loadDynamic() {
        DynamicRequests.loadDynamicInfo(dynamicId, new ResultCallback<CommonResponseData<DynamicInfoBean>, DynamicInfoBean>() {
            @Override
            protected void onResult(DynamicInfoBean data) {
                // A null result is still stored; onDynamicLoaded then returns immediately and the
                // page stays empty.
                dynamicInfo = data;
                onDynamicLoaded();
            }
        });
    }

    private void onDynamicLoaded() {
        if (dynamicInfo == null) {
            return;
        }

        UserBean user = dynamicInfo.getUserInfo();
        // The viewer counts as the publisher when user info is missing or its encUserNo matches
        // the session user.
        boolean isPublish = user == null || UserSession.isCurrentUser(user.getEncUserNo());
        // The post is shown to its publisher, or to anyone when isShowOwner is false. For example,
        // another user opening a post with isShowOwner true sees the tip and the page closes.
        if (isPublish || !dynamicInfo.isShowOwner()) {
            adapter.setHeader(dynamicInfo);

            refreshLikeView();
            refreshCollectView();

            InteractionBean interaction = dynamicInfo.getInteraction();
            // The count is seeded from the server value; later changes go through
            // increaseCommentCount and decreaseCommentCount.
            TextViewUtils.setCommentCount(commentCountView, interaction.getCommentNum());

            // Both requests start after the header is set, so loadPraiseUsers can rebind position
            // 0 when its answer arrives.
            loadPraiseUsers();

            loadComments(true);
        } else {
            // 私密动态
            ToastUtils.showResource(FeedStrings.dynamic_invisible_tip);
            finish();
        }
    }

    /**
     * 刷新点赞状态
     */
    private void refreshLikeView() {
        InteractionBean interaction = dynamicInfo.getInteraction();
        TextViewUtils.setLikeCount(likeCountView, interaction.getLikeNum());
        // Text colour and icon both follow isLike, so the two views always show the same state.
        likeCountView.setTextColor(interaction.isLike() ? ColorRes2.COLOR_LIKED : ColorRes2.COLOR_NORMAL);
        likeIcon.setImageResource(interaction.isLike() ? FeedDrawables.ic_like_selected : AppResources.ic_like_normal);
    }

    /**
     * 刷新收藏状态
     */
    private void refreshCollectView() {
        InteractionBean interaction = dynamicInfo.getInteraction();
        TextViewUtils.setCollectCount(collectCountView, interaction.getCollectNum());
        // Collect mirrors the like display: count text, colour and icon all follow isCollect.
        collectCountView.setTextColor(interaction.isCollect() ? ColorRes2.COLOR_COLLECTED : ColorRes2.COLOR_NORMAL);
        collectIcon.setImageResource(interaction.isCollect() ? FeedDrawables.ic_collect_selected : AppResources.ic_collect_normal);
    }

    /**
     * 弹出更多按钮
     */
    private void showMoreMenu() {
        if (dynamicInfo == null || dynamicInfo.getUserInfo() == null) {
            return;
        }

        List<String> options = new ArrayList<>();

        // The owner gets delete and visibility options; anyone else gets report. The click handler
        // matches on these exact label strings, so any change to a label must be made in both
        // places.
        if (UserSession.isCurrentUser(dynamicInfo.getUserInfo().getEncUserNo())) {
            options.add("删除");

            options.add("设置显示权限");

        } else {
            options.add("举报");
        }

        ChoiceDialog.showChoice(this, null, options, new ChoiceDialog.ItemClickListener() {
            @Override
            public void onItemClick(ChoiceDialog dialog, String options, int pos) {
                if ("删除".equals(options)) {
                    // 删除动态
                    MessageDialog.showTwoButtons(ImageTextDynamicDetailActivity.this, "", "确认删除动态？", "取消", null, "确认", new BaseDialog.DialogCallback() {
                        @Override
                        public void onResult(BaseDialog dialog) {
                            DynamicRequests.deleteDynamic(dynamicId, new EmptyResultCallback() {
                                @Override
                                public void onRequestSuccess(int code, String msg) {
                                    finish();
                                    ToastUtils.showText("删除成功");
                                }
                            });
                        }
                    });
                } else if ("设置显示权限".equals(options)) {

                    showVisibilityDialog();
                } else if ("举报".equals(options)) {

                    ReportDialog.show(ImageTextDynamicDetailActivity.this, new ReportDialog.OnReportSubmitListener() {
                        @Override
                        public void onSubmit(String reportType, String reportContent) {

                            // An empty report type is rejected locally, while empty report content
                            // is allowed through.
                            if (StringUtils.isEmpty(reportType)) {
                                ToastUtils.showText("举报内容不能为空");
                            } else {
                                if (dynamicInfo != null && dynamicInfo.getUserInfo() != null) {

                                    // The report is tagged with business type "DYNAMICS", the
                                    // author's encUserNo and the post id as its mark.
                                    C2sReportData reportData = new C2sReportData();
                                    reportData.setBizType("DYNAMICS");
                                    reportData.setContent(reportContent);
                                    reportData.setEncUserNo(dynamicInfo.getUserInfo().getEncUserNo());
                                    reportData.setReportType(reportType);
                                    reportData.setMark(dynamicId);

                                    ApiHub.getUserApi().applyReport(reportData).enqueue(new EmptyResultCallback(false) {
                                        @Override
                                        public void onRequestSuccess(int code, String msg) {
                                            // 举报成功
                                            ToastUtils.showResource(FeedStrings.report_success);
                                        }
                                    });
                                } else {
                                    ToastUtils.showText("参数异常");
                                }
                            }
                        }
                    });
                }
            }
        }, "取消", null);

    }

    private void showVisibilityDialog() {
        List<String> options = new ArrayList<>();
        options.add("私密（仅自己可见）");
        options.add("公开");

        ChoiceDialog.showChoice(this, null, options, new ChoiceDialog.ItemClickListener() {
            @Override
            public void onItemClick(ChoiceDialog dialog, String options, int pos) {

                // Only the "公开" (public) label maps to "ALL"; every other label, including the
                // private option, sends "OWN".
                String type = "公开".equals(options) ? "ALL" : "OWN";
                DynamicRequests.updateDisplayType(dynamicId, type, new EmptyResultCallback(false) {
                    @Override
                    public void onRequestSuccess(int code, String msg) {

                        // On success the header card is rebound with the "showOwner" payload, and
                        // the chosen label is echoed in the toast.
                        adapter.notifyItemChanged(0, "showOwner");
                        ToastUtils.showText("更新成功:" + options);
                    }
                });

            }
        }, "取消", null);
    }

    /**
     * 拉取点赞列表
     */
    private void loadPraiseUsers() {
        DynamicRequests.loadDynamicPraiseList(dynamicId, new ResultCallback<CommonResponseData<S2cDynamicPraiseList>, S2cDynamicPraiseList>(false) {
            @Override
            protected void onResult(S2cDynamicPraiseList data) {
                // An empty or missing list leaves the header untouched. The header-count check
                // ensures position 0 is really the post card before it is rebound.
                if (data != null && data.getRecords() != null && !data.getRecords().isEmpty()) {
                    dynamicInfo.setPraiseUserList(data.getRecords());
                    dynamicInfo.setTotalPraiseUserNum(data.getTotal());

                    if (adapter.getHeaderCount() == 1) {
                        adapter.notifyItemChanged(0, "Praise");
                    }
                }

            }
        });
    }

    /**
     * 切换收藏状态
     */
    private void toggleCollect() {
        // Requires a login and a loaded post.
        if (!UserSession.requireLogin()) {
            return;
        }
        if (dynamicInfo == null) {
            return;
        }

        InteractionBean interaction = dynamicInfo.getInteraction();
        // The request asks for the opposite of the current state, and local state flips only
        // inside the success callback. For example, with collected false and count 5, success
        // gives collected true and count 6; a failure changes nothing.
        DynamicRequests.collectDynamic(dynamicInfo.getId(), !interaction.isCollect(), new EmptyResultCallback(false) {
            @Override
            public void onRequestSuccess(int code, String msg) {

                interaction.setCollect(!interaction.isCollect());
                interaction.setCollectNum(interaction.isCollect() ? interaction.getCollectNum() + 1 : interaction.getCollectNum() - 1);
                dynamicInfo.setInteraction(interaction);

                refreshCollectView();

                // The event carries dynamicId, while the request above used dynamicInfo.getId().
                EventBus.getDefault().post(DynamicBinderEvent.collectEvent(dynamicId));
            }
        });
    }

    /**
     * 切换点赞状态
     */
    private void toggleLike() {
        if (!UserSession.requireLogin()) {
            return;
        }
        if (dynamicInfo == null) {
            return;
        }

        InteractionBean interaction = dynamicInfo.getInteraction();
        // Follows the same flow as toggleCollect. For example, liked true with count 12 becomes
        // liked false with count 11 after success.
        DynamicRequests.likeDynamic(dynamicInfo.getId(), !interaction.isLike(), new EmptyResultCallback(false) {
            @Override
            public void onRequestSuccess(int code, String msg) {
                interaction.setLike(!interaction.isLike());
                interaction.setLikeNum(interaction.isLike() ? interaction.getLikeNum() + 1 : interaction.getLikeNum() - 1);
                dynamicInfo.setInteraction(interaction);

                refreshLikeView();
                // A likeEvent carrying dynamicId is posted on the default EventBus after the bar
                // is redrawn.
                EventBus.getDefault().post(DynamicBinderEvent.likeEvent(dynamicId));
            }
        });
    }

    private void onReplyFootClicked(CommentFootNodeBean bean) {
        commentHelper.onFootClicked(bean);
    }

    private CommentItemListener itemListener = new CommentItemListener() {
        @Override
        public void onLongClick(MultiTypeAdapter adapter, int position) {
            // A new action dialog is built for each long press. Only action index 1 leads to
            // deleting the comment at the pressed position through the helper.
            CommentActionDialog dialog = new CommentActionDialog(ImageTextDynamicDetailActivity.this);
            dialog.setListener(new CommentActionDialog.OnActionSelectedListener() {
                @Override
                public void onActionSelected(int index) {
                    if (index == 1) {
                        commentHelper.deleteComment(position);
                    }
                }
            });
            DialogManager.showSafely(ImageTextDynamicDetailActivity.this, dialog);
        }

        @Override
        public void onItemChildClick(MultiTypeAdapter adapter, View view, int position) {
            // Relies on child clicks coming only from first-level rows; the item at position is
            // cast without a type check.
            CommentFirstNodeBean first = (CommentFirstNodeBean) adapter.getItems().get(position);

            showCommentDialog(1,
                    null,
                    first.getCommentId(),
                    position);
        }

        @Override
        public void onItemClick(MultiTypeAdapter adapter, View view, int position) {
            CommentSecondNodeBean sub = (CommentSecondNodeBean) adapter.getItems().get(position);
            // A reply to a second-level comment is anchored at its first-level parent, whose index
            // the helper looks up from this position.
            int parentPos = commentHelper.findParentIndexAt(position);

            if (sub != null) {
                showCommentDialog(2, sub.getWriteUser(), sub.getSubCommentId(), parentPos);
            }
        }
    };

    /**
     * Returns the post's anonymous flag, and false while the post is not yet loaded.
     */
    private CommentPermissionChecker permissionChecker = new CommentPermissionChecker() {
        @Override
        public boolean hasPermission() {
            if (dynamicInfo != null) {
                return dynamicInfo.isAnonymous();
            }

            return false;
        }
    };

    private void loadComments(boolean first) {
        // A first load resets the page and both cursors so the request starts from page 1 without
        // cursor parameters.
        if (first) {
            page = 1;
            highScoreIds = null;
            lastIndex = null;
        }

        // Only non-empty values are sent. For example, the first call sends page 1 and dynamicId;
        // after that page succeeds, the next call sends page 2 plus the returned lastIndex and
        // highScoreIds.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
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

                List<CommentFirstNodeBean> nodes = data.getRecords();
                // An empty page turns off load-more without advancing the page or the cursors.
                if (nodes == null || nodes.isEmpty()) {
                    refreshLayout.setEnableLoadMore(false);
                    return;
                }

                page++;

                lastIndex = data.getLastIndex();
                highScoreIds = data.getHighScoreIds();

                // The first page goes to setComments; later pages go to replaceComments. Both also
                // receive the last-page flag.
                if (first) {
                    commentHelper.setComments(data.getRecords(), data.isLastPage());
                } else {
                    commentHelper.replaceComments(data.getRecords(), data.isLastPage());

                }

                // Load-more stays enabled only while the server reports that more pages exist.
                refreshLayout.setEnableLoadMore(!data.isLastPage());

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The load-more indicator is stopped in onFinish, so stopping it does not depend
                // on which branch onResult took.
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An OK result for request code 65537 carries a nickname and an encUserNo, which are
        // inserted into the comment dialog as a mention. The result is ignored if the dialog was
        // never created.
        if (resultCode == RESULT_OK && requestCode == 65537) {
            String nickName = data.getStringExtra("nickName");
            String encNo = data.getStringExtra("encUserNo");

            if (commentDialog != null) {
                commentDialog.insertAtUser(nickName, encNo);
            }
        }
    }
}
