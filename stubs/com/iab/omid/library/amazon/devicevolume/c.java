package com.iab.omid.library.amazon.devicevolume;

/**
 * Stand-in for the ad-measurement SDK's device volume listener (an ad service, not rebuilt);
 * VolumeObserver reports to it and OmidController implements it.
 */
public interface c {

    // the new volume, 0..1
    void a(float volume);
}
