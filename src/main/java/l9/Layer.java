package l9;

import android.view.View;

/**
 * A layer of views of the older editor; MainActivity.findViewById falls back to its layers.
 */
public interface Layer {
    <T extends View> T findViewById(int id);

    String getName();

    void destroy();
}
