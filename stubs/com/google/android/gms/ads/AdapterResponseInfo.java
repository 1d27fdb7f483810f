// Stand-in for the ads SDK's AdapterResponseInfo (com.google.android.gms.ads), which no registry
// here serves: the ad source that filled a request. No ad loads in this build, so none exists.
package com.google.android.gms.ads;

public abstract class AdapterResponseInfo {
    public abstract String getAdSourceName();
}
