/*
 * Gson maps the top-level JSON onto this wrapper.
 */
package com.dramezo.stickynotepad.setupAds.moregetdata;

import java.util.List;

/**
 * The more-apps answer: {"data": [ {"appIcon": ..., "appName": ..., ...}, ... ]}.
 */
public class MoreAppAds {
    /**
     * Stays null when the answer has no "data" key.
     */
    private List<MoreAppAdsData> data;

    public List<MoreAppAdsData> getData() {
        return data;
    }
}
