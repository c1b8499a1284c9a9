// Stand-in for the Easemob UI kit's com.hyphenate.easeui.common.extensions.StringKt (Kotlin
// extension functions on String, called from Java as statics). The stand-in has no emoji images,
// so the text comes back unchanged as a Spannable.
package com.hyphenate.easeui.common.extensions;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public final class StringKt {

    private StringKt() {
    }

    public static Spannable getEmojiText(String text, Context context, int emojiSize) {
        return new SpannableString(text == null ? "" : text);
    }
}
