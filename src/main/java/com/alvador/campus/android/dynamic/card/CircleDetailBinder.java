/*
 * Shows the header card of a circle detail list and keeps its join state and member count current
 * without a full rebind. A full bind paints a gradient from the circle's color, loads the icon,
 * fills the texts, builds a horizontal strip of member avatars and sets the join button and member
 * count. A click on the join button goes to OnCircleClickListener with the holder's current
 * position. The host then sends a "JOIN" or "QUIT" payload, and bindPayload uses it to patch the
 * button, the avatar strip and the count in place. Payload updates read backgroundColor and
 * userAdapter as left by the latest full bind, so they need onBindViewHolder to have run first.
 */
package com.alvador.campus.android.dynamic.card;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.url.ColorRes2;
import app.url.UrlConstants;
import app.router.RouteNavigator;
import app.user.session.UserSession;
import app.constants.AppResources;
import app.constants.IdRes;
import app.constants.FeedLayouts;
import app.constants.FeedStrings;

import com.alvador.campus.android.bean.bean.dynamic.UserBean;
import com.alvador.campus.android.bean.s2c.S2cCircleDetail;
import com.alvador.campus.android.bean.s2c.S2cUserInfo;
import com.alvador.campus.android.common.multitype.BaseItemViewBinder;
import com.alvador.campus.android.common.widget.RoundedImageView;
import com.alvador.campus.android.dynamic.adapter.ShowJoinCircleUserAdapter;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.LayoutManagerUtils;
import com.alvador.campus.android.utils.ParseUtils;
import com.alvador.campus.android.utils.resource.ResourceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class CircleDetailBinder extends BaseItemViewBinder<S2cCircleDetail, CircleDetailBinder.ViewHolder> {

    /**
     * Used as the Glide request context and to build the strip's layout manager.
     */
    private Context context;
    /**
     * Null until setOnCircleClickListener is called; join clicks do nothing while it is null.
     */
    private OnCircleClickListener clickListener;
    private GradientDrawable backgroundDrawable;
    /**
     * One field shared by every holder: each full bind replaces it, so it always refers to the
     * strip of the most recently bound card.
     */
    private ShowJoinCircleUserAdapter userAdapter;
    /**
     * Holds the last color given to applyBackground, even an empty one. It is stored before the
     * emptiness check.
     */
    private String backgroundColor;

    public CircleDetailBinder(Context context) {
        this.context = context;
    }

    /**
     * Returns early on an empty color and leaves the item's previous background in place.
     * Otherwise it inserts an alpha byte after '#', for example "#3366cc" becomes "#ff3366cc" and
     * "#b33366cc", which in #AARRGGBB form gives an opaque left end and a partly transparent right
     * end. Despite the variable names, the gradient runs left to right.
     */
    private void applyBackground(ViewHolder holder, String color) {
        this.backgroundColor = color;
        if (TextUtils.isEmpty(backgroundColor)) return;
        int topColor = ParseUtils.parseColor(backgroundColor.replace("#", "#ff"));
        int bottomColor = ParseUtils.parseColor(backgroundColor.replace("#", "#b3"));
        backgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{topColor, bottomColor});
        holder.itemView.setBackground(backgroundDrawable);
    }

    /**
     * Any status other than "JOIN", including null, shows the not-joined button. With
     * notifyAdapter false, as on a full bind, only the button changes. With true, the avatar strip
     * is patched to match the new status.
     */
    private void updateJoinButton(ViewHolder holder, String status, boolean notifyAdapter) {
        if ("JOIN".equals(status)) {
            holder.joinButton.setText("已加入");
            holder.joinButton.setBackgroundResource(AppResources.bg_circle_joined);
            holder.joinButton.setTextColor(ColorRes2.joined_text_color);
        } else {
            holder.joinButton.setText("加入");
            holder.joinButton.setBackgroundResource(AppResources.bg_circle_join);
            // Relies on applyBackground having run first in onBindViewHolder.
            holder.joinButton.setTextColor(ParseUtils.parseColor(backgroundColor));
        }
        if (notifyAdapter && userAdapter != null){
            if ("QUIT".equals(status)){
                List<UserBean> data = userAdapter.getData();
                // Removes only the first entry that belongs to the current user. The loop breaks
                // right after the removal so the for-each iterator is not advanced over a list
                // that has just changed.
                for (UserBean bean : data) {
                    if (UserSession.isCurrentUser(bean.getEncUserNo())){
                        data.remove(bean);
                        userAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }else {
                // Any non-QUIT status puts the current user first in the strip. bindPayload
                // passes only JOIN here.
                UserBean bean = new UserBean();
                // The inserted entry is built from the session's user info and carries only the
                // encrypted user number and the avatar thumbnail. addData(0, …) puts it at the
                // front of the strip.
                S2cUserInfo userInfo = UserSession.getUserInfo();
                bean.setEncUserNo(userInfo.getEncUserNo());
                bean.setAvatarThumbnailUrl(userInfo.getAvatarThumbnailUrl());
                userAdapter.addData(0,bean);
            }
        }
    }


    /**
     * Parses the stored count, falling back to 0 if it cannot be parsed. On a payload update, QUIT
     * subtracts one but never goes below zero, and JOIN adds one. For example, "12" with JOIN
     * gives 13, which is written back as "13" so the next toggle starts from it. On a full bind
     * the original string is kept and shown as it came.
     */
    private void updateJoinCount(ViewHolder holder, S2cCircleDetail circleDetail,Object payload, boolean notifyAdapter) {
        String countStr = circleDetail.getJoinUserNum();
        long realCount = ParseUtils.parseLong(countStr, 0L);
        if (notifyAdapter){
            if ("QUIT".equals(payload)) {
                realCount = realCount > 0 ? realCount - 1 : realCount;
            }else if ("JOIN".equals(payload)){
                realCount += 1;
            }
            countStr = String.valueOf(realCount);
        }
        circleDetail.setJoinUserNum(countStr);
        if (userAdapter != null) {
            // The "more" format is used when the count exceeds the avatars in the strip. For
            // example, 13 members with 10 avatars uses join_num_more_format, while 10 with 10 uses
            // join_num_format.
            if (realCount > userAdapter.getItemCount()) {
                holder.joinNumView.setText(String.format(ResourceUtils.getString(FeedStrings.join_num_more_format), countStr));
            } else {
                holder.joinNumView.setText(String.format(ResourceUtils.getString(FeedStrings.join_num_format), countStr));
            }
        } else {
            holder.joinNumView.setText(String.format(ResourceUtils.getString(FeedStrings.join_num_more_format), countStr));
        }
    }

    /**
     * Handles only the two string payloads. The button update runs first because it inserts into
     * or removes from the strip, and the count's "more" check must compare against the strip's new
     * size. All other payloads go to the base class.
     */
    @Override
    protected void bindPayload(ViewHolder holder, S2cCircleDetail item, Object payload) {
        if ("QUIT".equals(payload) || "JOIN".equals(payload)){
            updateJoinButton(holder,(String) payload,true);
            updateJoinCount(holder,item, payload,true);
        }else {
            super.bindPayload(holder, item, payload);
        }
    }

    /**
     * Each full bind creates a new strip adapter and sets the join state without touching the
     * strip or the count, so the server's values are shown unchanged.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull S2cCircleDetail circleDetail) {
        super.onBindViewHolder(holder, circleDetail);
        applyBackground(holder, circleDetail.getBackgroundColor());
        // Shows the placeholder while loading and the error drawable if loading fails.
        // DiskCacheStrategy.RESOURCE caches the decoded result rather than the source data.
        Glide.with(context)
                .load(circleDetail.getIconFileUrl())
                .placeholder(AppResources.ic_circle_placeholder)
                .error(AppResources.ic_circle_error)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.avatarView);

        holder.titleView.setText(circleDetail.getName());
        holder.dynamicNumView.setText(String.format(ResourceUtils.getString(FeedStrings.dynamic_num_format), circleDetail.getDynamicNum()));
        holder.memberLabel.setText(ResourceUtils.getString(FeedStrings.circle_members));
        holder.descriptionView.setText(circleDetail.getDescription());

        // Replaces the shared userAdapter, which later payload updates then modify.
        userAdapter = new ShowJoinCircleUserAdapter(circleDetail.getJoinUserList());
        holder.userList.setAdapter(userAdapter);
        holder.userList.setLayoutManager(LayoutManagerUtils.horizontalLayoutManager(context));

        updateJoinButton(holder,circleDetail.getStatus(),false);
        updateJoinCount(holder, circleDetail,null, false);

        // The position is read at click time with getLayoutPosition, so it matches the row's
        // current place even after earlier inserts or removals.
        ClickUtils.setClickListener(holder.joinButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null){
                    clickListener.onClick(holder.getLayoutPosition(),circleDetail);
                }
            }
        });
        // Opens the member list in a web view, with the circle id appended to circleUserListUrl.
        ClickUtils.setClickListener(holder.joinNumView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //成员列表
                RouteNavigator.getInstance().builder()
                        .putString("url",UrlConstants.circleUserListUrl+circleDetail.getId())
                        .navigate("/webview/web_view/2");
            }
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View root = layoutInflater.inflate(FeedLayouts.item_circle_detail, parent, false);
        return new ViewHolder(root);
    }

    /**
     * The listener is read at click time, so it can be set after items have been bound.
     */
    public void setOnCircleClickListener(OnCircleClickListener listener){
        this.clickListener = listener;
    }

    /**
     * Looks up each child view once per inflated layout so that binds can reuse the references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        RoundedImageView avatarView;
        TextView dynamicNumView;
        RecyclerView userList;
        TextView memberLabel;
        TextView descriptionView;
        TextView joinButton;
        TextView joinNumView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(IdRes.tv_circle_name);
            avatarView = itemView.findViewById(IdRes.iv_circle_icon);
            dynamicNumView = itemView.findViewById(IdRes.tv_dynamic_num);
            joinButton = itemView.findViewById(IdRes.tv_join);
            memberLabel = itemView.findViewById(IdRes.tv_member_label);
            descriptionView = itemView.findViewById(IdRes.tv_description);
            userList = itemView.findViewById(IdRes.rv_join_users);
            joinNumView = itemView.findViewById(IdRes.tv_join_num);
        }
    }

    /**
     * Receives the row's layout position together with the bound item, so the host can send a
     * payload update to that row.
     */
    public interface OnCircleClickListener{
        void onClick(int position,S2cCircleDetail circleDetail);
    }
}
