package unnamed;

import android.view.WindowInsets;

public abstract class WindowInsetsBuilderFactory {

    /**
     * Returns a builder that starts from the given insets' values.
     */
    public static WindowInsets.Builder createWindowInsetsBuilder(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }
}
