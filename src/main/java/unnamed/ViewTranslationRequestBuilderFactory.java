/*
 * Starts a ViewTranslationRequest builder for the given autofill id and long id, both passed
 * straight to the constructor.
 */
package unnamed;

import android.view.autofill.AutofillId;
import android.view.translation.ViewTranslationRequest;

public final class ViewTranslationRequestBuilderFactory {
	public static ViewTranslationRequest.Builder newBuilder(AutofillId autofillId, long subIds) {
		return new ViewTranslationRequest.Builder(autofillId, subIds);
	}
}
