/*
 * Returns a fresh, empty AdSelectionConfig builder on each call, for callers to fill.
 */
package unnamed;

import android.adservices.adselection.AdSelectionConfig;

public final class AdSelectionConfigBuilderFactory {
	public static AdSelectionConfig.Builder newBuilder() {
		return new AdSelectionConfig.Builder();
	}
}
