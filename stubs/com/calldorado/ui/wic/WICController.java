package com.calldorado.ui.wic;

import android.content.Context;

/**
 * Stand-in for the caller-ID SDK's controller of the window shown during a call (the SDK is not in
 * the tree). It keeps the window's state for the call flow; it has no window of its own to show.
 */
public class WICController {
    private boolean created;
    private boolean acShown;
    private boolean acWasBlocked;

    public WICController(Context context) {
    }

    public interface OnWicVisible {
        void onVisible();
    }

    public void create(Context context, OnWicVisible onVisible) {
        created = true;
        acShown = false;
        acWasBlocked = false;
    }

    public void destroy(boolean removeAll, String from) {
        created = false;
    }

    public boolean isWicCreated() { return created; }
    public void setAcShown(boolean shown) { acShown = shown; }
    public void setAcWasBlocked() { acWasBlocked = true; }
}
