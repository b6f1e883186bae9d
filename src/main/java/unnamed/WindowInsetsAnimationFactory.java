/*
 * Builds a WindowInsetsAnimation from the int of inset types, the interpolator and the duration in
 * milliseconds. All three values are passed to the constructor unchanged.
 */
package unnamed;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsAnimationFactory {
  public static WindowInsetsAnimation createWindowInsetsAnimation(
      int capabilities, Interpolator interpolator, long durationMillis) {
    return new WindowInsetsAnimation(capabilities, interpolator, durationMillis);
  }
}
