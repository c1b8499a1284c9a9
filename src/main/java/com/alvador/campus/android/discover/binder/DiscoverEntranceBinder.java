/*
 * Binds a fixed Discover entrance row of four icons whose targets do not depend on the bound
 * group. Each bind sets one click listener per icon. Every listener first calls
 * UserSession.requireLogin() and navigates only when it returns true. Two icons open routes
 * directly, and two open the same web view route, each passing its own url under the key "url".
 */
package com.alvador.campus.android.discover.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alvador.campus.android.bean.CampusGroup;
import com.alvador.campus.android.common.multitype.BaseItemViewBinder;
import com.alvador.campus.android.common.multitype.BaseQuickBinderViewHolder;
import com.alvador.campus.android.discover.DiscoverIds;
import com.alvador.campus.android.discover.DiscoverLayouts;
import com.alvador.campus.android.utils.ClickUtils;
import app.router.RouteNavigator;
import app.url.UrlConstants;
import app.user.session.UserSession;

public class DiscoverEntranceBinder extends BaseItemViewBinder<CampusGroup, DiscoverEntranceBinder.EntranceViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull EntranceViewHolder holder, @NonNull CampusGroup item) {
        // The group item goes only to the base class; nothing below reads it.
        super.onBindViewHolder(holder, item);
        ClickUtils.setClickListener(holder.partnerIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.requireLogin()) {
                    RouteNavigator.getInstance().builder()
                            .navigate("/partner/home");
                }
            }
        });

        ClickUtils.setClickListener(holder.chatIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.requireLogin()) {
                    RouteNavigator.getInstance().builder()
                            .navigate("/chat/flash/chat");
                }
            }
        });

        ClickUtils.setClickListener(holder.linkIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.requireLogin()) {
                    // The answer and circle icons differ only in the url constant they pass to the
                    // shared web view route.
                    RouteNavigator.getInstance().builder()
                            .putString("url", UrlConstants.answerUrl)
                            .navigate("/webview/web_view/2");
                }
            }
        });

        ClickUtils.setClickListener(holder.webIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.requireLogin()) {
                    RouteNavigator.getInstance().builder()
                            .putString("url", UrlConstants.circleUrl)
                            .navigate("/webview/web_view/2");
                }
            }
        });
    }

    @NonNull
    @Override
    protected DiscoverEntranceBinder.EntranceViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the root its layout params and leaves
        // attaching the view to the RecyclerView.
        View layoutView = inflater.inflate(DiscoverLayouts.discoverEntrance, parent, false);
        return new EntranceViewHolder(layoutView);
    }

    class EntranceViewHolder extends BaseQuickBinderViewHolder {

        /**
         * The four icons are looked up once in the constructor, so each bind only replaces their
         * listeners.
         */
        ImageView partnerIcon;
        ImageView chatIcon;
        ImageView linkIcon;
        ImageView webIcon;

        public EntranceViewHolder(@NonNull View itemView) {
            super(itemView);
            // Field names differ from the view ids: linkIcon is the answer entrance and webIcon is
            // the circle entrance.
            partnerIcon = findViewById(DiscoverIds.partnerEntrance);
            chatIcon = findViewById(DiscoverIds.flashChatEntrance);
            linkIcon = findViewById(DiscoverIds.answerEntrance);
            webIcon = findViewById(DiscoverIds.circleEntrance);
        }
    }
}
