package com.iab.omid.library.amazon.adsession;

import android.view.View;

/**
 * Stand-in for the ad-measurement SDK's ad session as Validation and RootViewTraverser see it (an
 * ad service, not rebuilt); a_2 is the session.
 */
public interface AdSessionInternal {

    View getAdView();

    boolean isStarted();

    boolean isFinished();

    boolean isNativeImpressionOwner();

    boolean isNativeMediaEventsOwner();

    StatePublisher getStatePublisher();
}
