package com.calldorado.configs;

import android.content.Context;
import android.content.SharedPreferences;

import com.calldorado.search.Search;
import com.calldorado.ui.settings.data_models.Setting;
import com.calldorado.ui.settings.data_models.SettingFlag;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NoShowList;
import unnamed.ScreenCollection;

/**
 * Stand-in for the caller-ID SDK's config holder (the SDK is not in the tree). Each sub-config
 * keeps its values in SharedPreferences: what is set is read back, and the defaults are those the
 * callers expect. The server that would push config values cannot be had, so nothing here is
 * fetched. Sub-configs that the code reaches only through the SDK's scrambled getter names keep
 * those names, with the members their callers use.
 */
public class Configs {
    private final Context context;
    private final ClientConfig clientConfig;
    private final PermissionsConfig permissionsConfig;
    private final AdConfig adConfig;
    private final PdM debugConfig;
    private final HostAppConfig hostAppConfig;
    private final CallConfig callConfig;
    private final SdkConfig sdkConfig;
    private final BlockConfig blockConfig;
    private final AftercallConfig aftercallConfig;
    private final WicConfig wicConfig;
    private final FeatureConfig featureConfig;
    private final GeneralConfig generalConfig;
    private final StatsConfig statsConfig;
    private final SettingsConfig settingsConfig;
    private final VersionConfig versionConfig;
    private final CallInfoConfig callInfoConfig;
    private final AutoStartConfig autoStartConfig;
    private final WicPositionConfig wicPositionConfig;
    private final DeviceConfig deviceConfig;
    private final GameZopConfig gameZopConfig;

    public Configs(Context context) {
        this.context = context;
        clientConfig = new ClientConfig(context);
        permissionsConfig = new PermissionsConfig(context);
        adConfig = new AdConfig(context);
        debugConfig = new PdM(context);
        hostAppConfig = new HostAppConfig(context);
        callConfig = new CallConfig(context);
        sdkConfig = new SdkConfig(context, clientConfig);
        blockConfig = new BlockConfig(context);
        aftercallConfig = new AftercallConfig(context);
        wicConfig = new WicConfig(context);
        featureConfig = new FeatureConfig(context);
        generalConfig = new GeneralConfig(context);
        statsConfig = new StatsConfig(context);
        settingsConfig = new SettingsConfig(context);
        versionConfig = new VersionConfig(context);
        callInfoConfig = new CallInfoConfig(context);
        autoStartConfig = new AutoStartConfig(context);
        wicPositionConfig = new WicPositionConfig(context);
        deviceConfig = new DeviceConfig(context);
        gameZopConfig = new GameZopConfig(context);
    }

    public ClientConfig getClientConfig() { return clientConfig; }
    public PermissionsConfig getPermissionsConfig() { return permissionsConfig; }
    public AdConfig getAdConfig() { return adConfig; }
    public CallConfig getCallConfig() { return callConfig; }
    public SdkConfig getSdkConfig() { return sdkConfig; }
    public SdkConfig sTG() { return sdkConfig; }
    public BlockConfig getBlockConfig() { return blockConfig; }
    public AftercallConfig getAftercallConfig() { return aftercallConfig; }
    public AftercallConfig getSmsConfig() { return aftercallConfig; }
    public WicConfig getWicConfig() { return wicConfig; }
    public FeatureConfig getFeatureConfig() { return featureConfig; }
    public FeatureConfig getFeatureConfigs() { return featureConfig; }
    public FeatureConfig getAppearanceConfigs() { return featureConfig; }
    public GeneralConfig getGeneralConfig() { return generalConfig; }
    public GeneralConfig PdM() { return generalConfig; }
    public StatsConfig getStatsConfig() { return statsConfig; }
    public SettingsConfig getSettingsConfig() { return settingsConfig; }
    public VersionConfig getVersionConfig() { return versionConfig; }
    public CallInfoConfig bgT() { return callInfoConfig; }
    public AutoStartConfig yLa() { return autoStartConfig; }
    public WicPositionConfig dRj() { return wicPositionConfig; }
    public DeviceConfig f45() { return deviceConfig; }
    public GameZopConfig getGameZop() { return gameZopConfig; }
    public AdConfig mvI() { return adConfig; }
    public PdM LIX() { return debugConfig; }
    public PdM getDebugConfig() { return debugConfig; }
    public HostAppConfig nnx() { return hostAppConfig; }
    public HostAppConfig getHostAppConfig() { return hostAppConfig; }

    /** A sub-config backed by its own preference file. */
    public abstract static class Stored {
        protected final SharedPreferences prefs;

        Stored(Context context, String name) {
            prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        protected void put(String key, Object value) {
            BaseConfig.put(prefs.edit(), key, value).apply();
        }
    }

    /** The search result of the current call and the call-length thresholds. */
    public static class CallConfig extends Stored {
        CallConfig(Context context) { super(context, "cdo_config_call"); }

        /** The stored search of the current call, or null when none is set. */
        public Search getSearch() {
            return Search.fromJson(prefs.getString("search", null));
        }

        public void setSearch(Search search, String from) {
            Search.setCurrentSearch(search);
            put("search", search == null ? null : search.toJson().toString());
            put("searchFrom", from);
        }

        /** An outgoing call must last longer than this to count as completed. */
        public long getCompletedCallTimeConstantMs() { return prefs.getLong("completedCallTimeMs", 10000L); }

        /** Calls longer than this many seconds are stored as events. */
        public int getMinCallEventSeconds() { return prefs.getInt("minCallEventSeconds", 5); }

        public int getAutoSaveTimer() { return getMinCallEventSeconds(); }
    }

    /**
     * The SDK's own state. Initialisation, the handshake and the accepted terms are kept by
     * ClientConfig, which this reads. No licence server can be had, so the SDK is never
     * licensable.
     */
    public static class SdkConfig extends Stored {
        private final ClientConfig clientConfig;

        SdkConfig(Context context, ClientConfig clientConfig) {
            super(context, "cdo_config_sdk");
            this.clientConfig = clientConfig;
        }

        /** The client id given at the handshake, "0" until the handshake is done. */
        public String getClid() { return clientConfig.isCfgSrvHandshake() ? clientConfig.getGuid() : "0"; }
        public String LIX() { return getClid(); }
        public boolean isHandshakeDone() { return clientConfig.isCfgSrvHandshake(); }
        public boolean PdM() { return isHandshakeDone(); }
        public boolean isSdkInitialized() { return clientConfig.isSdkInitialized(); }
        public boolean isActivated() { return clientConfig.hasCalldoradoStartBeenCalled() && clientConfig.isEulaAccepted(); }
        public boolean isActivatedWithConsent() { return clientConfig.isEulaAccepted(); }
        public boolean isLicensable() { return false; }
        public boolean shouldShowActivationScreen() { return false; }
        public boolean isFirstCallAfterUpdate() { return clientConfig.shouldSendFirstCallAfterUpgradeStat(); }
        public void setFirstCallAfterUpdate(boolean first) { clientConfig.setShouldSendFirstCallAfterUpgradeStat(first); }
        public String getEventTag() { return prefs.getString("eventTag", ""); }
        public boolean Cai() { return isActivated(); }
        /** Time the alternative card was last shown. */
        public void Cai(long time) { put("alternativeCardTime", time); }
        /** Time of the last daily init. */
        public long nnx() { return prefs.getLong("dailyInitTime", 0L); }
        public void mvI(long time) { put("dailyInitTime", time); }
    }

    /** The one-shot "number blocked" flag of the ending call and the no-show list. */
    public static class BlockConfig extends Stored {
        BlockConfig(Context context) { super(context, "cdo_config_block"); }

        public boolean isNumberBlocked() { return prefs.getBoolean("numberBlocked", false); }
        public void setNumberBlocked(boolean blocked) { put("numberBlocked", blocked); }

        /** Numbers never to show, as the server's "noshowlist" JSON kept here; empty when none. */
        public NoShowList getNoShowSettings() {
            try {
                return NoShowList.fromJson(new JSONObject(prefs.getString("noShowList", "{}")));
            } catch (JSONException e) {
                return new NoShowList();
            }
        }
        public NoShowList loadNoShowList() { return getNoShowSettings(); }
    }

    /** -1 holds the after-call screen back until an SMS is sent. */
    public static class AftercallConfig extends Stored {
        AftercallConfig(Context context) { super(context, "cdo_config_aftercall"); }

        public int getWaitForSms() { return prefs.getInt("waitForSms", 0); }
    }

    public static class WicConfig extends Stored {
        WicConfig(Context context) { super(context, "cdo_config_wic"); }

        public boolean isWicEnabled() { return prefs.getBoolean("wicEnabled", true); }
    }

    public static class FeatureConfig extends Stored {
        FeatureConfig(Context context) { super(context, "cdo_config_feature"); }

        public int getFeatureMode() { return prefs.getInt("featureMode", 0); }
        public boolean isFeatureEnabled() { return prefs.getBoolean("featureEnabled", false); }
        public boolean isDefaultIconsForced() { return prefs.getBoolean("defaultIconsForced", false); }
        /** Server icon overrides as JSON; none are pushed here. */
        public String getIconCustomization() { return prefs.getString("iconCustomization", ""); }
    }

    public static class GeneralConfig extends Stored {
        GeneralConfig(Context context) { super(context, "cdo_config_general"); }

        public long getLastNewsRefresh() { return prefs.getLong("lastNewsRefresh", 0L); }
        public void setLastNewsRefresh(long time) { put("lastNewsRefresh", time); }
        public void KpA(long time) { setLastNewsRefresh(time); }
        public long getNewsCacheMinutes() { return prefs.getLong("newsCacheMinutes", 60L); }
        /** The news server (topics, headlines, articles); none is set here, so nothing is fetched. */
        public String getNewsServerUrl() { return prefs.getString("newsServerUrl", ""); }
        public void setNewsServerUrl(String url) { put("newsServerUrl", url); }
        public boolean isCustomColorEnabled() { return prefs.getBoolean("customColorEnabled", false); }
        public boolean FSE() { return isCustomColorEnabled(); }
        public long getDailyActiveTimestamp() { return prefs.getLong("dailyActive", 0L); }
        public void setDailyActiveTimestamp(long time) { put("dailyActive", time); }
        public long getMonthlyActiveTimestamp() { return prefs.getLong("monthlyActive", 0L); }
        public void setMonthlyActiveTimestamp(long time) { put("monthlyActive", time); }
        public long getDailyInactiveTimestamp() { return prefs.getLong("dailyInactive", 0L); }
        public void setDailyInactiveTimestamp(long time) { put("dailyInactive", time); }
        public long getMonthlyInactiveTimestamp() { return prefs.getLong("monthlyInactive", 0L); }
        public void setMonthlyInactiveTimestamp(long time) { put("monthlyInactive", time); }
        /** Whether the overlay-permission notification is sent at a call end. */
        public boolean jH_() { return prefs.getBoolean("overlayNotification", true); }
        /** Whether the first phone call of the install is still to come; yLa(false) clears it. */
        public boolean ObK() { return prefs.getBoolean("firstPhoneCall", true); }
        public void yLa(boolean first) { put("firstPhoneCall", first); }
        /** Whether a manual search bypasses the usual checks. */
        public void LIX(boolean bypass) { put("manualSearchBypass", bypass); }
    }

    public static class StatsConfig extends Stored {
        StatsConfig(Context context) { super(context, "cdo_config_stats"); }

        public boolean isAsyncStatsEnabled() { return prefs.getBoolean("asyncStats", false); }
        /** The stats server the stored events are sent to; none is set here, so they stay stored. */
        public String getStatsUrl() { return prefs.getString("statsUrl", ""); }
        public void setStatsUrl(String url) { put("statsUrl", url); }
        /** The client lookup server the daily active user check asks (a URL ending in "/"); none is set here. */
        public String getClientLookupUrl() { return prefs.getString("clientLookupUrl", ""); }
    }

    /** The after-call settings as the server knows them, with the flag they were set under. */
    public static class SettingsConfig extends Stored {
        SettingsConfig(Context context) { super(context, "cdo_config_settings"); }

        public Setting getSetting() {
            return new Setting(prefs.getBoolean("noAnswer", true), prefs.getBoolean("missedCall", true),
                    prefs.getBoolean("completedCall", true), prefs.getBoolean("unknownCaller", true));
        }

        public void setSetting(Setting setting, SettingFlag flag) {
            put("noAnswer", setting.isNoAnswer());
            put("missedCall", setting.isMissedCall());
            put("completedCall", setting.isCompletedCall());
            put("unknownCaller", setting.isUnknownCaller());
            put("flag", flag.getId());
        }
    }

    public static class VersionConfig extends Stored {
        VersionConfig(Context context) { super(context, "cdo_config_version"); }

        public int getVersionCounter() { return prefs.getInt("versionCounter", 0); }
        public void setVersionCounter(int counter) { put("versionCounter", counter); }
    }

    /** Call info and after-call card state. */
    public static class CallInfoConfig extends Stored {
        CallInfoConfig(Context context) { super(context, "cdo_config_callinfo"); }

        /** The call-info text built from the call log. */
        public String KRA() { return prefs.getString("callInfo", ""); }
        public void PdM(String text) { put("callInfo", text); }
        /** Which call-info text is shown (count, duration or total). */
        public int XtP() { return prefs.getInt("callInfoType", 0); }
        /** The weather service key and server; none is set here. */
        public String Fpb() { return prefs.getString("weatherKey", ""); }
        public void setWeatherKey(String key) { put("weatherKey", key); }
        public String getWeatherServerUrl() { return prefs.getString("weatherServerUrl", ""); }
        public void setWeatherServerUrl(String url) { put("weatherServerUrl", url); }
        /** Whether news opens inside the after-call screen. */
        public boolean GEK() { return prefs.getBoolean("newsInAftercall", true); }
        /** Whether the card action buttons show. */
        public boolean ptG() { return prefs.getBoolean("showActionButtons", true); }
        /** The last card type bound, for error logs. */
        public void f45(int type) { put("lastCardType", type); }
        public int Mhp() { return prefs.getInt("lastCardType", 0); }
        /** The spam-pattern card: time and count of shows, and whether it is due. */
        public void Cai(long time) { put("spamCardTime", time); }
        public long iMs() { return prefs.getLong("spamCardTime", 0L); }
        public void nnx(int count) { put("spamCardCount", count); }
        public int vdQ() { return prefs.getInt("spamCardCount", 0); }
        public void Cai(boolean due) { put("spamCardDue", due); }
        public boolean foE() { return prefs.getBoolean("spamCardDue", false); }
        /** The after-call ads settings the ads debug page falls back to: none is configured here. */
        public String sTG() { return prefs.getString("adsSdkKey", ""); }
        public String Cai() { return prefs.getString("adsNetworkName", ""); }
        public String mvI() { return prefs.getString("adsCountryCode", ""); }
        public String bgT() { return prefs.getString("adsAppVersion", ""); }
        /** Whether the after-call ads load one provider after the other. */
        public boolean MBh() { return prefs.getBoolean("adsSequentialLoading", false); }
        /** Whether the after-call ads are enabled. */
        public boolean qae() { return prefs.getBoolean("adsEnabled", false); }

        /**
         * The cards of each after-call screen, as the server's ScreenCollection JSON. None is
         * pushed here, so each screen shows the call info and the call log cards.
         */
        public ScreenCollection getCardScreens() {
            try {
                return ScreenCollection.fromJson(new JSONObject(prefs.getString("cardScreens", DEFAULT_CARD_SCREENS)));
            } catch (JSONException e) {
                return new ScreenCollection();
            }
        }

        private static final String CARDS = "[{\"name\":\"callinfo\"},{\"name\":\"calllog\"},{\"name\":\"weather\"},"
                + "{\"name\":\"livenews\"}]";
        private static final String DEFAULT_CARD_SCREENS = "{\"screens\":[{\"name\":\"completed\",\"actions\":" + CARDS
                + "},{\"name\":\"missed\",\"actions\":" + CARDS + "},{\"name\":\"redial\",\"actions\":" + CARDS + "}]}";
    }

    /** The games card: the page it opens, which the server would set; none is set here. */
    public static class GameZopConfig extends Stored {
        GameZopConfig(Context context) { super(context, "cdo_config_gamezop"); }

        public String getGameZopUrl() { return prefs.getString("gameZopUrl", ""); }
    }

    /** The autostart prompt: last time and times shown. */
    public static class AutoStartConfig extends Stored {
        AutoStartConfig(Context context) { super(context, "cdo_config_autostart"); }

        public long Cai() { return prefs.getLong("time", 0L); }
        public void mvI(long time) { put("time", time); }
        public int bgT() { return prefs.getInt("shown", 0); }
        public void mvI(int shown) { put("shown", shown); }
        public boolean iMs() { return prefs.getBoolean("enabled", true); }
        public boolean KRA() { return prefs.getBoolean("firstCallStat", true); }
    }

    /** The saved position of the in-call window. */
    public static class WicPositionConfig extends Stored {
        WicPositionConfig(Context context) { super(context, "cdo_config_wic_position"); }

        public void mvI(int y) { put("y", y); put("firstTime", false); put("setFromWic", true); }
        public void PdM(int x) { put("x", x); }
        public int sTG() { return prefs.getInt("y", 0); }
        public boolean iMs() { return prefs.getBoolean("firstTime", true); }
        public boolean vdQ() { return prefs.getBoolean("setFromWic", false); }
    }

    /** The saved ringer volume and the device's locality and country. */
    public static class DeviceConfig extends Stored {
        DeviceConfig(Context context) { super(context, "cdo_config_device"); }

        public void Cai(int volume) { put("volume", volume); }
        public int LIX() { return prefs.getInt("volume", -1); }
        public void f45(String locality) { put("locality", locality); }
        public String yLa() { return prefs.getString("locality", null); }
        public void LIX(String country) { put("country", country); }
    }
}
