/*
 * Keeps an ordered list of child nodes and lets callers append one, append many, or insert at a
 * position.
 */
package com.alvador.campus.android.bean.bean.comment;

import java.util.ArrayList;
import java.util.List;

public class BaseNode {

	/**
	 * Starts as an empty list, so the add methods work before any setter call.
	 */
	private List<BaseChildNode> childNode = new ArrayList<>();

	public void addChildNode(List<BaseChildNode> besd) {

		// Throws NullPointerException if the given list is null.
		childNode.addAll(besd);
	}

	public List<BaseChildNode> getChildNode() {

		return childNode;
	}

	public void setChildNode(List<BaseChildNode> childNode) {

		// Keeps the passed list itself, so later adds change that caller's list.
		this.childNode = childNode;
	}

	public void addChildNode(BaseChildNode baseChildNode) {

		childNode.add(baseChildNode);
	}

	public void addChildNode(int index, BaseChildNode baseChildNode) {
		// Index must be between 0 and the current size, otherwise IndexOutOfBoundsException is
		// thrown.
		childNode.add(index, baseChildNode);
	}

}
