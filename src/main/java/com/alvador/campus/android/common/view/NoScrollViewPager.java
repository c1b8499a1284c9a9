/*
 * Forwards touch handling to ViewPager only while setScanScroll has enabled it; otherwise touches
 * are left to the page contents.
 */
package com.alvador.campus.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.alvador.campus.android.utils.logging.AppLogger;

/** ViewPager that ignores touch swipes and jumps between pages
 * unless scrolling has been enabled through setScanScroll */
public class NoScrollViewPager extends ViewPager {

	private boolean scanScroll = false;//false不能滑动。true能滑动
	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false when scrolling is disabled lets the pages' own views receive every
		// gesture instead of the pager taking it over.
		if (scanScroll) {
			try {
				return super.onInterceptTouchEvent(ev);
			} catch (Exception e) {
				AppLogger.logException(e);
				return false;
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (scanScroll) {
			try {
				return super.onTouchEvent(ev);
			} catch (Exception e) {
				AppLogger.logException(e);
				return false;
			}
		}
		return false;
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	@Override
	public void setCurrentItem(int item) {
		// scanScroll doubles as the smooth-scroll flag: with scrolling disabled the page switches
		// instantly, and with it enabled the change animates.
		super.setCurrentItem(item, scanScroll);
	}

	//设置是否能左右滑动
	public void setScanScroll(boolean isCanScroll) {
		scanScroll = isCanScroll;
	}
}
