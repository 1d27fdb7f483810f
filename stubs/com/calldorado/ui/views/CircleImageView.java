package com.calldorado.ui.views;

import android.content.Context;

/**
 * Stand-in for the caller-ID SDK's round image view (the SDK is not in the tree): the served
 * de.hdodenhof CircleImageView, which has the border and fill members the SDK's callers use.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }
}
