/*
 * Holds static precondition checks for ad sessions and their arguments. Each method returns
 * normally when its rule holds and otherwise throws IllegalStateException for a wrong session
 * state or IllegalArgumentException for a bad argument. Some checks combine: OooO0OO runs the
 * started check and then the not-finished check. Callers put these checks at the top of API
 * methods so that a bad call fails before any state changes.
 */
package com.iab.omid.library.vungle.utils;

import android.text.TextUtils;

import com.iab.omid.library.vungle.Omid;
import com.iab.omid.library.vungle.adsession.CreativeType;
import com.iab.omid.library.vungle.adsession.ImpressionType;
import com.iab.omid.library.vungle.adsession.Owner;

public class g
{
    // Throws unless the session has been started.
    public static void OooO(com.iab.omid.library.vungle.adsession.a_2 pAdSession)
    {
        if (!pAdSession.OooOoO0())
        {
            throw new IllegalStateException("AdSession is not started");
        }
    }

    // Throws unless the SDK has been activated.
    public static void OooO00o()
    {
        if (!Omid.OooO0OO())
        {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
    }

    /**
     * Tests run in order, so Owner.NONE is reported first whatever the other two values are. For
     * example, owner NATIVE with CreativeType.DEFINED_BY_JAVASCRIPT throws, while any owner other
     * than NONE or NATIVE passes every test.
     */
    public static void OooO0O0(Owner pOwner, CreativeType pCreativeType, ImpressionType pImpressionType)
    {
        if (pOwner == Owner.NONE)
        {
            throw new IllegalArgumentException("Impression owner is none");
        }
        else if (pCreativeType == CreativeType.DEFINED_BY_JAVASCRIPT && pOwner == Owner.NATIVE)
        {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be " +
                    "defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
        else if (pImpressionType == ImpressionType.DEFINED_BY_JAVASCRIPT && pOwner == Owner.NATIVE)
        {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be " +
                    "defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
    }

    // Throws unless the session is started and not yet finished.
    public static void OooO0OO(com.iab.omid.library.vungle.adsession.a_2 pAdSession)
    {
        // Checking started first means a session that was never started reports "not started",
        // even if it is also marked finished.
        OooO(pAdSession);
        OooO0oO(pAdSession);
    }

    public static void OooO0Oo(Object pObject, String pMessage)
    {
        // Throws with the caller's message, so each call site sets its own error text.
        if (pObject == null)
        {
            throw new IllegalArgumentException(pMessage);
        }
    }

    public static void OooO0o(String pString, String pMessage)
    {
        // Null and the empty string both fail, because TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(pString))
        {
            throw new IllegalArgumentException(pMessage);
        }
    }

    public static void OooO0o0(String pString, int pMaxLength, String pMessage)
    {
        // A length equal to the limit passes: with pMaxLength 256, a 256-character string is
        // accepted and 257 throws. A null string throws NullPointerException here instead of
        // IllegalArgumentException.
        if (pString.length() > pMaxLength)
        {
            throw new IllegalArgumentException(pMessage);
        }
    }

    // Throws when the session has already finished.
    public static void OooO0oO(com.iab.omid.library.vungle.adsession.a_2 pAdSession)
    {
        if (pAdSession.OooOo0O())
        {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    // Throws when the session has already been started.
    public static void OooO0oo(com.iab.omid.library.vungle.adsession.a_2 pAdSession)
    {
        if (pAdSession.OooOoO0())
        {
            throw new IllegalStateException("AdSession is started");
        }
    }

    public static void OooOO0(com.iab.omid.library.vungle.adsession.a_2 pAdSession)
    {
        if (!pAdSession.OooOo0o())
        {
            throw new IllegalStateException("Impression event is not expected from the Native AdSession");
        }
    }

    public static void OooOO0O(com.iab.omid.library.vungle.adsession.a_2 pAdSession)
    {
        if (!pAdSession.OooOo())
        {
            throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
        }
    }

    public static void OooOO0o(com.iab.omid.library.vungle.adsession.a_2 pAdSession)
    {
        // Passes only while OooOOoo() on the session's OooOOo0() object is still null, so a second
        // call after one has been set throws.
        if (pAdSession.OooOOo0().OooOOoo() != null)
        {
            throw new IllegalStateException("AdEvents already exists for AdSession");
        }
    }

    public static void OooOOO0(com.iab.omid.library.vungle.adsession.a_2 pAdSession)
    {
        // Same pattern as the check above, but reading OooOo00() on the same object.
        if (pAdSession.OooOOo0().OooOo00() != null)
        {
            throw new IllegalStateException("MediaEvents already exists for AdSession");
        }
    }
}
