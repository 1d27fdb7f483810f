package com.calldorado.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/** Stand-in for the caller-ID SDK's view helpers (the SDK is not in the tree). */
public class ViewUtil {

    /** Tints the drawable with the colour. */
    public static void changeDrawableColor(Drawable drawable, int color) {
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }

    /** A round background of the colour, with the given corner radius in pixels. */
    public static void setRoundBackground(View view, int color, int radius) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(radius);
        view.setBackground(background);
    }

    /** Draws the view, at its layout size (else the size it wants), into a new bitmap. */
    public static Bitmap convertViewToBitmap(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int width = params != null && params.width > 0 ? View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = params != null && params.height > 0 ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A grey ripple on touch, over the view's own background unless {@code borderless}. */
    public static void setSelectorOrRipple(Context context, View view, boolean borderless) {
        setRipple(context, view, borderless, Color.LTGRAY);
    }

    /** A ripple of the colour on touch, over the view's own background unless {@code borderless}. */
    public static void setRipple(Context context, View view, boolean borderless, int color) {
        view.setBackground(new RippleDrawable(ColorStateList.valueOf(color),
                borderless ? null : view.getBackground(), null));
    }

    /** The colour with its alpha scaled by {@code factor} (0 to 1). */
    public static int adjustAlpha(int color, float factor) {
        return Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
    }

    /** Over other apps when that is allowed, else in the app's own window. */
    public static int getWindowType(Context context) {
        return Settings.canDrawOverlays(context) ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_APPLICATION;
    }
}
