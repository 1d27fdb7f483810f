// Stand-in for the ads SDK's NativeAdView (com.google.android.gms.ads), which no registry here serves:
// a plain frame that holds an ad's views so the app's layouts inflate. It shows no ads.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
