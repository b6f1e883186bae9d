package v5;

import ba.Component;
import com.evnenor.core.activities.MainActivity;
import tc.SceneConverter;

/**
 * Released when the editor is destroyed: the scene converter no longer hears of new components.
 */
public final class SceneConverterReleasable implements MainActivity.Releasable {
    private final SceneConverter converter;

    public SceneConverterReleasable(SceneConverter converter) {
        this.converter = converter;
    }

    @Override
    public void release() {
        Component.removeCreatedListener(converter);
        converter.timeline = null;
    }
}
