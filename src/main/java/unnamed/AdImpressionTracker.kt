/*
 * Turns ad revenue callbacks from AppLovin MAX and the Google ad SDKs into analytics events.
 * trackAdRevenue picks a path by log type: trackMaxImpression or trackGoogleImpression. Both build
 * a bundle with buildImpressionBundle. Each then either broadcasts an error stat and stops, or
 * sends five Firebase events through sendImpressionEvents and then a success stat. Stats
 * broadcasts get a copy without pelririx_version from withoutPelririxVersion, while the Firebase
 * events keep that key. sendAppLovinImpression is a separate, simpler path that sends one
 * ad_impression event and has no error branch.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.applovin.mediation.MaxAd
import com.pelririx.adssdk.ads.model.logs.adshown.AdMobAdLog
import com.pelririx.adssdk.ads.model.logs.adshown.AdRevenuePaidLog
import com.pelririx.adssdk.ads.model.logs.adshown.ApplovinAdLog
import com.pelririx.adssdk.ads.model.logs.adshown.GamAdLog
import com.calldorado.stats.StatsReceiver
import com.calldorado.util.IntentUtil
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.nativead.NativeAd

object AdImpressionTracker {

    fun sendAppLovinImpression(context: Context, ad: MaxAd) {
        // Negative revenue is sent as 0.0 rather than rejected, e.g. -1.0 becomes 0.0.
        val revenue = if (ad.revenue < 0) 0.0 else ad.revenue
        // The case-insensitive match folds any network name containing admob, such as "Google
        // AdMob", into the single label admob, and other names pass through unchanged.
        val adSource = if (ad.networkName.contains("admob", true)) "admob" else ad.networkName

        val bundle = bundleOf(
            "ad_platform" to "appLovin",
            "ad_source" to adSource,
            "ad_format" to ad.format.label,
            "ad_unit_name" to ad.adUnitId,
            "value" to revenue,
            "currency" to "USD"
        )

        // Sent once under the fixed event name ad_impression, with null as the fourth argument,
        // and no stats broadcast follows on this path.
        IntentUtil.sendFirebaseEventIfPossibleExtended(
            context,
            "ad_impression",
            IntentUtil.EXTERNAL_BROADCAST_TYPE.firebase,
            null,
            bundle
        )
    }

    /**
     * Works on a copy, so the caller's bundle keeps pelririx_version for the Firebase events.
     */
    fun withoutPelririxVersion(bundle: Bundle): Bundle = Bundle(bundle).also {
        it.remove("pelririx_version")
    }

    /**
     * value and av_revenue carry the same revenue, and currency and av_currency the same currency,
     * so readers of either key see identical values; pelririx_source and pelririx_version are the
     * same constants in every bundle.
     */
    fun buildImpressionBundle(
        adPlatform: String,
        adSource: String,
        adFormat: String,
        adUnit: String,
        revenue: Double,
        precision: String,
        currency: String
    ) = bundleOf(
        "ad_platform" to adPlatform,
        "ad_source" to adSource,
        "ad_format" to adFormat,
        "ad_unit_name" to adUnit,
        "value" to revenue,
        "av_revenue" to revenue,
        "precision" to precision,
        "currency" to currency,
        "av_currency" to currency,
        "pelririx_source" to "caller_sdk",
        "pelririx_version" to "8.8.1.4022"
    )

     /**
      * Any int outside the four known AdValue constants also maps to UNKNOWN, which
      * trackGoogleImpression treats as an error.
      */
     fun precisionLabel(precision: Int) = when (precision) {
        AdValue.PrecisionType.UNKNOWN -> "UNKNOWN"
        AdValue.PrecisionType.ESTIMATED -> "ESTIMATED"
        AdValue.PrecisionType.PUBLISHER_PROVIDED -> "PUBLISHER_PROVIDED"
        AdValue.PrecisionType.PRECISE -> "PRECISE"
        else -> "UNKNOWN"
    }

    fun trackMaxImpression(context: Context, ad: MaxAd) {

        // Revenue is not clamped here, unlike in sendAppLovinImpression, so a negative value sends
        // the bundle down the error branch instead.
        val revenue = ad.revenue
        val revenuePrecision = ad.revenuePrecision

        val adPlatform = "appLovin"
        val adSource = if (ad.networkName.contains("admob", true)) {
            "admob"
        } else {
            ad.networkName
        }

        val adFormat = ad.format.label
        val adUnit = ad.adUnitId
        // The raw MAX precision string goes into the bundle unchanged, so a blank or "undefined"
        // value still appears in the error stat.
        val precision = ad.revenuePrecision
        val currency = "USD"

        val bundle =
            buildImpressionBundle(adPlatform, adSource, adFormat, adUnit, revenue, precision, currency)

        // Meeting any one of the three conditions sends only av_ad_impression_error and returns,
        // so neither the Firebase events nor the success stat go out; for example, revenue -1.0
        // fails even with a valid precision.
        if (revenuePrecision.isNullOrBlank() ||
            revenuePrecision == "undefined" ||
            revenue < 0
        ) {
            StatsReceiver.broadcastStatWithBundle(
                context, "av_ad_impression_error", withoutPelririxVersion(bundle)
            )
            return
        }

        // Firebase events go first with the full bundle, and the stat follows with the version key
        // removed.
        sendImpressionEvents(context, bundle)

        StatsReceiver.broadcastStatWithBundle(
            context, "av_ad_impression", withoutPelririxVersion(bundle)
        )
    }

    fun sendImpressionEvents(context: Context, bundle: Bundle) {
        // i = 0 sends av_ad_impression, and i = 1 to 4 send av_ad_impression_2 through
        // av_ad_impression_5, all with the same bundle.
        for (i in 0 until 5) {
            val event = if (i == 0) "av_ad_impression" else "av_ad_impression_${i + 1}"
            IntentUtil.sendFirebaseEventIfPossibleExtended(
                context,
                event,
                IntentUtil.EXTERNAL_BROADCAST_TYPE.firebase,
                null,
                bundle
            )
        }
    }

    fun trackAdRevenue(context: Context, log: AdRevenuePaidLog?) {
        // The GAM and AdMob logs share one path and differ only in the GoogleAdType passed, which
        // sets the platform name and the fallback source name.
        when (log) {
            is ApplovinAdLog -> trackMaxImpression(context, log.data)
            is GamAdLog -> trackGoogleImpression(
                context, GoogleAdType.GAM, log.adValue, log.ad, log.adUnit, log.format
            )
            is AdMobAdLog -> trackGoogleImpression(
                context, GoogleAdType.ADMOB, log.adValue, log.ad, log.adUnit, log.format
            )
            // A null log returns at once, so no event or stat is sent.
            null -> return
        }
    }

    fun trackGoogleImpression(
        context: Context,
        googleAdType: GoogleAdType,
        value: AdValue?,
        ad: NativeAd?,
        adUnit: String?,
        format: String?
    ) {

        // With no AdValue there is nothing to report, so neither the error stat nor the success
        // events are sent.
        val value = value ?: return

        // The source name comes from the adapter that loaded the ad. If the ad, its response info
        // or the adapter info is null, a fixed name for the ad type is used.
        val adSourceName = ad?.responseInfo?.loadedAdapterResponseInfo?.adSourceName ?: when (googleAdType) {
            GoogleAdType.GAM -> "Gam Network"
            GoogleAdType.ADMOB -> "AdMob Network"
        }
        val precisionType = precisionLabel(value.precisionType)

        val adPlatform = googleAdType.platformName()
        val adSource = adSourceName
        // A null format or ad unit becomes an empty string, so these bundle entries are never
        // null.
        val adFormat = format.orEmpty()
        val adUnitName = adUnit.orEmpty()
        // valueMicros counts millionths of the currency unit, e.g. 2,500,000 becomes 2.5.
        val revenue = value.valueMicros.toDouble() / 1_000_000
        val precision = precisionType
        val currency = value.currencyCode

        val bundle =
            buildImpressionBundle(adPlatform, adSource, adFormat, adUnitName, revenue, precision, currency)

        // Only an UNKNOWN precision counts as an error, including unrecognised constants; zero
        // revenue still passes as a normal impression.
        if (precision == "UNKNOWN") {
            StatsReceiver.broadcastStatWithBundle(
                context,
                "av_ad_impression_error",
                withoutPelririxVersion(bundle)
            )
            return
        }

        sendImpressionEvents(context, bundle)

        StatsReceiver.broadcastStatWithBundle(
            context,
            "av_ad_impression",
            withoutPelririxVersion(bundle)
        )
    }

}
