package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the unserved Umeng share SDK. No share service runs, so there is no result to handle.
 */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
