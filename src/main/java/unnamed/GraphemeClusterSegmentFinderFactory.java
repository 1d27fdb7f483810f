/*
 * Creates a grapheme-cluster segment finder over the given text, using the given text paint for
 * it.
 */
package unnamed;

import android.text.GraphemeClusterSegmentFinder;
import android.text.TextPaint;

public final class GraphemeClusterSegmentFinderFactory {
	public static GraphemeClusterSegmentFinder create(CharSequence text, TextPaint textPaint) {
		return new GraphemeClusterSegmentFinder(text, textPaint);
	}
}
