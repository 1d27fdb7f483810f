// Stand-in for the ads SDK's ResponseInfo (com.google.android.gms.ads), which no registry here
// serves: what answered an ad request. No ad loads in this build, so none exists.
package com.google.android.gms.ads;

public abstract class ResponseInfo {
    public abstract AdapterResponseInfo getLoadedAdapterResponseInfo();
}
