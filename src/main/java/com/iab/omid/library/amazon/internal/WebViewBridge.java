/*
 * Turns native calls into JavaScript calls on a bridge object inside a WebView page. Each public
 * method passes a method name and arguments to callBridge. callBridge builds a guarded call
 * string, appendArguments writes out each argument, and executeScript runs the result on the
 * WebView's handler thread, posting it when the caller is on another thread. evaluateScript uses
 * evaluateJavascript and falls back to a javascript: URL if that throws IllegalStateException.
 * Most methods pass the session id last; startSession passes it first and setLastActivity leaves
 * it out.
 */
package com.iab.omid.library.amazon.internal;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.iab.omid.library.amazon.adsession.ErrorType;

import org.json.JSONObject;

public class WebViewBridge {

    /**
     * Created eagerly and shared through getInstance.
     */
    public static WebViewBridge instance = new WebViewBridge();


    public WebViewBridge() {
    }

    public static final WebViewBridge getInstance() {
        return instance;
    }

    public void init(WebView webView, String adSessionId, JSONObject initData) {
        this.callBridge(webView, "init", initData, adSessionId);
    }

    public void startSession(final WebView webView, String adSessionId, JSONObject context, JSONObject configuration, JSONObject environment) {
        this.callBridge(webView, "startSession", adSessionId, context, configuration, environment);
    }

    public void setNativeViewHierarchy(WebView webView, String adSessionId, String hierarchyString) {
        this.callBridge(webView, "setNativeViewHierarchy", hierarchyString, adSessionId);
    }

    public void finishSession(WebView webView, String adSessionId) {
        this.callBridge(webView, "finishSession", adSessionId);
    }

    public void setDeviceVolume(WebView webView, String adSessionId, float volume) {
        // The float is written in its Java text form, so 0.5f becomes 0.5.
        this.callBridge(webView, "setDeviceVolume", volume, adSessionId);
    }

    public void sendError(WebView webView, String adSessionId, ErrorType errorType, String message) {
        // The error type is sent as its toString text, which appendArguments quotes unless it
        // starts with "{".
        this.callBridge(webView, "error", errorType.toString(), message, adSessionId);
    }

    public void publishMediaEvent(WebView webView, String adSessionId, String event, @Nullable JSONObject data) {
        this.callBridge(webView, "publishMediaEvent", event, data, adSessionId);
    }

    public void publishImpressionEvent(WebView webView, String adSessionId) {
        this.callBridge(webView, "publishImpressionEvent", adSessionId);
    }

    public void publishLoadedEvent(WebView webView, String adSessionId, @Nullable JSONObject data) {
        this.callBridge(webView, "publishLoadedEvent", data, adSessionId);
    }

    public void setState(WebView webView, String adSessionId, String data) {
        this.callBridge(webView, "setState", data, adSessionId);
    }

    public void setLastActivity(WebView webView, @NonNull JSONObject timeData) {
        this.callBridge(webView, "setLastActivity", timeData);
    }

    public void injectVerificationScript(WebView webView, String scriptSrc, String injectionAnchorId) {
        // Nothing is injected if scriptSrc is null or the anchor id is null or empty.
        if (scriptSrc != null && !TextUtils.isEmpty(injectionAnchorId)) {
            // The script defines an injectionId getter that reads the data-injection-id attribute
            // of the script now running, then appends a script element with the given src and
            // injection id to the document body.
            String script = "(function() {this.omidVerificationProperties = this.omidVerificationProperties || {};Object.defineProperty(this.omidVerificationProperties, 'injectionId', {get: function() {var currentScript = document && document.currentScript;return currentScript && currentScript.getAttribute('data-injection-id');}, configurable: true});var script = document.createElement('script');script.setAttribute(\"type\",\"text/javascript\");script.setAttribute(\"src\",\"%SCRIPT_SRC%\");script.setAttribute(\"data-injection-id\",\"%INJECTION_ID%\");document.body.appendChild(script);})();";
            // Placeholders are filled by plain text replacement; the values go in exactly as
            // given.
            script = script.replace("%SCRIPT_SRC%", scriptSrc).replace("%INJECTION_ID%", injectionAnchorId);
            this.evaluateScript(webView, script);
        }

    }

    @VisibleForTesting
    public void callBridge(final WebView webView, String methodName, Object... params) {
        // A null WebView is only logged; no script runs and nothing is thrown.
        if(null != webView) {
            StringBuilder script = new StringBuilder(128);
            // The call sits inside a check that the bridge object exists, so a page without it
            // skips the call instead of failing.
            script.append("if(window.omidBridge!==undefined){omidBridge.").append(methodName).append("(");
            this.appendArguments(script, params);
            script.append(")}");

            this.executeScript(webView, script);
        } else {
            com.iab.omid.library.amazon.utils.OmidLogger.info("The WebView is null for " + methodName);
        }
    }

    // Runs the script on the WebView's thread when called from another thread
    @VisibleForTesting
    public void executeScript(final WebView webView, final StringBuilder script) {

        final String scriptString = script.toString();

        // getHandler returns null when the view is not attached to a window, and then the script
        // runs directly on the calling thread.
        Handler handler = webView.getHandler();
        // Comparing loopers shows whether the caller is already on the WebView's thread; if it is,
        // the script runs synchronously.
        if ((handler != null) && (Looper.myLooper() != handler.getLooper())) {
            handler.post(new Runnable() {

                public void run() {
                    evaluateScript(webView, scriptString);
                }
            });
        } else {
            this.evaluateScript(webView, scriptString);
        }

    }

    @VisibleForTesting
    public void appendArguments(StringBuilder script, Object[] params) {
        // A null or empty params array leaves "(" followed directly by ")", which is a call with
        // no arguments.
        if (params != null && params.length > 0) {

            Object[] args = params;
            int count = params.length;

            for (int index = 0; index < count; ++index) {
                Object p = args[index];
                // A null argument becomes the JavaScript literal null.
                if (p == null) {
                    script.append("null");
                } else if (p instanceof String) {
                    String stringParam = p.toString();
                    // A string starting with "{" is inserted raw as an object literal; any other
                    // string is wrapped in double quotes.
                    if (stringParam.startsWith("{")) {
                        script.append(stringParam);
                    } else {
                        script.append('"').append(stringParam).append('"');
                    }
                } else {
                    // Other values such as JSONObject or Float are written with their toString, so
                    // a JSONObject appears as its JSON text.
                    script.append(p);
                }

                script.append(",");
            }

            // Drops the comma after the last argument; for example ("x", null, 0.5f) becomes
            // "x",null,0.5.
            script.setLength(script.length() - 1);
        }

    }

    public boolean evaluateScript(WebView webView, String script) {
        // Returns false without running anything for a null WebView or an empty script.
        if (webView != null && !TextUtils.isEmpty(script)) {
            try {
                webView.evaluateJavascript(script, null);
            } catch (IllegalStateException e) {
                // The fallback runs the same script by loading it as a javascript: URL.
                webView.loadUrl("javascript: " + script);
            }

            // True means the script was handed to the WebView, not that it ran without error.
            return true;
        } else {
            return false;
        }
    }
}
