package com.iab.omid.library.vungle.walking.async;

import android.os.AsyncTask;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * Stand-in for the ad-measurement SDK's tree walk publishing task in its second copy (an ad
 * service, not rebuilt): a task that serialises a walk's view states off the main thread and hands
 * them to the listed sessions.
 */
public abstract class a_2 extends AsyncTask<Object, Void, String> {

    public final b.b_2 OooO0O0;
    public final HashSet<String> OooO0OO;
    public final JSONObject OooO0Oo;
    public final long OooO0o0;

    public a_2(b.b_2 treeWalker, HashSet<String> sessionIds, JSONObject viewStates, long startTime) {
        this.OooO0O0 = treeWalker;
        this.OooO0OO = sessionIds;
        this.OooO0Oo = viewStates;
        this.OooO0o0 = startTime;
    }
}
