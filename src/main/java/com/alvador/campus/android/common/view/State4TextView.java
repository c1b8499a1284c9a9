/*
 * Text view that exposes custom drawable states, so a state-list background or text color can
 * change with a status value. setStatusOne and setStatusTwo clear every flag, set one flag and the
 * matching status number, then ask the view to rebuild its drawable state. onCreateDrawableState
 * appends the custom state of each flag that is set.
 */
package com.alvador.campus.android.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.alvador.campus.android.common.StateRes;

public class State4TextView extends AppCompatTextView {

	private static final int[] stateOneArray = {StateRes.STATE_ONE};
	private static final int[] stateTwoArray = {StateRes.STATE_TWO};
	private static final int[] stateThreeArray = {StateRes.STATE_THREE};
	private static final int[] stateFourArray = {StateRes.STATE_FOUR};

	private boolean stateOne, stateTwo, stateThree, stateFour;

	/**
	 * Starts at 1 while no state flag is set, so the drawable shows no custom state until a setter
	 * runs; clearStates leaves this number unchanged.
	 */
	private int status = 1;

	public State4TextView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void clearStates() {
		stateOne = false;
		stateTwo = false;
		stateThree = false;
		stateFour = false;
		refreshDrawableState();
	}

	public void setStatusOne() {
		clearStates();
		stateOne = true;
		status = 1;
		refreshDrawableState();
	}

	public void setStatusTwo() {
		clearStates();
		stateTwo = true;
		status = 2;
		refreshDrawableState();
	}

	public int getStatus() {
		return status;
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// Reserves four extra slots, one per custom state, so merging all four never overruns the
		// array.
		int[] drawableStates = super.onCreateDrawableState(extraSpace + 4);
		if (stateOne) {
			mergeDrawableStates(drawableStates, stateOneArray);
		}
		if (stateTwo) {
			mergeDrawableStates(drawableStates, stateTwoArray);
		}
		if (stateThree) {
			mergeDrawableStates(drawableStates, stateThreeArray);
		}
		if (stateFour) {
			mergeDrawableStates(drawableStates, stateFourArray);
		}
		return drawableStates;
	}

	public State4TextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
