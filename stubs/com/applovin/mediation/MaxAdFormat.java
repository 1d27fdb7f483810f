// Stand-in for the AppLovin MAX SDK's MaxAdFormat (com.applovin.mediation), which no registry here
// serves: an ad format and its label.
package com.applovin.mediation;

/**
 * This stub has a private constructor and no format constants, so no instance exists, unlike the
 * MAX SDK, which offers formats such as BANNER.
 */
public final class MaxAdFormat {
    private final String label;

    private MaxAdFormat(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
