/*
 * Binds a three-entry card for the user in the item: class cards, photo album and a
 * question-and-answer web page. The icon depends on whether that user is the logged-in one. The
 * class-card and album entries pass the item's encUserNo and getNiceName() to their routes. The
 * web entry builds its URL and title from the same current-user check: the plain URL and own-title
 * string for the current user, and for anyone else a URL carrying their encUserNo and a title
 * formatted with their name. Click listeners are set again on every bind, so each one captures the
 * item of that bind.
 */
package com.alvador.campus.android.binder.card.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.bean.bean.usercenter.UserCenterClassCardBean;
import com.alvador.campus.android.common.multitype.BaseDiffItemViewBinder;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.resource.ResourceUtils;

import app.router.RouteNavigator;
import app.user.session.UserSession;
import app.url.UrlConstants;
import app.res.ids.FeedDrawables;
import app.res.ids.BinderLayouts;
import app.shared.base.core.user.StringRes;
import app.res.ids.ViewResIds;

public class UserCenterClassCardBinder extends BaseDiffItemViewBinder<UserCenterClassCardBean, UserCenterClassCardBinder.ViewHolder> {

    @Override
    protected void bind(@NonNull ViewHolder holder, @NonNull UserCenterClassCardBean item) {
        super.bind(holder, item);
        // The same isCurrentUser check on the item's encUserNo drives the icon here and the URL
        // and title in the web entry.
        if (UserSession.isCurrentUser(item.getEncUserNo())) {
            holder.iconImage.setImageResource(FeedDrawables.user_center_mine_icon);
        } else {
            holder.iconImage.setImageResource(FeedDrawables.user_center_other_icon);
        }

        // 课程卡片
        ClickUtils.setClickListener(holder.classCardLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The display name from getNiceName() is passed under the key "userName".
                RouteNavigator.getInstance().builder()
                        .putString("encUserNo", item.getEncUserNo())
                        .putString("userName", item.getNiceName())
                        .navigate("/dynamic/class/card/list");
            }
        });

        // 相册
        ClickUtils.setClickListener(holder.photoAlbumLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.getInstance().builder()
                        .putString("encUserNo", item.getEncUserNo())
                        .putString("userName", item.getNiceName())
                        .navigate("/user/mine_photo_abbum");
            }
        });

        // H5问答
        ClickUtils.setClickListener(holder.webViewLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One builder is filled by two separate checks that always agree, since both test
                // the same encUserNo.
                RouteNavigator.RouteBuilder builder = RouteNavigator.getInstance().builder();
                if (UserSession.isCurrentUser(item.getEncUserNo())) {
                    builder.putString("url", UrlConstants.answerUrl);
                } else {
                    // For a user with encUserNo "u1", the URL becomes answerUrl + "?encUserNo=u1",
                    // and the title below is other_answer_title_format filled with that user's
                    // nice name.
                    builder.putString("url", UrlConstants.answerUrl + "?encUserNo=" + item.getEncUserNo());
                }

                if (UserSession.isCurrentUser(item.getEncUserNo())) {
                    builder.putString("title", ResourceUtils.getString(StringRes.mine_answer_title));
                } else {
                    builder.putString("title", String.format(ResourceUtils.getString(StringRes.other_answer_title_format), item.getNiceName()));
                }
                // The web-view route receives both url and title from the branches above.
                builder.navigate("/webview/web_view/2");
            }
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(BinderLayouts.item_user_center_class_card, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Views are looked up once per holder, and the four fields are reused across binds.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout classCardLayout;

        LinearLayout photoAlbumLayout;

        LinearLayout webViewLayout;

        ImageView iconImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            classCardLayout = itemView.findViewById(ViewResIds.class_card_layout);
            photoAlbumLayout = itemView.findViewById(ViewResIds.photo_album_layout);
            webViewLayout = itemView.findViewById(ViewResIds.web_view_layout);
            iconImage = itemView.findViewById(ViewResIds.card_icon);
        }
    }
}
