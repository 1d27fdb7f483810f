package com.calldorado.ui.views;

import android.content.Context;
import android.widget.EdgeEffect;

/** Stand-in for the caller-ID SDK's overscroll glow of its lists (the SDK is not in the tree): the system's. */
public class CdoEdgeEffect extends EdgeEffect {

    public CdoEdgeEffect(Context context) {
        super(context);
    }
}
