/*
 * Holds one process-wide Context in a static singleton. setContext stores the application context
 * of whatever context it is given, so a passed-in activity is not kept itself, and null clears the
 * stored value.
 */
package com.iab.omid.library.amazon.internal;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppContextHolder
{
    @SuppressLint({ "StaticFieldLeak" })
    public static AppContextHolder instance;
    public Context appContext;
    
    static {
        AppContextHolder.instance = new AppContextHolder();
    }
    
    public static AppContextHolder getInstance() {
        return AppContextHolder.instance;
    }
    
    public Context getContext() {
        return this.appContext;
    }
    
    public void setContext(final Context context) {
        if (context != null) {
            this.appContext = context.getApplicationContext();
        }
        else {
            this.appContext = null;
        }
    }
}
