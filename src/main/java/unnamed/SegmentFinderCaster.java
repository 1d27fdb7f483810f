/*
 * Casts an object to SegmentFinder; a non-null object of another type throws ClassCastException.
 */
package unnamed;

import android.text.SegmentFinder;

public final class SegmentFinderCaster {
	public static SegmentFinder cast(Object object) {
		return (SegmentFinder)object;
	}
}
