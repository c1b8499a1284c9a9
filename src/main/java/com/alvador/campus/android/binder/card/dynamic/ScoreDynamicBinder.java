/*
 * Binds a post card that adds a score view to the shared card. A tap on the score view fetches the
 * post again, by the position the holder had at tap time, and posts the returned ScoreBean to that
 * row as a payload. bindPayload catches that payload, stores the score on the row's data and
 * rebinds the score view, while other payloads go to the base binder.
 */
package com.alvador.campus.android.binder.card.dynamic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.bean.bean.dynamic.ScoreBean;
import com.alvador.campus.android.binder.widget.DynamicScoreView;
import com.alvador.campus.android.net.bean.CommonResponseData;

import app.dynamic.api.DynamicRequests;
import app.res.ids.BinderLayouts;
import app.res.ids.ViewResIds;
import app.net.callback.ResultCallback;

/**
 * 评分动态绑定器，处理带评分功能的动态显示。
 * <p>
 * 继承自 BaseDynamicBinder，增加了动态评分视图的绑定和处理。
 */
public class ScoreDynamicBinder extends BaseDynamicBinder<ScoreDynamicBinder.ScoreViewHolder> {
    public ScoreDynamicBinder(int displayMode, boolean hideAttention) {
        super(displayMode, hideAttention);
    }

    @Override
    protected void onBindViewHolder(@NonNull ScoreViewHolder holder, @NonNull DynamicInfoBean data) {
        // The score view is bound after the shared parts, and its listener is replaced on every
        // bind so it always refers to the current data.
        super.bindCommon(holder, data);
        bindScore(holder, data);
    }

    private void bindScore(ScoreViewHolder holder, DynamicInfoBean dynamicInfo) {
        holder.scoreView.setOnScoreClickListener(new DynamicScoreView.ScoreClickListener() {
            @Override
            public void onScoreClick() {
                // 点击评分后，拉取数据
                requestScore(holder.getLayoutPosition(), dynamicInfo.getId());
            }
        });
        // 绑定评分数据
        holder.scoreView.bind(dynamicInfo);
    }

    @Override
    protected void bindPayload(ScoreViewHolder holder, DynamicInfoBean data, Object payload) {
        // Only ScoreBean payloads are handled here. String payloads such as "Like" are routed
        // earlier by BaseDynamicBinder.onBindViewHolder, and anything else goes to the parent's
        // bindPayload.
        if (payload instanceof ScoreBean) {
            applyScore(holder, data, (ScoreBean) payload);
        } else {
            super.bindPayload(holder, data, payload);
        }
    }

    private void applyScore(ScoreViewHolder holder, DynamicInfoBean data, ScoreBean payload) {
        // Writing the score into the data means later full binds also show it, not just this
        // partial update.
        data.setScore(payload);
        bindScore(holder, data);
    }

    /**
     * 请求评分信息并刷新指定位置的项目。
     */
    private void requestScore(int position, String dynamicId) {
        // The whole post is loaded again, but only its score is passed to the row as the payload.
        DynamicRequests.loadDynamicInfo(dynamicId, new ResultCallback<CommonResponseData<DynamicInfoBean>, DynamicInfoBean>(false) {
            @Override
            protected void onResult(DynamicInfoBean data) {
                notifyItem(position, data.getScore());
            }
        });
    }

    @NonNull
    @Override
    protected ScoreViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(BinderLayouts.scoreItemLayout, parent, false);
        return new ScoreViewHolder(view);
    }

    static class ScoreViewHolder extends BaseDynamicViewHolder {
        DynamicScoreView scoreView;

        public ScoreViewHolder(View itemView) {
            super(itemView);
            scoreView = itemView.findViewById(ViewResIds.scoreView);
        }
    }
}
