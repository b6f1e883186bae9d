package u5;

import android.app.Activity;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

import d9.EraserDelegate;
import l9.Layer;

/**
 * The layers of the older editor com.evnenor.core.activities.MainActivity that other parts of the app reach
 * through the activity holder: the activity owning them, the layers in lookup order, and the eraser's delegate.
 */
public class LayerRegistry {
    public Activity owner;
    public final List<Layer> entries = new ArrayList<>();
    public EraserDelegate eraserDelegate;
    public final Stream stream = new Stream();

    public <T extends android.view.View> T findViewById(int id) {
        if (stream.closed) {
            return null;
        }
        for (Layer layer : entries) {
            T view = layer.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * Lookups through the registry; closed when the editor finishes, after which nothing is found.
     */
    public static class Stream implements Closeable {
        volatile boolean closed;

        @Override
        public void close() {
            closed = true;
        }
    }
}
