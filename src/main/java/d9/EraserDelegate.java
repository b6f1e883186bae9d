package d9;

import android.view.View;

/**
 * Shows and hides the older editor's eraser layer for the parts of the app that use the eraser.
 */
public class EraserDelegate {
    public final EraserLayer layer;

    public EraserDelegate(EraserLayer layer) {
        this.layer = layer;
    }

    public <T extends View> T findViewById(int id) {
        return layer.findViewById(id);
    }

    public String getLayerName() {
        return layer.getName();
    }
}
