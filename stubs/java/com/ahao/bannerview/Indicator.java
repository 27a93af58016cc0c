package com.ahao.bannerview;

/**
 * Stand-in for the unserved com.ahao.bannerview: what BannerView tells its indicator.
 */
public interface Indicator {

    /** The banner settled on this page. */
    void onViewSelected(int position);

    /** The banner is between position and position + 1, positionOffset in [0, 1). */
    void onScrolled(int position, float positionOffset);
}
