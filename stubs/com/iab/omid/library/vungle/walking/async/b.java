package com.iab.omid.library.vungle.walking.async;

import org.json.JSONObject;

/**
 * Stand-in for the ad-measurement SDK's tree walk task holder in its second copy (an ad service,
 * not rebuilt): only the walker's interface the tasks call.
 */
public class b {

    public interface b_2 {

        // the view states of the last walk
        JSONObject a();

        void a(JSONObject viewStates);
    }
}
