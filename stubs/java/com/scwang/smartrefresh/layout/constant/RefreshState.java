package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for the unserved SmartRefreshLayout 1.x constant.RefreshState. The layout is the 2.0.5
 * kernel's, whose getState() returns the kernel's enum, so these 1.x names hold the kernel's values
 * and {@code layout.getState() == RefreshState.None} compares like for like.
 */
public final class RefreshState {

    public static final com.scwang.smart.refresh.layout.constant.RefreshState None =
            com.scwang.smart.refresh.layout.constant.RefreshState.None;
    public static final com.scwang.smart.refresh.layout.constant.RefreshState ReleaseToRefresh =
            com.scwang.smart.refresh.layout.constant.RefreshState.ReleaseToRefresh;

    private RefreshState() {
    }
}
