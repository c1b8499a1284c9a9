/*
 * EditText that keeps the caret out of the inside of mention spans: whenever the selection start
 * lands strictly inside a QuoteUserSpan, the caret moves to the span's end. A mention therefore
 * cannot be edited character by character.
 */
package com.alvador.campus.android.common.dialog.comment;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * 带艾特用户的输入框
 */
public class CommentEditText extends androidx.appcompat.widget.AppCompatEditText {
	public CommentEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	/***
	 * 当用对艾特的用户进行编辑时，防止光标移动到该区域内，每次都将光标移到用户名称尾部
	 */
	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
		Editable editable = getText();
		QuoteUserSpan[] spans = editable.getSpans(selStart, selEnd, QuoteUserSpan.class);
		if (spans.length > 0) {
			int start = editable.getSpanStart(spans[0]);
			int end = editable.getSpanEnd(spans[0]);
			// Example: with a span over 3..8, a caret moved to 5 becomes setSelection(8), while a
			// caret at 3 or 8 sits on an edge and stays. Only the first span found is checked.
			if (selStart > start && selStart < end) {
				setSelection(end);
			}
		}
	}
}
