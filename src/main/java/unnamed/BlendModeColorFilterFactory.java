/*
 * Builds a new color filter that applies the given color using the given blend mode.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public final class BlendModeColorFilterFactory {
	public static BlendModeColorFilter create(int color, BlendMode blendMode) {
		return new BlendModeColorFilter(color, blendMode);
	}
}
