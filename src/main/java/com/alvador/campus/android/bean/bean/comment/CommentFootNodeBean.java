/*
 * Footer child node under a comment that holds a reply count and an int display state meant to
 * take one of two constants.
 */
package com.alvador.campus.android.bean.bean.comment;

public class CommentFootNodeBean extends BaseChildNode {

	/**
	 * Values intended for isShow; the field starts at 0, which matches neither until setShow is
	 * called.
	 */
	public static final int SHOW_MORE  = 1;
	public static final int CLOSE_MORE = 2;
	private             int replyCount;
	private             int isShow;

	public CommentFootNodeBean() {

	}

	public CommentFootNodeBean(int replyCount) {

		this.replyCount = replyCount;
	}

	public int getReplyCount() {

		return replyCount;
	}

	/**
	 * Returns the int state, not a boolean; compare it with SHOW_MORE or CLOSE_MORE.
	 */
	public int isShow() {

		return isShow;
	}

	public void setReplyCount(int replyCount) {

		this.replyCount = replyCount;
	}

	public void setShow(int show) {

		isShow = show;
	}
}
