/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshFooter), which no
 * registry serves: the view a SmartRefreshLayout shows below its content while more items load.
 * SmartRefreshLayout calls these members; common/view/BFSCustomFooter implements it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /** Tells the footer whether all data has been loaded; returns whether it shows that state. */
    boolean setNoMoreData(boolean noMoreData);
}
