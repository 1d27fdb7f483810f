package com.iab.omid.library.amazon.adsession;

import android.webkit.WebView;

import com.iab.omid.library.amazon.internal.WebViewBridge;
import com.iab.omid.library.amazon.utils.ViewStateUtils;

import org.json.JSONObject;

import java.util.Date;

/**
 * Stand-in for the ad-measurement SDK's per-session state publisher (an ad service, not rebuilt):
 * hands each state change to the session's web view through WebViewBridge.
 */
public class StatePublisher {

    public final WebView webView;
    public final String adSessionId;
    public Object adEvents;
    public Object mediaEvents;

    public StatePublisher(WebView webView, String adSessionId) {
        this.webView = webView;
        this.adSessionId = adSessionId;
    }

    public Object getAdEvents() {
        return adEvents;
    }

    public Object getMediaEvents() {
        return mediaEvents;
    }

    // device volume
    public void OooO0O0(float volume) {
        WebViewBridge.getInstance().setDeviceVolume(webView, adSessionId, volume);
    }

    // app foreground state
    public void OooOOOO(boolean foreground) {
        WebViewBridge.getInstance().setState(webView, adSessionId, foreground ? "foregrounded" : "backgrounded");
    }

    // last time the app came to the foreground
    public void OooOOO0(Date lastActivity) {
        JSONObject timeData = new JSONObject();
        ViewStateUtils.putSafely(timeData, "timestamp", lastActivity.getTime());
        WebViewBridge.getInstance().setLastActivity(webView, timeData);
    }
}
