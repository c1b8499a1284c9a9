/*
 * AppBarLayout behavior that stops leftover fling motion. On each touch-down it finds the
 * inherited private "scroller" field by reflection and aborts it when it is an OverScroller, so a
 * new touch halts an app bar fling in progress. During a non-touch nested pre-scroll with a
 * top-and-bottom offset of zero, it stops the nested scroll on the target. The default behavior
 * then runs in both cases.
 */
package com.alvador.campus.android.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class FlingBehavior extends AppBarLayout.Behavior {

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Looks up the field on the runtime class or the nearest superclass that declares it.
     * On any failure it returns null.
     */
    private Object getSuperField(Object obj, String field) {
        Object dexObj = null;
        try {
            Class<?> c = obj.getClass();
            // Walks up from the runtime class and stops at the first class declaring the field; if
            // none does, c ends as null and the method returns null.
            while (c != null) {
                try {
                    Field f = c.getDeclaredField(field);
                    // Required because the field is private in a superclass.
                    f.setAccessible(true);
                    dexObj = f.get(obj);
                    break;
                } catch (NoSuchFieldException e) {
                    c = c.getSuperclass();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dexObj;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Looked up on every ACTION_DOWN; if the field is absent or still null, the event goes
            // straight to the default handling.
            Object obj = getSuperField(this, "scroller");

            if (obj == null) {
                return super.onInterceptTouchEvent(parent, child, ev);
            }

            // Aborting stops any app bar fling still running, so the new touch starts from rest.
            if (obj instanceof OverScroller) {
                OverScroller scroller = (OverScroller) obj;
                scroller.abortAnimation();
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // TYPE_NON_TOUCH is the fling phase; a zero offset means the bar sits at its resting
        // position, so the target's fling is ended there.
        if (type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset() == 0) {
            ViewCompat.stopNestedScroll(target, type);
        }
        // Still delegates afterwards, so the pre-scroll consumption is computed as usual.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }
}
