/*
 * Starts a WindowInsets.Builder either empty or, through the overload, with values copied from
 * existing WindowInsets.
 */
package unnamed;

import android.view.WindowInsets;

public abstract class WindowInsetsBuilderFactory {
  public static WindowInsets.Builder createWindowInsetsBuilder() {
    return new WindowInsets.Builder();
  }

    public static WindowInsets.Builder createWindowInsetsBuilder(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }
}
