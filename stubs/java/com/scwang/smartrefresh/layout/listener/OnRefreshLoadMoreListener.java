package com.scwang.smartrefresh.layout.listener;

/**
 * Stand-in for the unserved SmartRefreshLayout 1.x listener: both 1.x listeners, and the 2.0.5
 * kernel's combined listener so the kernel's setOnRefreshLoadMoreListener takes it.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener,
        com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
}
