/*
 * Holds every setting of an ads debug page as one immutable value: numeric tuning fields, ad unit
 * keys, a fill switch per format and network, the loading mode, and a primary and secondary
 * provider. Changes are made by creating a new instance with data-class copy(), and the export
 * extension reads only the log.
 */
package unnamed

/**
 * Numbers are kept as text, such as backFillDelay "1000", so callers must parse them. Unset keys
 * default to the literal text "null", not a Kotlin null, so checking for a null reference never
 * finds them.
 */
data class InAppAdsSdkDebugState(
    val preloadAmount: String = "1",
    val failThreshold: String = "2",
    val backFillDelay: String = "1000",
    val initialBackFillDelay: String = "3000",
    val logText: String = "",
    val applovinNativeKey: String = "null",
    val applovinMrecKey: String = "null",
    val applovinBannerKey: String = "null",
    val gamNativeKey: String = "null",
    val gamMrecKey: String = "null",
    val gamBannerKey: String = "null",
    val adMobNativeKey: String = "null",
    val adMobBannerKey: String = "null",
    val appOpenKey: String = "null",
    val applovinInterstitialKey: String = "null",
    val gamInterstitialKey: String = "null",
    val isPreloadEnabled: Boolean = true,
    val isInterstitialPreloadEnabled: Boolean = true,
    val shouldApplovinNativeFill: Boolean = true,
    val shouldApplovinMrecFill: Boolean = true,
    val shouldApplovinBannerFill: Boolean = true,
    val shouldGamNativeFill: Boolean = true,
    val shouldGamMrecFill: Boolean = true,
    val shouldGamBannerFill: Boolean = true,
    val shouldAdMobNativeFill: Boolean = true,
    val shouldAdMobBannerFill: Boolean = true,
    val shouldAppOpenFill: Boolean = true,
    val shouldApplovinInterstitialFill: Boolean = true,
    val shouldGamInterstitialFill: Boolean = true,
    val selectedAdLoadingType: AdLoadingType = AdLoadingType.PARALLEL,
    val primaryAdProviderType: AdProviderType2 = AdProviderType2.APPLOVIN_NATIVE,
    val secondaryAdProviderType: AdProviderType2 = AdProviderType2.GAM_NATIVE,
)

/** The text the page's share button sends: the log. */
fun InAppAdsSdkDebugState.exportText(): String = logText
