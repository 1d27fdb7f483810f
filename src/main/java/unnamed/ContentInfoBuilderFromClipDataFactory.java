/*
 * Starts a ContentInfo builder from clip data, passing the flags value unchanged to the
 * constructor.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public final class ContentInfoBuilderFromClipDataFactory {
	public static ContentInfo.Builder newBuilder(ClipData clipData, int flags) {
		return new ContentInfo.Builder(clipData, flags);
	}
}
