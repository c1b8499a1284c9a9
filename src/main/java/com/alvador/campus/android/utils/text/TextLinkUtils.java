/*
 * Turns up to two substrings of a text into clickable, colored links on a TextView. setLinkText
 * finds the first occurrence of each link string with findRange. applyLinkSpan then attaches a
 * ClickableSpan that forwards taps to the matching listener, plus an UnderlineSpan subclass that
 * sets the color and turns the underline off. Finally the TextView gets a link movement method and
 * a transparent highlight.
 */
package com.alvador.campus.android.utils.text;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.alvador.campus.android.utils.resource.ResourceUtils;

public class TextLinkUtils {

    private static Range findRange(String s, String link) {
        int start = s.indexOf(link);
        // Example: in "Read terms now", "terms" gives start 5 and end 10; a missing link gives
        // start -1, which applyLinkSpan skips.
        return new Range(start, start + link.length());
    }

    private static void applyLinkSpan(SpannableString spannableString, @ColorInt final int colorId, Range range, final View.OnClickListener clickListener) {
        if (range.start < 0) {
            return;
        }
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (clickListener != null) {
                    clickListener.onClick(widget);
                }
            }
        }, range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Used only for styling: it paints the range in the given color with no underline.
        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(colorId);
                ds.setUnderlineText(false);
            }
        }, range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void setLinkText(TextView textView, String s, String link1, String link2, @ColorInt int colorId, View.OnClickListener listener1, View.OnClickListener listener2) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        if (textView == null) {
            return;
        }
        SpannableString spannableString = new SpannableString(s);
        if (!TextUtils.isEmpty(link1)) {
            Range range1 = findRange(s, link1);
            applyLinkSpan(spannableString, colorId, range1, listener1);
        }
        if (!TextUtils.isEmpty(link2)) {
            Range range2 = findRange(s, link2);
            applyLinkSpan(spannableString, colorId, range2, listener2);
        }
        textView.setText(spannableString);
        textView.setHighlightColor(ResourceUtils.getColor(android.R.color.transparent));
        // Without this movement method the ClickableSpans receive no taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    static class Range {
        int start;
        int end;

        public Range(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

}
