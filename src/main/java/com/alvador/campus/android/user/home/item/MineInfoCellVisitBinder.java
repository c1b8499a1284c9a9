/*
 * Renders the common-visitors cell: a horizontal list of visitors fed to
 * MineInfoCommonVisitViewAdapter, plus a title and an arrow that both open the visitor web page.
 * The whole row is hidden when the list is null or empty. The context field is captured in
 * onCreateViewHolder and read by bind for the layout manager, so bind depends on this binder
 * having created a holder first.
 */
package com.alvador.campus.android.user.home.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.bean.VisitorInfo;
import com.alvador.campus.android.common.multitype.BaseDiffItemViewBinder;
import com.alvador.campus.android.user.entity.MineInfoCellVisitEntity;
import com.alvador.campus.android.user.home.adapter.MineInfoCommonVisitViewAdapter;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.LayoutManagerUtils;

import app.router.RouteNavigator;
import app.url.UrlConstants;

import app.user.res.R_id;
import app.user.res.R_layout;

import java.util.List;

public class MineInfoCellVisitBinder extends BaseDiffItemViewBinder<MineInfoCellVisitEntity, MineInfoCellVisitBinder.VisitViewHolder> {


    static class VisitViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;

        TextView titleView;
        ImageView arrowView;

        public VisitViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R_id.rv_visitor_list);
            titleView = itemView.findViewById(R_id.tv_visitor_title);
            arrowView = itemView.findViewById(R_id.iv_visitor_arrow);
        }
    }

    /**
     * Parent context from the latest onCreateViewHolder call; null until the first holder is
     * created.
     */
    private Context context;

    private void onMoreClick(View view){
        openVisitWebView();
    }

    private void onArrowClick(View view){
        openVisitWebView();
    }

    /**
     * Uses builder() without a context and passes only the url extra, so the web view route gets
     * no title. Both the title and the arrow lead here.
     */
    private void openVisitWebView(){
        RouteNavigator.getInstance()
                .builder()
                .putString("url",UrlConstants.followerVisitorUrl)
                .navigate("/webview/web_view/2");
    }

    @Override
    protected void bind(@NonNull VisitViewHolder holder, @NonNull MineInfoCellVisitEntity item) {
        super.bind(holder, item);

        List<VisitorInfo> visitorInfoList = item.getCommVisitorList();



        // A null or empty list sets the row GONE, so the cell takes no space in the parent list.
        if (visitorInfoList != null && !visitorInfoList.isEmpty()) {
            holder.itemView.setVisibility(View.VISIBLE);
            // A new adapter and layout manager are set on every bind; the entity's visitor list is
            // passed to the adapter as it is.
            final MineInfoCommonVisitViewAdapter adapter = new MineInfoCommonVisitViewAdapter(visitorInfoList);
            holder.recyclerView.setAdapter(adapter);
            holder.recyclerView.setLayoutManager(LayoutManagerUtils.horizontalLayoutManager(context));
        }else{
            holder.itemView.setVisibility(View.GONE);
        }

        // Listeners are set even when the row is hidden, so they are already in place if a later
        // bind makes it visible.
        ClickUtils.setClickListener(holder.titleView,
                this::onMoreClick);

        ClickUtils.setClickListener(holder.arrowView,
                this::onArrowClick);
    }

    @NonNull
    @Override
    protected VisitViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R_layout.item_mine_info_cell_visit, parent, false);
        context = parent.getContext();
        return new VisitViewHolder(view);
    }
}
