package com.iab.omid.library.vungle.internal;

import com.iab.omid.library.vungle.adsession.a_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Stand-in for the ad-measurement SDK's session registry in its second copy (an ad service, not
 * rebuilt): the sessions created so far.
 */
public class c {

    public static final c instance = new c();
    public final ArrayList<a_2> sessions = new ArrayList<>();

    public static c OooO0o0() {
        return instance;
    }

    public Collection<a_2> OooO0OO() {
        return Collections.unmodifiableCollection(sessions);
    }
}
