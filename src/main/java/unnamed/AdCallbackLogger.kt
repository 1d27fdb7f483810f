/*
 * Wraps another AdManagerCallbacks and forwards every callback to it. For failed loads and paid
 * revenue, it first hands a timestamped, multi-line text record to debugConfig.bB7, so that record
 * is made before the wrapped callback runs.
 */
package unnamed

import com.pelririx.adssdk.ads.model.AdManagerCallbacks
import com.pelririx.adssdk.ads.model.logs.adclicked.AdClickedLog
import com.pelririx.adssdk.ads.model.logs.adfailed.AdFailedLoadLog
import com.pelririx.adssdk.ads.model.logs.adshown.AdRevenuePaidLog
import com.pelririx.adssdk.ads.model.logs.adshown.ApplovinAdLog
import com.calldorado.configs.PdM
import com.calldorado.util.Util

internal class AdCallbackLogger(
    private val debugConfig: PdM,
    private val originalCallback: AdManagerCallbacks
) : AdManagerCallbacks {

    override fun onAdFailedToLoad(adFailedLoadLog: AdFailedLoadLog) {
        debugConfig.bB7(
            "${Util.getCurrentTimeFormatted()} : Failed \n" +
                    "provider: ${adFailedLoadLog.provider}\n" +
                    "format: ${adFailedLoadLog.format}\n" +
                    "adUnit: ${adFailedLoadLog.adUnit}\n" +
                    "data:${adFailedLoadLog.data}\n\n\n"
        )
        originalCallback.onAdFailedToLoad(adFailedLoadLog)
    }

    override fun onAdRevenuePaid(data: AdRevenuePaidLog) {
        debugConfig.bB7(
            "${Util.getCurrentTimeFormatted()} : Success \n" +
                    "provider: ${data.provider}\n" +
                    "network name: ${(data as? ApplovinAdLog)?.data?.networkName.orEmpty()}\n" +
                    "format: ${data.format}\n" +
                    "adUnit: ${data.adUnit}\n\n\n\n"
        )
        originalCallback.onAdRevenuePaid(data)
    }

    /**
     * Clicks and load starts pass straight through and no record is made for them.
     */
    override fun onAdClicked(adClickedLog: AdClickedLog) {
        originalCallback.onAdClicked(adClickedLog)
    }

    override fun onAdLoadStarted(provider: String, format: String) {
        originalCallback.onAdLoadStarted(provider, format)
    }
}
