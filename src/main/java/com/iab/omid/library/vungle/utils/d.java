/*
 * Writes library log lines under the tag OMIDLIB at info, error and warning levels. Each method
 * checks a shared static switch before writing.
 */
package com.iab.omid.library.vungle.utils;

import android.text.TextUtils;
import android.util.Log;

public final class d
{
    public static void OooO00o(String pMessage)
    {
        // Logs only when the static flag OooO00o is set and the message is non-empty;
        // TextUtils.isEmpty counts null as empty.
        if (com.iab.omid.library.vungle.a_2.OooO00o && !TextUtils.isEmpty(pMessage))
        {
            Log.i("OMIDLIB", pMessage);
        }
    }

    // An error that carries an exception is logged even when logging is switched off.
    public static void OooO0O0(String pMessage, Exception pException)
    {
        if ((com.iab.omid.library.vungle.a_2.OooO00o && !TextUtils.isEmpty(pMessage)) || pException != null)
        {
            Log.e("OMIDLIB", pMessage, pException);
        }
    }

    public static void OooO0OO(String pMessage)
    {
        if (com.iab.omid.library.vungle.a_2.OooO00o && !TextUtils.isEmpty(pMessage))
        {
            Log.w("OMIDLIB", pMessage);
        }
    }
}
