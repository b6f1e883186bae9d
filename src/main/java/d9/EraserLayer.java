package d9;

import android.view.View;

import l9.Layer;
import l9.ViewLayer;

/**
 * The layer of the older editor on which the eraser is shown: a view layer over the slide.
 */
public class EraserLayer implements Layer {
    public final ViewLayer layer;

    public EraserLayer(ViewLayer layer) {
        this.layer = layer;
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return layer.findViewById(id);
    }

    @Override
    public String getName() {
        return layer.getName();
    }

    @Override
    public void destroy() {
        layer.destroy();
    }
}
