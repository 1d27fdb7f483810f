/*
 * Precondition guards for the public API. A violated argument rule throws
 * IllegalArgumentException, and a call in the wrong SDK or session state throws
 * IllegalStateException. Callers invoke these before changing state, so a failed check leaves
 * everything as it was.
 */
package com.iab.omid.library.amazon.utils;

import android.text.TextUtils;

import com.iab.omid.library.amazon.Omid;
import com.iab.omid.library.amazon.adsession.AdSessionInternal;
import com.iab.omid.library.amazon.adsession.CreativeType;
import com.iab.omid.library.amazon.adsession.ImpressionType;
import com.iab.omid.library.amazon.adsession.Owner;

public class Validation {

    public static void checkNotNull(Object obj, String message) {
        if (null == obj) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Null and the empty string both fail.
     */
    public static void checkNotEmpty(String string, String message) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * The string must be non-null, because its length is read directly.
     */
    public static void checkMaxLength(String string, int length, String message) {
        if (string.length() > length) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * A NONE owner is always rejected. Either type may be DEFINED_BY_JAVASCRIPT only when the
     * owner is not NATIVE. For example, a NATIVE owner with a DEFINED_BY_JAVASCRIPT creative type
     * throws.
     */
    public static void checkImpressionTypes(Owner impressionOwner, CreativeType creativeType, ImpressionType impressionType) {

        if (impressionOwner == Owner.NONE) {
            throw new IllegalArgumentException("Impression owner is none");
        }
        if (creativeType == CreativeType.DEFINED_BY_JAVASCRIPT && impressionOwner == Owner.NATIVE) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
        if (impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT && impressionOwner == Owner.NATIVE) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
    }


    public static void checkOmidActivated() {
        if (!Omid.isActive()) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
    }

    public static void checkSessionNotStarted(AdSessionInternal sessionInternal) {
        if (sessionInternal.isStarted()) {
            throw new IllegalStateException("AdSession is started");
        }
    }

    public static void checkSessionNotFinished(AdSessionInternal sessionInternal) {
        if (sessionInternal.isFinished()) {
            throw new IllegalStateException("AdSession is finished");
        }

    }

    /**
     * Checks started before not-finished, so a session that was never started reports "not
     * started" even if it is also finished.
     */
    public static void checkSessionActive(AdSessionInternal sessionInternal) {
        checkSessionStarted(sessionInternal);
        checkSessionNotFinished(sessionInternal);
    }

    public static void checkSessionStarted(AdSessionInternal sessionInternal) {
        if (!sessionInternal.isStarted()) {
            throw new IllegalStateException("AdSession is not started");
        }
    }

    /**
     * Throws unless the session reports a native impression owner.
     */
    public static void checkNativeSession(AdSessionInternal sessionInternal) {
        if (!sessionInternal.isNativeImpressionOwner()) {
            throw new IllegalStateException("Impression event is not expected from the Native AdSession");
        }
    }

    /**
     * Throws unless the session reports native ownership of media events.
     */
    public static void checkJavaScriptSession(AdSessionInternal sessionInternal) {
        if (!sessionInternal.isNativeMediaEventsOwner()) {
            throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
        }
    }

    /**
     * Each session's publisher may hold at most one AdEvents. Creating a second one is refused
     * here.
     */
    public static void checkAdEventsAbsent(AdSessionInternal sessionInternal) {
        if (sessionInternal.getStatePublisher().getAdEvents() != null) {
            throw new IllegalStateException("AdEvents already exists for AdSession");
        }
    }

    public static void checkMediaEventsAbsent(AdSessionInternal sessionInternal) {
        if (sessionInternal.getStatePublisher().getMediaEvents() !=null) {
            throw new IllegalStateException("MediaEvents already exists for AdSession");
        }
    }
}
