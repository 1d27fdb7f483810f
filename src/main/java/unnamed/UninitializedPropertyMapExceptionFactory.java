/*
 * Creates a new UninitializedPropertyMapException and returns it without throwing, leaving the
 * caller to decide whether to throw it.
 */
package unnamed;

import android.view.inspector.InspectionCompanion;

public final class UninitializedPropertyMapExceptionFactory {
	public static InspectionCompanion.UninitializedPropertyMapException create() {
		return new InspectionCompanion.UninitializedPropertyMapException();
	}
}
