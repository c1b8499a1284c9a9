/*
 * Throttles view clicks by storing the time of the last accepted click as a tag on the view
 * itself, and passes a click on to the listener only when enough time has passed since then.
 */
package com.alvador.campus.android.utils;

import android.view.View;

public class ClickUtils {

    /**
     * 设置带时间间隔的点击监听
     * @param view      需要设置监听的view
     * @param intervalInMs  点击间隔时长，单位为毫秒
     * @param listener  点击监听器
     */
    public static void setThrottledClickListener(View view, long intervalInMs, View.OnClickListener listener) {
        if (view != null && listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isClickAllowed(v, intervalInMs)) {
                        listener.onClick(v);
                    }
                }
            });
        }
    }

    /**
     * 设置800ms时间间隔的点击监听器
     * @param view      需要设置监听的view
     * @param listener  点击监听器
     */
    public static void setClickListener(View view, View.OnClickListener listener) {
        setThrottledClickListener(view, 800L, listener);
    }

    /**
     * 判断点击时间间隔
     */
    public static boolean isClickAllowed(View v, long intervalInMs) {
        if (v == null) {
            return true;
        }
        long nowInMs = System.currentTimeMillis();
        // Only accepted clicks update the stored time, so rejected clicks do not extend the wait:
        // with 800 ms and an accepted click at t=1000, a click at 1700 (gap 700) is dropped, one
        // at 1801 (gap 801) passes, and a gap of exactly 800 is dropped.
        Object native_click_time_tag = v.getTag(ViewIds.CLICK_TIME_TAG);
        if (native_click_time_tag == null) {
            v.setTag(ViewIds.CLICK_TIME_TAG, nowInMs);
            return true;
        }

        long lastClickTimeInMs = (long) native_click_time_tag;
        if (nowInMs - lastClickTimeInMs > intervalInMs) {
            v.setTag(ViewIds.CLICK_TIME_TAG, nowInMs);
            return true;
        } else {
            return false;
        }
    }


}
