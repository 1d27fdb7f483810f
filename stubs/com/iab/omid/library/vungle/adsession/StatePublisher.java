package com.iab.omid.library.vungle.adsession;

/**
 * Stand-in for the ad-measurement SDK's per-session state publisher in its second copy (an ad
 * service, not rebuilt): keeps the last view states the tree walk tasks sent and when.
 */
public class StatePublisher {

    public Object adEvents;
    public Object mediaEvents;
    public String viewStates;
    public long walkTime;

    public Object OooOOoo() {
        return adEvents;
    }

    public Object OooOo00() {
        return mediaEvents;
    }

    // every walk's view states
    public void OooOO0O(String viewStates, long walkTime) {
        this.viewStates = viewStates;
        this.walkTime = walkTime;
    }

    // the view states of a walk that changed them
    public void OooOOo0(String viewStates, long walkTime) {
        this.viewStates = viewStates;
        this.walkTime = walkTime;
    }
}
