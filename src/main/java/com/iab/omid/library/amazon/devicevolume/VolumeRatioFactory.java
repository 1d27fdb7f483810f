/*
 * Supplies a new VolumeRatio calculator on each call.
 */
package com.iab.omid.library.amazon.devicevolume;

public class VolumeRatioFactory
{
    public VolumeRatio createVolumeRatio() {
        return new VolumeRatio();
    }
}
