/*
 * RecyclerView that never intercepts touches, so its child item views always get each gesture
 * first; the list itself only handles touches they leave unconsumed.
 */
package com.alvador.campus.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NoTouchRecyclerView extends RecyclerView {

	public NoTouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		return false;
	}

}
