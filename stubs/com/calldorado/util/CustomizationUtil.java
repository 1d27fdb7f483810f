package com.calldorado.util;

import android.content.Context;
import android.util.TypedValue;

/** Stand-in for the caller-ID SDK's size helpers (the SDK is not in the tree). */
public class CustomizationUtil {

    public static int dpToPx(Context context, int dp) {
        return convertDpToPixel(dp, context);
    }

    public static int convertDpToPixel(float dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** The size of a caller's avatar picture, in pixels. */
    public static int getAvatarSize(Context context) {
        return dpToPx(context, 50);
    }
}
