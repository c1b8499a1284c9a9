/*
 * Binds a campus-group card: a title, a horizontal nested list of circle entries built from the
 * item's data, and a "more" button. onCreateViewHolder inflates the card and the holder looks up
 * its three views once. onBindViewHolder then fills them each time the row is shown. Every bind
 * builds a new CommonCircleAdapter and a new horizontal layout manager for the nested
 * RecyclerView, so no nested list state carries over between items.
 */
package com.alvador.campus.android.binder.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.CampusGroup;
import com.alvador.campus.android.binder.adapter.CommonCircleAdapter;
import com.alvador.campus.android.common.multitype.BaseItemViewBinder;
import com.alvador.campus.android.common.multitype.BaseQuickBinderViewHolder;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.LayoutManagerUtils;
import com.alvador.campus.android.utils.TextViewUtils;

import app.base.LayoutResIds;
import app.res.ids.ViewResIds;
import app.url.UrlConstants;
import app.router.RouteNavigator;

import java.util.List;

public class CampusGroupBinder extends BaseItemViewBinder<CampusGroup, CampusGroupBinder.CampusGroupViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull CampusGroupViewHolder holder, @NonNull CampusGroup item) {
        super.onBindViewHolder(holder, item);
        TextViewUtils.setText(holder.title,item.getItemTitle());
        // getData() must return a List here. The same list feeds the nested adapter and decides
        // whether the more button is visible.
        List list = (List) item.getData();
        CommonCircleAdapter adapter = new CommonCircleAdapter(list);
        holder.recyclerView.setAdapter(adapter);
        holder.recyclerView.setLayoutManager(LayoutManagerUtils.horizontalLayoutManager(holder.recyclerView.getContext()));
        // The more button is visible only above five entries. With six entries it shows; with five
        // or fewer it is hidden.
        holder.moreButton.setVisibility(list.size()>5?View.VISIBLE:View.GONE);
        ClickUtils.setClickListener(holder.moreButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route and URL are constants, so the button opens the same web page whichever
                // group is bound.
                RouteNavigator.getInstance().builder()
                        .putString("url", UrlConstants.circleUrl)
                        .navigate("/webview/web_view/2");
            }
        });
    }

    @NonNull
    @Override
    protected CampusGroupViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(LayoutResIds.item_campus_group, parent, false);
        return new CampusGroupViewHolder(itemView);
    }

    /**
     * Inner holder that looks up the title, more button and nested list once, when the holder is
     * created.
     */
    class CampusGroupViewHolder extends BaseQuickBinderViewHolder{

        TextView title;
        TextView moreButton;
        RecyclerView recyclerView;

        public CampusGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            title = findViewById(ViewResIds.tv_title);
            moreButton = findViewById(ViewResIds.tv_more);
            recyclerView = findViewById(ViewResIds.recycler_view);
        }
    }
}
