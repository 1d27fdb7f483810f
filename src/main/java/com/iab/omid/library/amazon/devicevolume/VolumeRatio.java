/*
 * Turns a volume step and its maximum into a ratio in 0..1: 7 of 15 gives about 0.467, 20 of 15 is
 * clamped to 1, and a zero or negative input gives 0.
 */
package com.iab.omid.library.amazon.devicevolume;

public class VolumeRatio
{
    public float calculateVolumeRatio(final int currentVolume, final int maxVolume) {
        if (maxVolume > 0 && currentVolume > 0) {
            final float volume = currentVolume / (float)maxVolume;
            if (volume > 1.0f) {
                return 1.0f;
            }
            return volume;
        }
        else {
            return 0.0f;
        }
    }
}
