package com.alvador.campus.android.chat.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alvador.campus.android.chat.ChatIds;
import com.alvador.campus.android.chat.ChatLayouts;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.DensityUtils;
import com.hyphenate.easeui.feature.group.EaseCreateGroupActivity;

import app.router.RouteNavigator;
import app.user.session.UserSession;

/**
 * Drop-down chat menu with two items: create a group and notification settings.
 */
public class ChatPopupMenu {

    private PopupWindow popupWindow;

    private Activity activity;

    public ChatPopupMenu(LayoutInflater inflater, Activity activity) {
        this.activity = activity;
        View view = inflater.inflate(ChatLayouts.popupChatMenu, null);
        // The popup is built once with focus, so it takes key input such as back while shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View createGroup = view.findViewById(ChatIds.itemCreateGroup);
        View notifySet = view.findViewById(ChatIds.itemNotifySet);
        ClickUtils.setClickListener(createGroup, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Group creation opens only when a user is logged in. The popup closes either way.
                if (!UserSession.checkLoggedOut()) {
                    EaseCreateGroupActivity.Companion.actionStart(activity);
                }
                dismissPopup();
            }
        });
        ClickUtils.setClickListener(notifySet, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates from the owning activity rather than from the popup's view.
                RouteNavigator.getInstance().builderFor(activity).navigate("/chat/message/notify/set");
                dismissPopup();
            }
        });
    }

    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void showAt(View view) {
        // With right gravity, the popup is shifted 144.5 dp left and 7.5 dp up from the anchor's
        // bottom edge. The dp values are converted to pixels for the current screen density.
        popupWindow.showAsDropDown(view, -DensityUtils.dp2px(144.5f), -DensityUtils.dp2px(7.5f), Gravity.RIGHT);
    }
}
