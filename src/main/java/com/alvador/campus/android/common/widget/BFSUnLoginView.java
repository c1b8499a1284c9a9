/*
 * Shows a vertically stacked, centered placeholder for signed-out users, inflated from a shared
 * layout into this view, whose login button routes to the login screen.
 */
package com.alvador.campus.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alvador.campus.android.utils.ClickUtils;

import app.common.IdRes;
import app.common.CommonLayouts;
import app.launch.RouteLinks;

public class BFSUnLoginView extends LinearLayout {

	public BFSUnLoginView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BFSUnLoginView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(final Context context) {
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		// Inflation must come before findViewById, because the button exists only once the layout
		// has been attached to this view as its parent.
		inflate(context, CommonLayouts.UNLOGIN, this);
		Button loginButton = findViewById(IdRes.LOGIN_BUTTON);
		ClickUtils.setClickListener(loginButton, new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Uses the context given to the constructor, captured as a final parameter.
				RouteLinks.openLogin(context);
			}
		});
	}

}
