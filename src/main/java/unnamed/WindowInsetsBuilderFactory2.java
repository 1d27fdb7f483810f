/*
 * Starts a WindowInsets builder that begins with the values of the given insets.
 */
package unnamed;

import android.view.WindowInsets;

public final class WindowInsetsBuilderFactory2 {
	public static WindowInsets.Builder newBuilder(WindowInsets windowInsets) {
		return new WindowInsets.Builder(windowInsets);
	}
}
