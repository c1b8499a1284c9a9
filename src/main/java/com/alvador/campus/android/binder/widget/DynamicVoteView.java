/*
 * Renders a post's poll, with its title, its participant count and its options in a list, and
 * sends the user's choice to the server. bind hides the view for posts without a poll. Otherwise
 * it picks a one-column list or a two-column grid, depending on whether the first option has an
 * image, and wires item taps to submitVote. submitVote checks login and the poll's allowVote flag
 * again, then sends the option's text with the post id. The VoteListener is notified only after
 * the request succeeds.
 */
package com.alvador.campus.android.binder.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.bean.bean.dynamic.VoteBean;
import com.alvador.campus.android.bean.bean.dynamic.VoteItemBean;
import com.alvador.campus.android.binder.adapter.VoteAnswerColumnAdapter;
import com.alvador.campus.android.binder.adapter.VoteAnswerRowAdapter;
import com.alvador.campus.android.utils.LayoutManagerUtils;
import com.alvador.campus.android.utils.resource.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.res.ids.BinderLayouts;
import app.base.StringResIds;
import app.res.ids.ViewResIds;
import app.dynamic.api.DynamicRequests;
import app.user.session.UserSession;
import app.net.callback.EmptyResultCallback;

import java.util.List;

/**
 * 动态投票view
 *
 */

public class DynamicVoteView extends LinearLayout {

    TextView titleView;

    RecyclerView optionList;

    TextView countText;

    /**
     * The post from the latest bind that had a poll; submitVote reads the poll and the post id
     * from it.
     */
    private DynamicInfoBean info;

    private VoteListener voteListener;

    public DynamicVoteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicVoteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);
        LinearLayout.inflate(context, BinderLayouts.view_dynamic_vote, this);
        titleView = findViewById(ViewResIds.vote_title);
        optionList = findViewById(ViewResIds.vote_options);
        countText = findViewById(ViewResIds.vote_participant);
    }

    public void bind(DynamicInfoBean info) {
        // Without a poll the view is hidden, and the previously bound info is kept.
        if(info.getVote() == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.info = info;
        VoteBean vote = info.getVote();
        titleView.setText(vote.getTitle());
        countText.setText(String.format(ResourceUtils.getString(StringResIds.vote_participant_format), vote.getParticipantNum()));

        List<VoteItemBean> items = vote.getItemList();
        // A missing or empty option list hides the list rather than showing an empty adapter.
        if (items != null && !items.isEmpty()) {
            optionList.setVisibility(VISIBLE);
            BaseQuickAdapter<VoteItemBean, BaseViewHolder> adapter;
            // options without images are listed in one column, image options in a grid
            String fileUrl = items.get(0).getFileUrl();
            // Only the first option decides the layout, so a poll that mixes image and text
            // options follows its first entry.
            if (TextUtils.isEmpty(fileUrl)) {
                adapter = new VoteAnswerColumnAdapter(items, vote.isAllowVote());
                optionList.setLayoutManager(LayoutManagerUtils.verticalLayoutManager(getContext()));
            } else {
                adapter = new VoteAnswerRowAdapter(items, vote.isAllowVote());
                // Image options are laid out two per row.
                optionList.setLayoutManager(LayoutManagerUtils.gridLayoutManager(getContext(), 2));
            }
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Taps from a logged-out user stop here, before any request is made.
                    if (UserSession.checkLoggedOut()) {
                        return;
                    }
                    // The adapter position indexes the same list that was given to the adapter, so
                    // it maps straight onto vote.getItemList().
                    submitVote(position);
                }
            });
            optionList.setAdapter(adapter);
        } else {
            optionList.setVisibility(GONE);
        }
    }

    private void submitVote(int position) {
        if (!UserSession.requireLogin()) {
            return;
        }
        VoteBean vote = info.getVote();
        // A poll that does not allow voting sends nothing, even though its options still receive
        // taps.
        if (!vote.isAllowVote()) {
            return;
        }
        VoteItemBean opt = vote.getItemList().get(position);
        // The server receives the option's text as the choice, not its position.
        DynamicRequests.submitVote(info.getId(), opt.getText(), new EmptyResultCallback() {
            @Override
            public void onRequestSuccess(int code, String msg) {
                // Failures are silent; the listener runs only after a successful vote.
                if(voteListener != null) {
                    voteListener.onVote();
                }
            }
        });
    }

    public void setOnVoteListener(VoteListener listener) {
        this.voteListener = listener;
    }

    public interface VoteListener {
        void onVote();
    }
}
