/*
 * Renders a post whose body is a vote: it runs the shared binding from BaseDynamicBinder, then
 * binds a vote widget. Tapping a vote reloads the post and sends its new VoteBean back as a
 * payload. That payload is stored on the bean and the widget is rebound; any other payload goes to
 * the base class.
 */
package com.alvador.campus.android.binder.card.dynamic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.dynamic.api.DynamicRequests;
import app.net.callback.ResultCallback;
import app.res.ids.BinderLayouts;
import app.res.ids.ViewResIds;

import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.bean.bean.dynamic.VoteBean;
import com.alvador.campus.android.binder.widget.DynamicVoteView;
import com.alvador.campus.android.net.bean.CommonResponseData;

/**
 * 动态投票绑定器。
 */
public class DynamicVoteBinder extends BaseDynamicBinder<DynamicVoteBinder.VoteViewHolder> {

    public DynamicVoteBinder(int pageType, boolean showOwner) {
        // Both arguments are passed to the base class unchanged.
        super(pageType, showOwner);
    }

    @Override
    @NonNull
    protected VoteViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(BinderLayouts.dynamicVote, parent, false);
        return new VoteViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull VoteViewHolder holder, @NonNull DynamicInfoBean data) {
        // The shared header and body are bound through bindCommon before the vote widget.
        super.bindCommon(holder, data);
        bindVoteView(holder, data);
    }

    @Override
    protected void bindPayload(VoteViewHolder holder, DynamicInfoBean data, Object payloads) {
        if (payloads instanceof VoteBean) {
            applyVote(holder, data, (VoteBean) payloads);
        } else {
            super.bindPayload(holder, data, payloads);
        }
    }

    private void bindVoteView(VoteViewHolder holder, DynamicInfoBean data) {
        holder.voteView.setOnVoteListener(new DynamicVoteView.VoteListener() {
            @Override
            public void onVote() {
                // The position is read at click time, and the reloaded vote is sent to whatever
                // item sits at that index.
                requestVote(holder.getLayoutPosition(), data.getId());
            }
        });
        holder.voteView.bind(data);
    }

    private void requestVote(int position, String id) {
        DynamicRequests.loadDynamicInfo(id, new ResultCallback<CommonResponseData<DynamicInfoBean>, DynamicInfoBean>(false) {
            @Override
            protected void onResult(DynamicInfoBean object) {
                // Sends the new VoteBean through bindPayload, where applyVote stores it and
                // rebinds the widget.
                notifyItem(position, object.getVote());
            }
        });
    }

    private void applyVote(VoteViewHolder holder, DynamicInfoBean dynamicInfoBean, VoteBean voteBean) {
        dynamicInfoBean.setVote(voteBean);
        bindVoteView(holder, dynamicInfoBean);
    }

    /**
     * Adds the vote widget to the base holder's shared views.
     */
    static class VoteViewHolder extends BaseDynamicViewHolder {
        DynamicVoteView voteView;

        public VoteViewHolder(View itemView) {
            super(itemView);
            voteView = itemView.findViewById(ViewResIds.voteView);
        }
    }
}
