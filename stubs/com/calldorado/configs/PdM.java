package com.calldorado.configs;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.AdLoadingType;
import unnamed.AdProviderType;
import unnamed.AdProviderType2;
import unnamed.ToggleState;

/**
 * Stand-in for the caller-ID SDK's debug config (the SDK is not in the tree), kept in
 * SharedPreferences: the ad debug log that the ad callbacks append to, and the overrides the ads
 * debug pages set. The SDK reaches it by readable names in some places (the host app's ads page)
 * and by scrambled ones in others (the after-call ads page), and its setters and getters do not
 * share names: each setter here writes the value its getter reads back, as the pages pair them.
 * Unset texts are "", unset flags true, unset choices null.
 */
public class PdM {
    private final SharedPreferences prefs;

    public PdM(Context context) {
        prefs = context.getSharedPreferences("cdo_config_debug", Context.MODE_PRIVATE);
    }

    private String text(String key) { return prefs.getString(key, ""); }
    private boolean flag(String key) { return prefs.getBoolean(key, true); }
    private void put(String key, String value) { prefs.edit().putString(key, value).apply(); }
    private void put(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }
    private void put(String key, Enum<?> value) { put(key, value == null ? null : value.name()); }
    private <E extends Enum<E>> E choice(String key, Class<E> type) {
        String name = prefs.getString(key, null);
        return name == null ? null : Enum.valueOf(type, name);
    }

    /** Appends one line to the ad debug log, which the after-call ads page shows. */
    public void bB7(String line) {
        String log = prefs.getString("adSdkDebugLog", "");
        prefs.edit().putString("adSdkDebugLog", log.isEmpty() ? line : log + "\n" + line).apply();
    }

    /** Whether the ad-limit overlay is shown over ads. */
    public boolean Mvy() {
        return prefs.getBoolean("adLimitOverlay", false);
    }

    // The host app's ads page.
    public void setOverridesEnabled(boolean enabled) { put("overridesEnabled", enabled); }
    public String getEndpoint() { return text("applovinNativeKey"); }
    public void setEndpoint(String v) { put("applovinNativeKey", v); }
    public String getAccessToken() { return text("applovinMrecKey"); }
    public void setAccessToken(String v) { put("applovinMrecKey", v); }
    public String getApiKey() { return text("applovinBannerKey"); }
    public void setApiKey(String v) { put("applovinBannerKey", v); }
    public String getRegion() { return text("gamNativeKey"); }
    public void setCountryCode(String v) { put("gamNativeKey", v); }
    public String getLanguage() { return text("gamMrecKey"); }
    public void setLanguage(String v) { put("gamMrecKey", v); }
    public String getAvatarUrl() { return text("gamBannerKey"); }
    public void setRegion(String v) { put("gamBannerKey", v); }
    public String getMessage() { return text("adMobNativeKey"); }
    public void setLabel(String v) { put("adMobNativeKey", v); }
    public String getTimeZone() { return text("adMobBannerKey"); }
    public void setTimeZone(String v) { put("adMobBannerKey", v); }
    public String getCountry() { return text("appOpenKey"); }
    public void setCountry(String v) { put("appOpenKey", v); }
    public String getSource() { return text("applovinInterstitialKey"); }
    public void setSource(String v) { put("applovinInterstitialKey", v); }
    public String getPackageName() { return text("gamInterstitialKey"); }
    public void setIconUrl(String v) { put("gamInterstitialKey", v); }
    public String getUserName() { return text("preloadAmount"); }
    public void setUserName(String v) { put("preloadAmount", v); }
    public String getSecret() { return text("failThreshold"); }
    public void setSecret(String v) { put("failThreshold", v); }
    public String getSessionId() { return text("backFillDelay"); }
    public void setSessionId(String v) { put("backFillDelay", v); }
    public String getVersion() { return text("initialBackFillDelay"); }
    public void setSyncKey(String v) { put("initialBackFillDelay", v); }
    public boolean isSyncPending() { return flag("applovinNativeFill"); }
    public void setSyncPending(boolean v) { put("applovinNativeFill", v); }
    public boolean isDebug() { return flag("applovinMrecFill"); }
    public void setDebug(boolean v) { put("applovinMrecFill", v); }
    public boolean isCompact() { return flag("applovinBannerFill"); }
    public void setCompact(boolean v) { put("applovinBannerFill", v); }
    public boolean isReady() { return flag("gamNativeFill"); }
    public void setReady(boolean v) { put("gamNativeFill", v); }
    public boolean isPremium() { return flag("gamMrecFill"); }
    public void setSyncEnabled(boolean v) { put("gamMrecFill", v); }
    public boolean isRegistered() { return flag("gamBannerFill"); }
    public void setRegistered(boolean v) { put("gamBannerFill", v); }
    public boolean isActive() { return flag("adMobNativeFill"); }
    public void setActive(boolean v) { put("adMobNativeFill", v); }
    public boolean isOnline() { return flag("adMobBannerFill"); }
    public void setTestMode(boolean v) { put("adMobBannerFill", v); }
    public boolean isVerified() { return flag("appOpenFill"); }
    public void setVerified(boolean v) { put("appOpenFill", v); }
    public boolean hasConsent() { return flag("applovinInterstitialFill"); }
    public void setAnalyticsEnabled(boolean v) { put("applovinInterstitialFill", v); }
    public boolean isSilent() { return flag("gamInterstitialFill"); }
    public void setSilent(boolean v) { put("gamInterstitialFill", v); }
    public ToggleState getLoggedInState() { return choice("preloadEnabled", ToggleState.class); }
    public void setShowAdsState(ToggleState v) { put("preloadEnabled", v); }
    public ToggleState getFirstRunState() { return choice("interstitialPreloadEnabled", ToggleState.class); }
    public void setLocationState(ToggleState v) { put("interstitialPreloadEnabled", v); }
    public AdLoadingType getAdLoadingType() { return choice("inAppLoadingType", AdLoadingType.class); }
    public void setAdLoadingType(AdLoadingType v) { put("inAppLoadingType", v); }
    public AdProviderType2 getPrimaryItem() { return choice("inAppPrimary", AdProviderType2.class); }
    public void setRemovedItem(AdProviderType2 v) { put("inAppPrimary", v); }
    public AdProviderType2 getSecondaryItem() { return choice("inAppSecondary", AdProviderType2.class); }
    public void setAddedItem(AdProviderType2 v) { put("inAppSecondary", v); }

    // The after-call ads page.
    public void f45(boolean enabled) { put("cdoOverridesEnabled", enabled); }
    public String f45() { return text("cdoApplovinNativeId"); }
    public void nnx(String v) { put("cdoApplovinNativeId", v); }
    public String LIX() { return text("cdoApplovinMrecId"); }
    public void f45(String v) { put("cdoApplovinMrecId", v); }
    public String PdM() { return text("cdoAmazonId"); }
    public void LIX(String v) { put("cdoAmazonId", v); }
    public String tGn() { return text("cdoGamNativeId"); }
    public void iMs(String v) { put("cdoGamNativeId", v); }
    public String bB7() { return text("cdoGamMrecId"); }
    public void FSE(String v) { put("cdoGamMrecId", v); }
    public String sTG() { return text("cdoAdmobNativeId"); }
    public void sTG(String v) { put("cdoAdmobNativeId", v); }
    public String bgT() { return text("cdoAdmobDynamicId"); }
    public void bgT(String v) { put("cdoAdmobDynamicId", v); }
    public String Cai() { return text("cdoAdmobMrecId"); }
    public void Cai(String v) { put("cdoAdmobMrecId", v); }
    public String iMs() { return text("cdoSdkKey"); }
    public void opb(String v) { put("cdoSdkKey", v); }
    public String Mhp() { return text("cdoNetworkName"); }
    public void Mhp(String v) { put("cdoNetworkName", v); }
    public String KpA() { return text("cdoCountryCode"); }
    public void KpA(String v) { put("cdoCountryCode", v); }
    public String KRA() { return text("cdoAppVersion"); }
    public void KRA(String v) { put("cdoAppVersion", v); }
    public String _HL() { return text("cdoBuildNumber"); }
    public void _HL(String v) { put("cdoBuildNumber", v); }
    public boolean I5f() { return flag("cdoApplovinNativeEnabled"); }
    public void vdQ(boolean v) { put("cdoApplovinNativeEnabled", v); }
    public boolean SQO() { return flag("cdoApplovinMrecEnabled"); }
    public void opb(boolean v) { put("cdoApplovinMrecEnabled", v); }
    public boolean a0S() { return flag("cdoAmazonEnabled"); }
    public void Mhp(boolean v) { put("cdoAmazonEnabled", v); }
    public boolean ObK() { return flag("cdoGamNativeEnabled"); }
    public void FSE(boolean v) { put("cdoGamNativeEnabled", v); }
    public boolean HqA() { return flag("cdoGamMrecEnabled"); }
    public void iMs(boolean v) { put("cdoGamMrecEnabled", v); }
    public boolean nAZ() { return flag("cdoAdmobNativeEnabled"); }
    public void KRA(boolean v) { put("cdoAdmobNativeEnabled", v); }
    public boolean lWa() { return flag("cdoAdmobDynamicEnabled"); }
    public void _HL(boolean v) { put("cdoAdmobDynamicEnabled", v); }
    public boolean gtS() { return flag("cdoAdmobMrecEnabled"); }
    public void KpA(boolean v) { put("cdoAdmobMrecEnabled", v); }
    public ToggleState vdQ() { return choice("cdoAdsEnabled", ToggleState.class); }
    public void bgT(ToggleState v) { put("cdoAdsEnabled", v); }
    public ToggleState opb() { return choice("cdoTestMode", ToggleState.class); }
    public void mvI(ToggleState v) { put("cdoTestMode", v); }
    public AdLoadingType FSE() { return choice("cdoLoadingType", AdLoadingType.class); }
    public void mvI(AdLoadingType v) { put("cdoLoadingType", v); }
    public AdProviderType ofg() { return choice("cdoPrimary", AdProviderType.class); }
    public void bgT(AdProviderType v) { put("cdoPrimary", v); }
    public AdProviderType JFL() { return choice("cdoSecondary", AdProviderType.class); }
    public void mvI(AdProviderType v) { put("cdoSecondary", v); }
}
