package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for the unserved SmartRefreshLayout 1.x api.RefreshLayout: the 1.x name of the served
 * 2.0.5 kernel's interface (finishRefresh, finishLoadMore, setEnableLoadMore and the rest come from it).
 */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
