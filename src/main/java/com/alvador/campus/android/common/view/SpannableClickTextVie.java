/*
 * Text view that handles taps on clickable spans itself: a press highlights the span under the
 * finger and a release calls its onClick, while other touches fall back to normal text view
 * handling.
 */
package com.alvador.campus.android.common.view;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class SpannableClickTextVie extends AppCompatTextView {
	public SpannableClickTextVie(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		CharSequence spanText = this.getText();
		if (spanText instanceof Spanned) {
			Spanned buffer = (Spanned) spanText;
			int action = event.getAction();

			if (action == MotionEvent.ACTION_UP ||
					action == MotionEvent.ACTION_DOWN) {
				int x = (int) event.getX();
				int y = (int) event.getY();

				// Converts view coordinates to layout coordinates: a touch at x 50 with 10 px of
				// left padding and scrollX 0 gives x 40.
				x -= this.getTotalPaddingLeft();
				y -= this.getTotalPaddingTop();

				x += this.getScrollX();
				y += this.getScrollY();

				Layout layout = this.getLayout();
				int line = layout.getLineForVertical(y);
				int off = layout.getOffsetForHorizontal(line, x);

				// Querying the range off..off returns every clickable span covering that character
				// offset; only the first one is used.
				ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan
						.class);
				if (link.length != 0) {
					if (action == MotionEvent.ACTION_UP) {
						//自行处理点击事件
						link[0].onClick(this);
					} else if (action == MotionEvent.ACTION_DOWN) {
						// only mutable text can carry a selection
						if (buffer instanceof Spannable) {
							Selection.setSelection((Spannable) buffer, buffer.getSpanStart
									(link[0]), buffer.getSpanEnd(link[0]));
						}
					}
					// Consuming the down event keeps the rest of the gesture coming to this view,
					// so the matching up event can reach the span branch above.
					return true;
				}
			}
		}
		return super.onTouchEvent(event);
	}
}
