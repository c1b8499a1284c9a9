/*
 * Abstract parent node that adds expand state, two counters and paging fields (lastIndex, page) to
 * the child list of BaseNode. The fields are only stored and read; nothing here ties them together
 * or computes one from another.
 */
package com.alvador.campus.android.bean.bean.comment;

public abstract class BaseParentNode extends BaseNode {

	private boolean isExpand;
	/**
	 * Both counters start at 0 and change only through the increment methods or their setters;
	 * nothing here lowers them or resets them automatically.
	 */
	private int     addCount = 0;
	private int     reduce   = 0;

	private String lastIndex;
	private int    page;

	public void addAcount() {

		// Adds one with no bound; past Integer.MAX_VALUE it wraps to a negative value.
		addCount++;
	}

	public void addReduce() {

		reduce++;
	}

	public int getAddCount() {

		return addCount;
	}

	public String getLastIndex() {

		return lastIndex;
	}

	public int getPage() {

		return page;
	}

	public int getReduce() {

		return reduce;
	}

	public boolean isExpand() {

		return isExpand;
	}

	public void setAddCount(int addCount) {

		this.addCount = addCount;
	}

	public void setExpand(boolean expand) {

		this.isExpand = expand;
	}

	public void setLastIndex(String lastIndex) {

		this.lastIndex = lastIndex;
	}

	public void setPage(int page) {

		this.page = page;
	}

	public void setReduce(int reduce) {

		this.reduce = reduce;
	}
}
