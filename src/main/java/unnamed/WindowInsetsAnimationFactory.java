/*
 * Creates a WindowInsetsAnimation from an insets type mask, an interpolator and a duration in
 * milliseconds, passing each straight to the platform constructor.
 */
package unnamed;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public final class WindowInsetsAnimationFactory {
  public static WindowInsetsAnimation newAnimation(
      int typeMask, Interpolator interpolator, long durationMillis) {
    return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
  }
}
