package unnamed

/**
 * What the after-call ads debug page shows: each ad unit id with whether it may fill, the two
 * providers, the log, and the values of its configs dialog.
 */
data class AdsDebugState(
    val applovinNativeId: String = "",
    val applovinNativeEnabled: Boolean = true,
    val applovinMrecId: String = "",
    val applovinMrecEnabled: Boolean = true,
    val amazonId: String = "",
    val amazonEnabled: Boolean = true,
    val gamNativeId: String = "",
    val gamNativeEnabled: Boolean = true,
    val gamMrecId: String = "",
    val gamMrecEnabled: Boolean = true,
    val admobNativeId: String = "",
    val admobNativeEnabled: Boolean = true,
    val admobDynamicId: String = "",
    val admobDynamicEnabled: Boolean = true,
    val admobMrecId: String = "",
    val admobMrecEnabled: Boolean = true,
    val primaryProvider: AdProviderType = AdProviderType.Null,
    val secondaryProvider: AdProviderType = AdProviderType.Null,
    val logs: String = "",
    val sdkKey: String = "",
    val networkName: String = "",
    val countryCode: String = "",
    val appVersion: String = "",
    val adsEnabled: Boolean = false,
    val testMode: Boolean = false,
    val buildNumber: String = "",
    val loadingType: AdLoadingType = AdLoadingType.PARALLEL,
)
