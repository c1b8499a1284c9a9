/*
 * Binds a user-center card that shows one user's circles in a horizontal list, with a "more"
 * button that opens the circle page in a web view. Each bind builds a new adapter and layout
 * manager from item.getList(). The button is shown only when the list has entries. The URL gets an
 * encUserNo parameter only when the binder's user is set and is not the logged-in user.
 */
package com.alvador.campus.android.binder.card.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.bean.CampusCircleInfoBean;
import com.alvador.campus.android.bean.bean.usercenter.UserCenterCircleBean;
import com.alvador.campus.android.binder.adapter.UserCenterAddCircleAdapter;
import com.alvador.campus.android.common.multitype.BaseDiffItemViewBinder;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.HorizontalLayoutUtils;

import app.launch.RouteLinks;
import app.user.session.UserSession;
import app.url.UrlConstants;
import app.res.ids.BinderLayouts;
import app.res.ids.ViewResIds;

import java.util.List;

/**
 * 用户中心圈子
 */
public class UserCenterAddCircleBinder extends BaseDiffItemViewBinder<UserCenterCircleBean, UserCenterAddCircleBinder.ViewHolder> {

    /**
     * Identifies whose circles are shown. It is fixed for the binder rather than taken from each
     * item; null stands for the logged-in user, whoever that is when the link is tapped.
     */
    private String encUserNo;

    /**
     * The user given here is used for every card this binder binds.
     */
    public UserCenterAddCircleBinder(String encUserNo) {
        this.encUserNo = encUserNo;
    }

    @Override
    protected void bind(@NonNull ViewHolder holder, @NonNull UserCenterCircleBean item) {
        super.bind(holder, item);
        List<CampusCircleInfoBean> adapterList = item.getList();
        UserCenterAddCircleAdapter adapter = new UserCenterAddCircleAdapter(adapterList);
        // The layout manager uses the item view's context, since this binder holds no context of
        // its own.
        RecyclerView.LayoutManager layoutManager = HorizontalLayoutUtils.horizontalLayoutManager(holder.itemView.getContext());
        holder.circleList.setLayoutManager(layoutManager);
        holder.circleList.setAdapter(adapter);

        // INVISIBLE rather than GONE keeps the button's space, so an empty list does not shift the
        // card layout.
        holder.addButton.setVisibility(adapterList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        ClickUtils.setClickListener(holder.addButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 圈子列表
                RouteLinks.openWebViewDefault(UrlConstants.myCircleLookUrl + (encUserNo == null || UserSession.isCurrentUser(encUserNo) ? "" : "&encUserNo=" + encUserNo));
            }
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(BinderLayouts.item_user_center_circle, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView circleList;

        private TextView addButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            circleList = itemView.findViewById(ViewResIds.circle_list);
            addButton = itemView.findViewById(ViewResIds.circle_more_button);
        }
    }
}
