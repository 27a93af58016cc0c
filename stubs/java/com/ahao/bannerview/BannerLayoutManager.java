package com.ahao.bannerview;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Stand-in for the unserved com.ahao.bannerview: lays the banner pages out in one horizontal row
 * (BannerView snaps them one page at a time).
 */
public class BannerLayoutManager extends LinearLayoutManager {

    public BannerLayoutManager() {
        super(null, HORIZONTAL, false);
    }
}
