/*
 * Returns a fresh TracingConfig builder on every call, for callers to configure.
 */
package unnamed;

import android.webkit.TracingConfig;

public final class TracingConfigBuilderFactory {
	public static TracingConfig.Builder newBuilder() {
		return new TracingConfig.Builder();
	}
}
