/*
 * Lazily creates one shared Volley request queue that sends requests through a HurlStack with a
 * TLS socket factory. Every request is tagged before it is queued.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class RequestManager {
    public static RequestManager instance;
    public Context context;
    public RequestQueue requestQueue;

    public RequestManager(Context context) {
        this.context = context;
        this.requestQueue = getRequestQueue();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; the Context from the
     * first call is the one kept.
     */
    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context);
        }
        return instance;
    }

    /**
     * Returns null when TLS is unavailable or initialization fails, so the HurlStack then receives
     * a null factory.
     */
    public static SSLSocketFactory createSslSocketFactory() {
        SSLContext sslContext;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // Default trust managers validate the server certificate chain
            sslContext.init(null, null, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            return null;
        }
        // Reached only after a NoSuchAlgorithmException has been printed.
        return null;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue =
                    Volley.newRequestQueue(context, new HurlStack(null, createSslSocketFactory()));
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Every request gets the same tag, so RequestQueue.cancelAll(ContentValues.TAG) would
        // cancel all requests added here.
        req.setTag(ContentValues.TAG);
        getRequestQueue().add(req);
    }
}
