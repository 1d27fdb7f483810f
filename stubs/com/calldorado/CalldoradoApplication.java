package com.calldorado;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.calldorado.configs.Configs;
import com.calldorado.ui.data_models.ColorCustomization;
import com.calldorado.ui.views.custom.CalldoradoCustomView;
import com.calldorado.ui.wic.WICController;
import com.pelririx.adssdk.ads.manager.AvAds;

import java.util.Locale;

import unnamed.CardIconConfig;
import unnamed.PhoneStateData;

/**
 * Stand-in for the caller-ID SDK's process-wide facade (the SDK is not in the tree): one instance
 * per application context, holding the configs, the call state, the in-call window controller,
 * the colours, the card icons and the after-call view the host hands over. Ads never fill here.
 */
public class CalldoradoApplication {

    public enum ScreenState { AFTERCALL_SCREEN, WEATHER_SCREEN, NEWS_SCREEN_DETAILED, NEWS_SCREEN_EXPANDED }

    private static CalldoradoApplication instance;

    private final Context context;
    private final Configs configs;
    private final PhoneStateData phoneStateData;
    private final WICController wicController;
    private final ColorCustomization colorCustomization;
    private CardIconConfig cardIconConfig;
    private final AvAds avAds = new AvAds();

    /** The screen the user is on, for the accidental ad click stats. */
    public ScreenState IAJ = ScreenState.AFTERCALL_SCREEN;
    /** The host's callback for the US state privacy-rights choice. */
    public Calldorado.USALegislationDialogResult usaLegislationResult;
    public CalldoradoCustomView aftercallCustomView;

    private CalldoradoApplication(Context context) {
        this.context = context;
        configs = new Configs(context);
        phoneStateData = new PhoneStateData(context);
        wicController = new WICController(context);
        colorCustomization = new ColorCustomization(context);
    }

    /** The instance of this application; a new application context gets a new one. */
    public static synchronized CalldoradoApplication getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new CalldoradoApplication(app);
        }
        return instance;
    }

    public static CalldoradoApplication Cai(Context context) {
        return getInstance(context);
    }

    public Configs getConfigs() { return configs; }
    public Configs KpA() { return configs; }
    public PhoneStateData getPhoneStateData() { return phoneStateData; }
    public PhoneStateData KoI() { return phoneStateData; }
    public WICController getWicController() { return wicController; }
    public ColorCustomization getColorCustomization() { return colorCustomization; }
    public ColorCustomization _HL() { return colorCustomization; }
    /** The ads SDK's manager, whose native ads never fill. */
    public AvAds Cai() { return avAds; }
    /** The ads SDK once a call started it; ads never fill here, so it never starts. */
    public AvAds getAdsSdk() { return null; }

    public synchronized CardIconConfig opb() {
        if (cardIconConfig == null) {
            cardIconConfig = new CardIconConfig(configs);
        }
        return cardIconConfig;
    }

    /** The country of the SIM, else of the network, else of the device locale; lower case. */
    public String getCountryIso(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = telephonyManager == null ? null : telephonyManager.getSimCountryIso();
        if ((iso == null || iso.isEmpty()) && telephonyManager != null) {
            iso = telephonyManager.getNetworkCountryIso();
        }
        if (iso == null || iso.isEmpty()) {
            iso = Locale.getDefault().getCountry();
        }
        return iso.toLowerCase(Locale.US);
    }

    /**
     * Where the emergency numbers of this device come from: its country, whose numbers
     * TelephonyUtil.isEmergenzyNumber knows.
     */
    public String getEmergencyNumbers(Context context) {
        return getCountryIso(context);
    }

    /** Consent (EEA) is not asked for by this stand-in. */
    public boolean isConsentRequired() { return false; }

    /** Ads never fill here, so there is nothing to preload. */
    public void startAdLoading() { }

    /** The overlay feature has no content in this stand-in. */
    public void startOverlayFeature() { }
}
