/*
 * DebugViewProvider that returns null for every width and height, so no debug preview SurfaceView
 * is supplied.
 */
package unnamed;

import android.view.SurfaceView;

import androidx.media3.common.DebugViewProvider;

public final class DebugViewProviderStub implements DebugViewProvider {
    @Override
    public SurfaceView getDebugPreviewSurfaceView(int width, int height) {
        return null;
    }
}
