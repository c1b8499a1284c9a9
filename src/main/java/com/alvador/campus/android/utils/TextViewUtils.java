package com.alvador.campus.android.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * TEXTVIEW 文本显示工具
 */
public class TextViewUtils {

    /**
     * 在某TextView中显示指定的数字。如果该数字为0，则显示空字符串；否则显示该数字。
     * @param textView  显示数字的TextView
     * @param num       数字
     */
    public static void setNumberText(TextView textView, int num) {
        if (textView != null) {
            // Negative numbers are shown as digits; only exactly 0 becomes blank.
            textView.setText(num == 0 ? "" : String.valueOf(num));
        }
    }

    /**
     * 设置文本内容。如果文本内容为空，则显示空字符串。
     * @param textView  TextView
     * @param text      文本内容
     */
    public static void setText(TextView textView, String text) {
        setTextOrDefault(textView, text, "");
    }

    /**
     * 设置文本内容。如果文本内容为空，则用指定的默认文本内容代替。
     * @param textView      TextView
     * @param text          文本内容
     * @param defaultText   默认文本内容
     */
    public static void setTextOrDefault(TextView textView, String text, String defaultText) {
        // textView must not be null here, unlike the other setters in this class, which skip a
        // null view.
        textView.setText(TextUtils.isEmpty(text) ? defaultText : text);
    }

    /**
     * 设置收藏数量。0 显示为 "收藏"。
     * @param textView  TextView
     * @param count     收藏数量
     */
    public static void setCollectCount(TextView textView, int count) {
        if (textView != null) {
            // Only exactly 0 shows the label; any other count, negative included, is shown as
            // digits.
            textView.setText(count == 0 ? "收藏" : String.valueOf(count));
        }
    }

    /**
     * 设置评论数量。0 显示为 "评论"。
     * @param textView  TextView
     * @param count     评论数量
     */
    public static void setCommentCount(TextView textView, int count) {
        if (textView != null) {
            textView.setText(count == 0 ? "评论" : String.valueOf(count));
        }
    }

    /**
     * 设置点赞数量。0 显示为 "点赞"。
     * @param textView  TextView
     * @param count     点赞数量
     */
    public static void setLikeCount(TextView textView, int count) {
        if (textView != null) {
            textView.setText(count == 0 ? "点赞" : String.valueOf(count));
        }
    }

    /**
     * 设置文本内容。如果文本内容为空，不显示该TextView。
     * @param textView  TextView
     * @param text      文本内容
     */
    public static void setTextVisibility(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        // Null or empty text hides the view with GONE, which also frees its layout space; the text
        // is still set so no old value remains.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        setTextOrDefault(textView, text, "");
    }
}
