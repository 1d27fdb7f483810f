/*
 * Casts any object to WebViewRenderProcessClient; null passes through as null, and any other type
 * throws ClassCastException.
 */
package unnamed;

import android.webkit.WebViewRenderProcessClient;

public final class WebViewRenderProcessHelper {
  public static WebViewRenderProcessClient toRenderProcessClient(Object o) {
    return (WebViewRenderProcessClient) o;
  }
}
