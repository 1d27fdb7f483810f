// Stand-in for the AppLovin MAX SDK's MaxAd (com.applovin.mediation), which no registry here serves:
// a paid ad and its revenue. Ads never fill in this build, so none exists.
package com.applovin.mediation;

public interface MaxAd {
    MaxAdFormat getFormat();

    String getAdUnitId();

    String getNetworkName();

    double getRevenue();

    String getRevenuePrecision();
}
