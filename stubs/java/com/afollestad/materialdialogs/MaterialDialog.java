// Stand-in for Material Dialogs' MaterialDialog (the served 0.9.6.0 AAR needs the Android support
// library, which is not served): a plain Dialog with an optional title, a content text and a
// negative and a positive text button; a button click calls its callback, then dismisses.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * Builds a plain Dialog in code: a vertical layout with an optional title, optional content text
 * and a row holding the negative button, then the positive one, on a white rounded window
 * background. Builder collects the settings, and build() or show() creates the dialog. The library
 * inflates themed layouts from resources; here, sizes and colours are fixed in code. A button
 * click always dismisses after its callback, with no autoDismiss switch.
 */
public class MaterialDialog extends android.app.Dialog {

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    protected final Builder builder;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        setContentView(buildContent());
        if (getWindow() != null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(4));
            getWindow().setBackgroundDrawable(background);
        }
    }

    private View buildContent() {
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(24), dp(20), dp(24), dp(8));
        if (!TextUtils.isEmpty(builder.title)) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextColor(0xDE000000);
            title.setPadding(0, 0, 0, dp(12));
            root.addView(title);
        }
        if (!TextUtils.isEmpty(builder.content)) {
            TextView content = new TextView(context);
            content.setText(builder.content);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            content.setTextColor(0x8A000000);
            root.addView(content);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, dp(16), 0, 0);
        if (!TextUtils.isEmpty(builder.negativeText)) {
            buttons.addView(button(builder.negativeText, builder.negativeColor, DialogAction.NEGATIVE, builder.onNegative));
        }
        if (!TextUtils.isEmpty(builder.positiveText)) {
            buttons.addView(button(builder.positiveText, builder.positiveColor, DialogAction.POSITIVE, builder.onPositive));
        }
        root.addView(buttons);
        return root;
    }

    private TextView button(CharSequence text, int color, final DialogAction action, final SingleButtonCallback callback) {
        TextView button = new TextView(builder.context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setTypeface(Typeface.DEFAULT_BOLD);
        button.setTextColor(color);
        button.setPadding(dp(12), dp(12), dp(12), dp(12));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick(MaterialDialog.this, action);
                }
                dismiss();
            }
        });
        return button;
    }

    private int dp(float value) {
        return (int) (value * builder.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        /**
         * Buttons default to a fixed teal here, while the library takes its default button colour
         * from the theme's accent colour.
         */
        protected int positiveColor = 0xFF009688;
        protected int negativeColor = 0xFF009688;
        protected SingleButtonCallback onPositive;
        protected SingleButtonCallback onNegative;
        protected DialogInterface.OnDismissListener dismissListener;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder positiveColorRes(@ColorRes int colorRes) {
            this.positiveColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder negativeColorRes(@ColorRes int colorRes) {
            this.negativeColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder onPositive(@NonNull SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(@NonNull SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder dismissListener(@NonNull DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public MaterialDialog build() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.setOnDismissListener(dismissListener);
            return dialog;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
