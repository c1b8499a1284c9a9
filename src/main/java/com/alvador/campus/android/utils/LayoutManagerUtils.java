/*
 * Creates RecyclerView layout managers, a grid with a given column count or a horizontal or
 * vertical linear list, none in reverse order; each call returns a new instance.
 */
package com.alvador.campus.android.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LayoutManagerUtils {
    public static RecyclerView.LayoutManager gridLayoutManager(Context ctx, int columns) {
        // GridLayoutManager rejects a column count below 1 with an IllegalArgumentException.
        return new GridLayoutManager(ctx, columns);
    }

    public static RecyclerView.LayoutManager horizontalLayoutManager(Context ctx) {
        return new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false);
    }

    public static RecyclerView.LayoutManager verticalLayoutManager(Context ctx) {
        return new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false);
    }
}
