/*
 * Holds the data for a search section header (its title text, an optional right-hand icon resource
 * and a background colour) and applies the icon and colour directly onto the views a binder passes
 * in.
 */
package com.alvador.campus.android.search.bean;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

public class SearchColumnTitle {

    /**
     * Zero means no icon, and setIcon hides the ImageView in that case instead of loading a
     * resource.
     */
    @DrawableRes
    private int rightIconId;
    @ColorInt
    private int backgroundColor;

    private String title;

    public SearchColumnTitle(String title) {
        this(title, 0);
    }

    public SearchColumnTitle(String title, @DrawableRes int rightIconId) {
        this(title, rightIconId, 0);
    }

    /**
     * Both shorter constructors end up here with 0 for the missing values, so a bare title gives
     * no icon and a zero colour int.
     */
    public SearchColumnTitle(String title, @DrawableRes int rightIconId, @ColorInt int backgroundColor) {
        this.title = title;
        this.rightIconId = rightIconId;
        this.backgroundColor = backgroundColor;
    }

    public int getIcon() {
        return rightIconId;
    }

    public String getTitle() {
        return title;
    }

    public void setBackgroundColor(View view) {
        view.setBackgroundColor(this.backgroundColor);
    }

    public void setIcon(ImageView icon) {
        if (this.rightIconId == 0) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageResource(this.rightIconId);
            icon.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
