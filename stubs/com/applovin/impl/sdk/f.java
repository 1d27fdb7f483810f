// Stand-in for an internal of the AppLovin SDK (com.applovin.impl.sdk.f), which no registry here
// serves: the SDK part whose task SdkTaskRunnable posts. No AppLovin SDK runs here, so the task
// has nothing to do.
package com.applovin.impl.sdk;

public class f {
    public static void OooO00o(f sdk) {
    }
}
