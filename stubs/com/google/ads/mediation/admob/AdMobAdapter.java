// Stand-in for the AdMob mediation adapter (com.google.ads.mediation.admob), which no registry here
// serves: only its class names the network extras in an ad request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
