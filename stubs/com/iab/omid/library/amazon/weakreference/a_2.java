package com.iab.omid.library.amazon.weakreference;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the ad-measurement SDK's weak view reference (an ad service, not rebuilt), so a
 * registered view can still be collected.
 */
public final class a_2 extends WeakReference<View> {

    public a_2(View view) {
        super(view);
    }
}
