/*
 * Starts a ContentInfo builder seeded with the fields of an existing ContentInfo.
 */
package unnamed;

import android.view.ContentInfo;

public final class ContentInfoBuilderFactory {
	public static ContentInfo.Builder newBuilder(ContentInfo contentInfo) {
		return new ContentInfo.Builder(contentInfo);
	}
}
