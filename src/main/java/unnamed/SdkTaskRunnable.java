/*
 * When run, passes the held sdk object to the static method OooO00o of its class.
 */
package unnamed;

public final class SdkTaskRunnable implements Runnable {
    public final com.applovin.impl.sdk.f sdk;

    public SdkTaskRunnable(com.applovin.impl.sdk.f sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void run() {
        com.applovin.impl.sdk.f.OooO00o(this.sdk);
    }
}
