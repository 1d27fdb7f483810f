package com.iab.omid.library.vungle.adsession;

import com.iab.omid.library.vungle.internal.c;

import java.util.UUID;

/**
 * Stand-in for the ad-measurement SDK's ad session in its second copy (an ad service, not
 * rebuilt). A new session is registered with internal.c.
 */
public class a_2 {

    public final String adSessionId = UUID.randomUUID().toString();
    public final Owner impressionOwner;
    public final Owner mediaEventsOwner;
    public final StatePublisher statePublisher = new StatePublisher();
    public boolean started;
    public boolean finished;

    public a_2(Owner impressionOwner, Owner mediaEventsOwner) {
        this.impressionOwner = impressionOwner;
        this.mediaEventsOwner = mediaEventsOwner;
        c.OooO0o0().sessions.add(this);
    }

    // session id
    public String OooOOOo() {
        return adSessionId;
    }

    public StatePublisher OooOOo0() {
        return statePublisher;
    }

    // started
    public boolean OooOoO0() {
        return started;
    }

    // finished
    public boolean OooOo0O() {
        return finished;
    }

    // native code owns impressions
    public boolean OooOo0o() {
        return impressionOwner == Owner.NATIVE;
    }

    // native code owns media events
    public boolean OooOo() {
        return mediaEventsOwner == Owner.NATIVE;
    }
}
