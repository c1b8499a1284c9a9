/*
 * Text view that always claims focus, so a marquee ellipsize setting keeps scrolling its text even
 * while another view holds real focus.
 */
package com.alvador.campus.android.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {
	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	//重写此方法，系统调用该方法，确定跑马灯文本是否获取到焦点
	@Override
	public boolean isFocused() {
		return true;
	}
}
