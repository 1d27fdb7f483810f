/*
 * Builds a VolumeObserver from a handler, context, ratio calculator and listener, passing each
 * argument through unchanged.
 */
package com.iab.omid.library.amazon.devicevolume;

import android.content.Context;
import android.os.Handler;

public class VolumeObserverFactory
{
    public VolumeObserver createVolumeObserver(final Handler handler, final Context context, final VolumeRatio volumeRatio, final c volumeListener) {
        return new VolumeObserver(handler, context, volumeRatio, volumeListener);
    }
}
