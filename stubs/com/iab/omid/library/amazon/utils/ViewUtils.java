package com.iab.omid.library.amazon.utils;

import android.view.View;

/**
 * Stand-in for the ad-measurement SDK's view helpers (an ad service, not rebuilt).
 */
public final class ViewUtils {

    // shown: the view and all its parents are visible and it is attached to a window
    public static boolean isViewVisible(View view) {
        return view.isShown();
    }

    public static float getZ(View view) {
        return view.getZ();
    }
}
