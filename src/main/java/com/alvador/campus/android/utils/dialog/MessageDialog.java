/*
 * Defines a dialog that shows a title and a message at the top of the screen, full width, using a
 * fixed style and layout. onCreate inflates the layout, binds the two text views from the stored
 * strings and then configures the window. updateText can be called before or after the dialog is
 * created. Before creation it only stores the strings for bindViews; afterwards it also writes
 * them to the views.
 */
package com.alvador.campus.android.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvador.campus.android.utils.LayoutResources;
import com.alvador.campus.android.utils.StyleResources;
import com.alvador.campus.android.utils.ViewIds;

/**
 * Describe:提示信息Dialog
 */

public class MessageDialog extends Dialog {

    /**
     * Stored text that bindViews applies when the dialog is first created.
     */
    private String message;

    private String title;

    /**
     * Null until onCreate runs; updateText checks for this before touching the views.
     */
    private TextView messageView;

    private TextView titleView;

    public MessageDialog(@NonNull Context context) {
        super(context, StyleResources.MESSAGE_DIALOG_STYLE);
    }

    /**
     * Pins the window to the top at full width and wrap height and makes the dialog cancelable. It
     * also asks for the soft keyboard to be shown when the window gets focus.
     */
    private void configureWindow() {
        getWindow().setGravity(Gravity.TOP);

        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attrs);
        setCancelable(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * savedInstanceState is not used. An empty title or message leaves whatever text the layout
     * already has.
     */
    protected void bindViews(Bundle savedInstanceState) {
        titleView = findViewById(ViewIds.MESSAGE_DIALOG_TITLE);
        messageView = findViewById(ViewIds.MESSAGE_DIALOG_MESSAGE);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    /**
     * The fields are always overwritten. The views change only when they exist and the new text is
     * non-empty, so an empty string does not clear text that is already shown.
     */
    public void updateText(String title, String message) {
        this.title = title;
        this.message = message;

        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (messageView != null && !TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before bindViews, because findViewById only finds views once
        // the layout has been set.
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.DIALOG_MESSAGE);
        bindViews(savedInstanceState);
        configureWindow();
    }
}
