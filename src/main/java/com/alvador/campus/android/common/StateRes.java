/*
 * Exposes the four custom drawable-state attribute ids from the app's R.attr under fixed names,
 * for building or checking a view's drawable state.
 */
package com.alvador.campus.android.common;

import com.alvador.campus.android.R;

/**
 * The four custom drawable states of State4TextView (values/common_attrs.xml).
 */
public final class StateRes {
    public static final int STATE_ONE = R.attr.state_one;
    public static final int STATE_TWO = R.attr.state_two;
    public static final int STATE_THREE = R.attr.state_three;
    public static final int STATE_FOUR = R.attr.state_four;

    private StateRes() {
    }
}
