package com.calldorado.util;

import android.content.Context;
import android.util.TypedValue;

/** Stand-in for the caller-ID SDK's size helpers (the SDK is not in the tree). */
public class CustomizationUtil {

    public static int dpToPx(Context context, int dp) {
        return Math.round(convertDpToPixel(dp, context));
    }

    public static float convertDpToPixel(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
