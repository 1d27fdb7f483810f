/*
 * Builds a ReportImpressionRequest pairing an ad selection id with its AdSelectionConfig, both
 * passed unchanged to the platform constructor.
 */
package unnamed;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.ReportImpressionRequest;

public final class ReportImpressionRequestFactory {
	public static ReportImpressionRequest create(
			long adSelectionId, AdSelectionConfig adSelectionConfig) {
		return new ReportImpressionRequest(adSelectionId, adSelectionConfig);
	}
}
