/*
 * Sets the launcher icon's unread count by broadcasting the badge-update action, naming the app's
 * launcher activity as the target. A single shared instance is used; the method needs a Context
 * only to look up that activity and send the broadcast.
 */
package com.alvador.campus.android.chat.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The unread-count badge on the launcher icon, set through the launchers' badge broadcast.
 */
public class BadgeHelper {

    private static final BadgeHelper INSTANCE = new BadgeHelper();

    public static BadgeHelper getInstance() {
        return INSTANCE;
    }

    private BadgeHelper() {
    }

    public void setBadgeNumber(Context context, int number) {
        // The launcher activity is found from the app's own launch intent; with no launch intent
        // or no component the method returns without sending anything.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // Negative counts are sent as 0, so for example -3 shows no badge instead of a negative
        // number.
        intent.putExtra("badge_count", Math.max(number, 0));
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
