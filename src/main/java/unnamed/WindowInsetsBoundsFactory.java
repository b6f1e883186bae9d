/*
 * Builds WindowInsetsAnimation.Bounds from the lower-bound and upper-bound Insets. The two values
 * are passed to the constructor unchanged, lower first.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

public abstract class WindowInsetsBoundsFactory {
  public static WindowInsetsAnimation.Bounds createWindowInsetsAnimationBounds(
      Insets lowerBound, Insets upperBound) {
    return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
  }
}
