/*
 * Gson fills these fields by matching JSON keys to field names.
 */
package com.dramezo.stickynotepad.setupAds.moregetdata;

/**
 * One house ad for another app: icon and banner image URLs, name, description and store link.
 */
public class MoreAppAdsData {
    /**
     * Renaming a field breaks parsing of its key, and a key missing from the JSON leaves its field
     * null.
     */
    private String appIcon;
    private String appName;
    private String appDescription;
    private String appBanner;
    private String appLink;

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getAppBanner() {
        return appBanner;
    }

    public String getAppLink() {
        return appLink;
    }
}
