/*
 * Casts an object to OnBackInvokedCallback; a non-null object of another type throws
 * ClassCastException.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class OnBackInvokedCallbackCaster {
	public static OnBackInvokedCallback cast(Object object) {
		return (OnBackInvokedCallback)object;
	}
}
