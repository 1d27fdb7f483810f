/*
 * Wraps two WebViewCompat calls. One injects a script that runs at document start for any origin,
 * matched by the "*" rule. The other registers a named JavaScript message listener limited to the
 * given origin rules.
 */
package com.iab.omid.library.amazon.utils;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.webkit.WebViewCompat;

import java.util.Collections;
import java.util.Set;

public class WebViewBridge {

  public void injectScript(@NonNull WebView webView, @NonNull String script) {
    WebViewCompat.addDocumentStartJavaScript(webView, script, Collections.singleton("*"));
  }

  public void addMessageListener(@NonNull WebView webView, @NonNull String jsObjectName, @NonNull Set<String> allowedOriginRules, @NonNull WebViewCompat.WebMessageListener listener) {
    WebViewCompat.addWebMessageListener(webView, jsObjectName, allowedOriginRules, listener);
  }


}
