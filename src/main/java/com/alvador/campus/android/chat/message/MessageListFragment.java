package com.alvador.campus.android.chat.message;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.s2c.IMNoticeConfig;
import com.alvador.campus.android.bean.s2c.S2cConfigBean;
import com.alvador.campus.android.chat.ChatDrawables;
import com.alvador.campus.android.chat.ChatIds;
import com.alvador.campus.android.chat.ChatLayouts;
import com.alvador.campus.android.chat.im.ImAccountConfig;
import com.alvador.campus.android.chat.adapter.NoticeMessageAdapter;
import com.alvador.campus.android.chat.bean.NoticeMessageBean;
import com.alvador.campus.android.common.event.ChatMessageEvent;
import com.alvador.campus.android.common.fragment.BaseLazyFragment;
import com.alvador.campus.android.common.view.MarqueeTextView;
import com.alvador.campus.android.net.bean.CommonResponseData;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.LayoutManagerUtils;
import com.alvador.campus.android.utils.storage.KvStore;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.feature.conversation.EaseConversationListFragment;
import app.api.ApiHub;
import app.net.callback.BaseCallback;
import app.router.RouteNavigator;
import app.url.UrlConstants;
import app.user.session.UserSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageListFragment extends BaseLazyFragment {
    
    private RecyclerView recyclerView;
    private FrameLayout noticeContainer;
    private MarqueeTextView noticeText;
    private ImageView closeButton;
    
    private List<NoticeMessageBean> noticeList;
    private NoticeMessageAdapter adapter;
    private IMNoticeConfig noticeConfig;
    
    public static Fragment newInstance() {
        return new MessageListFragment();
    }
    
    /**
     * A notice account's page, as its shortcut opens it (a notification's tap); false for other
     * accounts. The accounts are in the shortcuts' order, as refreshNoticeCounts counts them.
     */
    public static boolean openNotice(Activity activity, String account) {
        int index = Arrays.asList(ImAccountConfig.getFriendAccount(), ImAccountConfig.getFollowerAccount(),
                ImAccountConfig.getLikeAccount(), ImAccountConfig.getCommentAccount(), ImAccountConfig.getMentionAccount()).indexOf(account);
        if (index >= 0) {
            openNotice(activity, notices().get(index));
        }
        return index >= 0;
    }

    private static void openNotice(Activity activity, NoticeMessageBean noticeMessageBean) {
        EMConversation conversation = null;
        
        if ("/chat/message/apply_for_friend/list".equals(noticeMessageBean.getRouterPath())) {
            // 好友申请列表
            conversation = EMClient.getInstance().chatManager().getConversation(ImAccountConfig.getFriendAccount());
            RouteNavigator.getInstance().builderFor(activity)
                    .navigate(noticeMessageBean.getRouterPath());

        } else {
            if ("粉丝".equals(noticeMessageBean.getNoticeName())) {
                conversation = EMClient.getInstance().chatManager().getConversation(ImAccountConfig.getFollowerAccount());
            } else if ("点赞与收藏".equals(noticeMessageBean.getNoticeName())) {
                conversation = EMClient.getInstance().chatManager().getConversation(ImAccountConfig.getLikeAccount());
            } else if ("评论".equals(noticeMessageBean.getNoticeName())) {
                conversation = EMClient.getInstance().chatManager().getConversation(ImAccountConfig.getCommentAccount());
            } else if ("提及".equals(noticeMessageBean.getNoticeName())) {
                conversation = EMClient.getInstance().chatManager().getConversation(ImAccountConfig.getMentionAccount());
            }
            RouteNavigator.getInstance().builderFor(activity)
                    .putString("url", noticeMessageBean.getRouterPath())
                    .navigate("/webview/web_view/2");
        }
    
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            EventBus.getDefault().post(new ChatMessageEvent());
        }
    }



    
    private void initRecyclerView() {
        recyclerView = (RecyclerView) findView(ChatIds.noticeRecyclerView);
        adapter = new NoticeMessageAdapter(noticeList);
        adapter.setClickListener(new NoticeMessageAdapter.OnNoticeClickListener() {
            @Override
            public void onNoticeClick(NoticeMessageBean noticeMessageBean) {
                openNotice(getActivity(), noticeMessageBean);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(
                LayoutManagerUtils.gridLayoutManager(getActivity(), 5));
        noticeContainer = (FrameLayout) findView(ChatIds.noticeContainer);
        noticeText = (MarqueeTextView) findView(ChatIds.noticeText);
        closeButton = (ImageView) findView(ChatIds.noticeClose);
        
    }
    
    
    private void refreshNoticeCounts() {
        if (UserSession.isLoggedOut()) {
            return;
        }
        
        if (EMClient.getInstance().isSdkInited() && EMClient.getInstance().isLoggedIn()) {
            if (adapter == null) {
                return;
            }
            noticeList.get(0).setNoticeCount(ImAccountConfig.getFriendUnreadCount());
            noticeList.get(1).setNoticeCount(ImAccountConfig.getFollowerUnreadCount());
            noticeList.get(2).setNoticeCount(ImAccountConfig.getLikeUnreadCount());
            noticeList.get(3).setNoticeCount(ImAccountConfig.getCommentUnreadCount());
            noticeList.get(4).setNoticeCount(ImAccountConfig.getMentionUnreadCount());
            
            adapter.setNewData(noticeList);
            
        }
    }

    
    @Override
    public int getLayoutId() {
        return ChatLayouts.fragmentMessageList;
    }
    
    @Override
    public void initParams() {
        super.initParams();
        noticeList = notices();
    }

    private static List<NoticeMessageBean> notices() {
        List<NoticeMessageBean> noticeList = new ArrayList<>(5);
        NoticeMessageBean friendRequest = new NoticeMessageBean("好友申请", ChatDrawables.friendRequestIcon, "/chat/message/apply_for_friend/list");
        NoticeMessageBean fans = new NoticeMessageBean("粉丝", ChatDrawables.fansIcon, UrlConstants.imFollowerUrl);
        NoticeMessageBean likes = new NoticeMessageBean("点赞与收藏", ChatDrawables.likeIcon, UrlConstants.imLikeUrl);
        NoticeMessageBean comment = new NoticeMessageBean("评论", ChatDrawables.commentIcon, UrlConstants.imCommentUrl);
        NoticeMessageBean mention = new NoticeMessageBean("提及", ChatDrawables.mentionIcon, UrlConstants.imMentionUrl);
        
        noticeList.add(friendRequest);
        noticeList.add(fans);
        noticeList.add(likes);
        noticeList.add(comment);
        noticeList.add(mention);
        return noticeList;
    }
    
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initRecyclerView();
    }
    
    public void loadNotice() {
        if (UserSession.isLoggedOut()) {
            return;
        }

        if (noticeText == null) {
            return;
        }
        ApiHub.getConfigApi().getImNoticeConfig().enqueue(new BaseCallback<CommonResponseData<S2cConfigBean>>(false, false) {
            @Override
            public void onSuccess(CommonResponseData<S2cConfigBean> data) {
                if (data != null && data.getData() != null && data.getData().getValue() != null) {
                    noticeConfig = data.getData().getValue();
                } else {
                    noticeConfig = null;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (noticeConfig == null || TextUtils.isEmpty(noticeConfig.getNotice())) {
                    noticeContainer.setVisibility(View.GONE);
                } else {
                    // 已关闭过的公告不再展示
                    if (TextUtils.equals(KvStore.getDefault().getStringOrDefault("IM_NOTICE_ID", ""), noticeConfig.getId())) {
                        noticeContainer.setVisibility(View.GONE);
                        return;
                    }

                    CharSequence sp = noticeText.getText();
                    if (!TextUtils.isEmpty(sp) && sp.toString().contains(noticeConfig.getNotice())) {
                        return;
                    }
                    noticeContainer.setVisibility(View.VISIBLE);
                    noticeText.setText(noticeConfig.getNotice());
                    noticeText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            noticeText.setFocusable(true);
                            noticeText.setSelected(true);
                        }
                    }, 2000);
                }
            }

            @Override
            protected void onRequestError(int code, String msg) {
                super.onRequestError(code, msg);
                noticeConfig = null;
            }
        });
    }
    
    @Override
    protected void loadData() {
        // Conversation list
        if (getChildFragmentManager().findFragmentById(ChatIds.conversationContainer) == null) {
            EaseConversationListFragment listFragment = new EaseConversationListFragment.Builder()
                    .build();
            getChildFragmentManager().beginTransaction().add(ChatIds.conversationContainer, listFragment).commit();
        }
        refreshNoticeCounts();
        loadNotice();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessageEvent(ChatMessageEvent event) {
        refreshNoticeCounts();
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        refreshNoticeCounts();
    }


    @Override
    public void registerListener() {
        super.registerListener();
        ClickUtils.setClickListener(closeButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noticeConfig != null) {
                    KvStore.getDefault().putString("IM_NOTICE_ID", noticeConfig.getId());
                }
                noticeContainer.setVisibility(View.GONE);
            }
        });
    }


}
