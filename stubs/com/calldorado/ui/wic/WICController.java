package com.calldorado.ui.wic;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calldorado.permissions.OverlayPermission;

import unnamed.WicTreeObserver;

/**
 * Stand-in for the caller-ID SDK's controller of the window shown during a call (the SDK is not in
 * the tree). create adds the window over other apps when that is allowed: the tree's
 * WicTreeObserver places it at the saved position on its first layout and makes it draggable;
 * destroy removes it.
 */
public class WICController {
    private final Context context;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private ConstraintLayout layout;
    private WicLayoutBase wicLayoutBase;

    public WICController(Context context) {
        this.context = context;
    }

    public interface OnWicVisible {
        void onVisible();
    }

    public void create(Context context, OnWicVisible onVisible) {
        destroy(true, "create");
        if (!OverlayPermission.isGranted(context)) {
            return;
        }
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        layout = new ConstraintLayout(this.context);
        wicLayoutBase = new WicLayoutBase(this.context);
        layout.addView(wicLayoutBase);
        ViewTreeObserver observer = layout.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new WicTreeObserver(this.context, null, windowManager, layoutParams,
                layout, wicLayoutBase, this, true, observer));
        windowManager.addView(layout, layoutParams);
        onVisible.onVisible();
    }

    /** Applies the window's changed layout parameters. */
    public void updateFrameLayout() {
        if (layout != null) {
            windowManager.updateViewLayout(layout, layoutParams);
        }
    }

    public WicLayoutBase getWicLayoutBase() { return wicLayoutBase; }

    public void destroy(boolean removeAll, String from) {
        if (layout != null) {
            windowManager.removeView(layout);
            layout = null;
            wicLayoutBase = null;
        }
    }

    public boolean isWicCreated() { return layout != null; }
    /** Whether the after-call screen showed or was held back; this window does not change with it. */
    public void setAcShown(boolean shown) { }
    public void setAcWasBlocked() { }
}
