package com.iab.omid.library.amazon.adsession;

import android.view.View;
import android.webkit.WebView;

import com.iab.omid.library.amazon.internal.SessionRegistry;

import java.util.UUID;

/**
 * Stand-in for the ad-measurement SDK's ad session (an ad service, not rebuilt). A new session is
 * registered with SessionRegistry; it counts as started while the registry runs it and as finished
 * once the registry has dropped it. Its StatePublisher reports to the measurement web view.
 */
public class a_2 implements AdSessionInternal {

    public final String adSessionId = UUID.randomUUID().toString();
    public final com.iab.omid.library.amazon.weakreference.a_2 adView;
    public final Owner impressionOwner;
    public final Owner mediaEventsOwner;
    public final StatePublisher statePublisher;

    public a_2(View adView, WebView webView, Owner impressionOwner, Owner mediaEventsOwner) {
        this.adView = new com.iab.omid.library.amazon.weakreference.a_2(adView);
        this.impressionOwner = impressionOwner;
        this.mediaEventsOwner = mediaEventsOwner;
        this.statePublisher = new StatePublisher(webView, adSessionId);
        SessionRegistry.getInstance().addSession(this);
    }

    @Override
    public View getAdView() {
        return adView.get();
    }

    public View OooOOo() {
        return getAdView();
    }

    @Override
    public StatePublisher getStatePublisher() {
        return statePublisher;
    }

    public StatePublisher OooO0o() {
        return statePublisher;
    }

    @Override
    public boolean isStarted() {
        return SessionRegistry.getInstance().getRunningSessions().contains(this);
    }

    @Override
    public boolean isFinished() {
        return !SessionRegistry.getInstance().getAllSessions().contains(this);
    }

    @Override
    public boolean isNativeImpressionOwner() {
        return impressionOwner == Owner.NATIVE;
    }

    @Override
    public boolean isNativeMediaEventsOwner() {
        return mediaEventsOwner == Owner.NATIVE;
    }
}
