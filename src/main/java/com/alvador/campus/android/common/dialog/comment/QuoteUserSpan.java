/*
 * Colors a mention in the comment text and carries the QuoteUserBean it stands for, so editors can
 * find mention ranges by span type and get the user back from them.
 */
package com.alvador.campus.android.common.dialog.comment;

import android.text.style.ForegroundColorSpan;

import com.alvador.campus.android.bean.bean.comment.QuoteUserBean;

import app.base.core.lib.common.url.PagerAndQuoteColors;

/**
 * 回复或艾特的用户
 */
public class QuoteUserSpan extends ForegroundColorSpan {
	private QuoteUserBean quoteUser;

	public QuoteUserSpan(QuoteUserBean quoteUser) {
		super(PagerAndQuoteColors.QUOTE_USER);
		this.quoteUser = quoteUser;
	}

	public QuoteUserBean getQuoteUser() {
		return quoteUser;
	}
}
