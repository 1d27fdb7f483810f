/*
 * Returns a new CloseGuard instance on each call, straight from its constructor.
 */
package unnamed;

import android.util.CloseGuard;

public final class CloseGuardFactory {
	public static CloseGuard create() {
		return new CloseGuard();
	}
}
