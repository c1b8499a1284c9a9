/*
 * Describes one partner category with a code, display text, picture URL and visibility flag. It
 * can nest further instances of itself through subType, forming a tree of any depth.
 */
package com.alvador.campus.android.bean.bean.base;

import java.util.List;

public class PartnerTypeBean {

	private String code;
	private String picUrl;
	private boolean show;
	/**
	 * Null until setSubType is called, so code walking the tree must check for null as well as for
	 * an empty list.
	 */
	private List<PartnerTypeBean> subType;
	private String text;

	public String getCode() {
		return code;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public List<PartnerTypeBean> getSubType() {
		return subType;
	}

	public String getText() {
		return text;
	}

	public boolean isShow() {
		return show;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public void setSubType(List<PartnerTypeBean> subType) {
		this.subType = subType;
	}

	public void setText(String text) {
		this.text = text;
	}
}
