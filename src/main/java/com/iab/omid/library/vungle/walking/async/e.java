/*
 * Runs as a background task that serialises the inherited JSON object OooO0Oo to a string. After
 * the background step, it passes that string to every session from the manager whose OooOOOo()
 * value is in the inherited set OooO0OO. The superclass's onPostExecute runs afterwards.
 */
package com.iab.omid.library.vungle.walking.async;

import com.iab.omid.library.vungle.internal.c;

import java.util.HashSet;

import org.json.JSONObject;

public class e extends a_2
{
    public e(b.b_2 pTreeWalkerTimeLogger, HashSet<String> pSessions, JSONObject pEventsJSON, long pStartTime)
    {
        super(pTreeWalkerTimeLogger, pSessions, pEventsJSON, pStartTime);
    }

    @Override
    public void onPostExecute(String pEvents)
    {
        // Unlike the sibling task f, this task dispatches without checking the string for
        // emptiness, and it does so before the superclass's post-execute step.
        OooO0o0(pEvents);
        super.onPostExecute(pEvents);
    }

    @Override
    public String doInBackground(Object... pParams)
    {
        return OooO0Oo.toString();
    }

    public final void OooO0o0(String pEvents)
    {
        c lSessionManager = c.OooO0o0();
        // OooO0o0() on c may return null, and then nothing is dispatched.
        if (lSessionManager != null)
        {
            for (com.iab.omid.library.vungle.adsession.a_2 session : lSessionManager.OooO0OO())
            {
                if (OooO0OO.contains(session.OooOOOo()))
                {
                    session.OooOOo0().OooOO0O(pEvents, OooO0o0);
                }
            }
        }
    }
}
