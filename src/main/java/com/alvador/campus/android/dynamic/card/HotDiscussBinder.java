/*
 * Shows a card of hot discussion topics laid out in a two-column grid. Each bind builds a fresh
 * topic adapter from the bean's list. Tapping a topic opens the search screen with the topic name
 * and the school id and name given to the constructor.
 */
package com.alvador.campus.android.dynamic.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.router.RouteNavigator;
import app.constants.IdRes;
import app.constants.FeedLayouts;

import com.alvador.campus.android.bean.bean.HotDiscussBean;
import com.alvador.campus.android.common.multitype.BaseItemViewBinder;
import com.alvador.campus.android.dynamic.adapter.HotDiscussAdapter;
import com.alvador.campus.android.utils.LayoutManagerUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class HotDiscussBinder extends BaseItemViewBinder<HotDiscussBean, HotDiscussBinder.ViewHolder> {

    /**
     * Both values are passed unchanged to every search navigation started from this card.
     */
    private String schoolId;
    private String schoolName;

    public HotDiscussBinder(String schoolId, String schoolName) {
        this.schoolId = schoolId;
        this.schoolName = schoolName;
    }

    /**
     * A new adapter and grid layout manager with span count 2 are attached on every bind. The
     * click handler indexes into bean.getList(), the same list the adapter was built from, so a
     * tapped position maps to its topic.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HotDiscussBean bean) {
        super.onBindViewHolder(holder, bean);
        final HotDiscussAdapter adapter = new HotDiscussAdapter(bean.getList());
        holder.topicList.setLayoutManager(LayoutManagerUtils.gridLayoutManager(holder.itemView.getContext(), 2));
        holder.topicList.setAdapter(adapter);
        // 热议点击事件
        adapter.setOnItemClickListener((BaseQuickAdapter adapter1, View view, int position) -> {
            RouteNavigator.getInstance().builder()
                    .putString("keyWord", bean.getList().get(position).getTopicName())
                    .putString("schoolId", schoolId)
                    .putString("schoolName", schoolName)
                    .navigate("/search/home");
        });
    }

    @NonNull
    @Override
    protected HotDiscussBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View view = layoutInflater.inflate(FeedLayouts.item_hot_discuss, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds only the nested topic grid, found once per inflated layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView topicList;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            topicList = itemView.findViewById(IdRes.rv_hot_discuss);
        }
    }
}
