/*
 * Represents a mentioned user and builds two strings from it: an encoded token for published text
 * and a readable label for display.
 */
package com.alvador.campus.android.bean.bean.comment;

public class QuoteUserBean {

	private String nickName;
	private String encUserNo;

	public QuoteUserBean(String nickName, String encUserNo) {

		this.nickName = nickName;
		this.encUserNo = encUserNo;
	}

	public String getEncUserNo() {

		return encUserNo;
	}

	public String getNickName() {

		return nickName;
	}

	/**
	 * Wraps the encoded user number in braces with an alpha character on each side; for example
	 * "abc" gives "{αabcα}", and a null number yields "{αnullα}" via string concatenation.
	 */
	public String publishText() {

		return "{α" + encUserNo + "α" + "}";
	}

	public void setEncUserNo(String encUserNo) {

		this.encUserNo = encUserNo;
	}

	public void setNickName(String nickName) {

		this.nickName = nickName;
	}

	public String showText() {

		return "@" + nickName + " ";
	}
}
