/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshHeader), which no
 * registry serves: the view a SmartRefreshLayout shows above its content while the user pulls down and
 * while the refresh runs. SmartRefreshLayout calls these members; common/view/BFSCustomHeader implements it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
