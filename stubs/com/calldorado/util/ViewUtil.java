package com.calldorado.util;

import android.graphics.Color;

/** Stand-in for the caller-ID SDK's view helpers (the SDK is not in the tree). */
public class ViewUtil {

    /** The colour with its alpha scaled by {@code factor} (0 to 1). */
    public static int adjustAlpha(int color, float factor) {
        return Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
    }
}
