package l9;

import android.app.Activity;
import android.view.View;

/**
 * The activity's own content view as a layer.
 */
public class ContentLayer implements Layer {
    public Activity host;

    public ContentLayer(Activity host) {
        this.host = host;
    }

    /**
     * Looks in the window's views, not through the activity, whose findViewById falls back to the layers.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        return host != null ? host.getWindow().findViewById(id) : null;
    }

    @Override
    public String getName() {
        return "contentLayer";
    }

    @Override
    public void destroy() {
        host = null;
    }
}
