// Stand-in for the ads SDK's MediaView (com.google.android.gms.ads), which no registry here serves:
// a plain frame in the place of an ad's image or video so the app's layouts inflate. It shows no ads.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
