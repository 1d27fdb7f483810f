/*
 * Wraps the WindowInsetsAnimation.Bounds constructor in a static method that passes the lower and
 * upper insets straight through.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

public final class InsetsAnimationBoundsFactory {
  public static WindowInsetsAnimation.Bounds newBounds(Insets lowerBound, Insets upperBound) {
    return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
  }
}
