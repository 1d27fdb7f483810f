/*
 * Returns a new, empty EditorBoundsInfo builder each time it is called.
 */
package unnamed;

import android.view.inputmethod.EditorBoundsInfo;

public final class EditorBoundsInfoBuilderFactory {
	public static EditorBoundsInfo.Builder newBuilder() {
		return new EditorBoundsInfo.Builder();
	}
}
