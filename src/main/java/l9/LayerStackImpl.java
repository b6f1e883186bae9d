package l9;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The layers of views of the older editor: a list in the order they were added, and an index by name.
 */
public class LayerStackImpl implements LayerStack {
    public final List<Layer> layers = new ArrayList<>();
    public final Map<String, Layer> index = new HashMap<>();

    public void addLayer(Layer layer) {
        layers.add(layer);
        index.put(layer.getName(), layer);
    }
}
