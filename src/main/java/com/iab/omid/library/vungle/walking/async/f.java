/*
 * Runs as a background task that serialises the inherited JSON object OooO0Oo, but only when it
 * differs from the state stored in OooO0O0. It then passes the string to the sessions whose
 * OooOOOo() value is in OooO0OO. An unchanged state yields null, and then no session is called.
 */
package com.iab.omid.library.vungle.walking.async;

import android.text.TextUtils;

import com.iab.omid.library.vungle.internal.c;

import java.util.HashSet;

import org.json.JSONObject;

public class f extends a_2
{
    public f(b.b_2 pTreeWalkerTimeLogger, HashSet<String> pSessions, JSONObject pEventsJSON, long pStartTime)
    {
        super(pTreeWalkerTimeLogger, pSessions, pEventsJSON, pStartTime);
    }

    private void OooO0o0(String pEvents)
    {
        c lSessionManager = c.OooO0o0();
        if (lSessionManager != null)
        {
            for (com.iab.omid.library.vungle.adsession.a_2 session : lSessionManager.OooO0OO())
            {
                if (OooO0OO.contains(session.OooOOOo()))
                {
                    session.OooOOo0().OooOOo0(pEvents, OooO0o0);
                }
            }
        }
    }

    @Override
    public void onPostExecute(String pEvents)
    {
        // A null result from doInBackground counts as empty, so an unchanged state skips dispatch
        // but still runs the superclass step.
        if (!TextUtils.isEmpty(pEvents))
        {
            OooO0o0(pEvents);
        }
        super.onPostExecute(pEvents);
    }

    @Override
    public String doInBackground(Object... pParams)
    {
        // Equal states return null before the store below, so the stored state changes only when a
        // new one differs.
        if (com.iab.omid.library.amazon.utils.ViewStateUtils.areViewStatesEqual(OooO0Oo, OooO0O0.a()))
        {
            return null;
        }
        // Stores the current object so the next run compares against it.
        OooO0O0.a(OooO0Oo);
        return OooO0Oo.toString();
    }
}
