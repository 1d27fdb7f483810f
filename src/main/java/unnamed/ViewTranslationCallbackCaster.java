/*
 * Casts an object to ViewTranslationCallback; a non-null object of another type throws
 * ClassCastException.
 */
package unnamed;

import android.view.translation.ViewTranslationCallback;

public final class ViewTranslationCallbackCaster {
	public static ViewTranslationCallback cast(Object object) {
		return (ViewTranslationCallback)object;
	}
}
