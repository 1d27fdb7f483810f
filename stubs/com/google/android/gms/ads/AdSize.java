// Stand-in for the ads SDK's AdSize (com.google.android.gms.ads), which no registry here serves:
// a width and height in dp; an anchored adaptive banner is the given width and 50 dp high.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Always 50 dp high, unlike the SDK, which sizes by the screen.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
