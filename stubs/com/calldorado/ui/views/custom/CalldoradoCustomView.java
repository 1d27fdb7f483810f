package com.calldorado.ui.views.custom;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the caller-ID SDK's base of the views a host app shows on the after-call screen
 * (the SDK is not in the tree). The host overrides getRootView to build its view, and
 * executeOnDestroy to release it when the screen closes.
 */
public class CalldoradoCustomView extends FrameLayout {

    public CalldoradoCustomView(Context context) {
        super(context);
    }

    /** The view to show; by default this view itself. */
    @Override
    public View getRootView() {
        return this;
    }

    public void executeOnDestroy() {
    }
}
