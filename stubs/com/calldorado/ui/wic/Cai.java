package com.calldorado.ui.wic;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;

/**
 * Stand-in for the caller-ID SDK's touch listener of the window shown during a call (the SDK is
 * not in the tree): a drag moves the window, and where it is let go is kept as its position
 * (y, and x from the window's end edge). Taps go to the gesture detector, when one is given.
 */
public class Cai implements View.OnTouchListener {
    private final GestureDetector gestureDetector;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams layoutParams;
    private final View window;
    private final Configs configs;
    private int startX;
    private int startY;
    private float touchX;
    private float touchY;

    /** The flag and the view after the window manager are the SDK's; this stand-in does not use them. */
    public Cai(Context context, boolean flag, GestureDetector gestureDetector, WindowManager windowManager,
               View unused, WindowManager.LayoutParams layoutParams, View window) {
        this.gestureDetector = gestureDetector;
        this.windowManager = windowManager;
        this.layoutParams = layoutParams;
        this.window = window;
        configs = CalldoradoApplication.getInstance(context).getConfigs();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = layoutParams.x;
                startY = layoutParams.y;
                touchX = event.getRawX();
                touchY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                layoutParams.x = startX - (int) (event.getRawX() - touchX);
                layoutParams.y = startY + (int) (event.getRawY() - touchY);
                windowManager.updateViewLayout(window, layoutParams);
                return true;
            case MotionEvent.ACTION_UP:
                configs.dRj().mvI(layoutParams.y);
                configs.dRj().PdM(layoutParams.x);
                return true;
            default:
                return false;
        }
    }
}
