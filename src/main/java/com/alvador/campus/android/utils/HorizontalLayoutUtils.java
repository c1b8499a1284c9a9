/*
 * Returns a new left-to-right horizontal LinearLayoutManager, the same as
 * LayoutManagerUtils.horizontalLayoutManager; each call creates a separate instance.
 */
package com.alvador.campus.android.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalLayoutUtils {
    public static RecyclerView.LayoutManager horizontalLayoutManager(Context ctx) {
        return new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false);
    }
}
