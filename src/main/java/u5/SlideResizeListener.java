package u5;

import com.evnenor.core.Project;
import com.evnenor.core.Slide;
import com.evnenor.gui.views.ResizeEventView;

/**
 * Added by the older editor com.evnenor.core.activities.MainActivity when the configuration changes: once the
 * slide view has its new size, a slide shown full screen is laid out again.
 */
public final class SlideResizeListener implements ResizeEventView.OnLayoutChanged {
    private final SlideDelegateImpl delegate;
    private final boolean fullScreen;

    public SlideResizeListener(SlideDelegateImpl delegate, boolean fullScreen) {
        this.delegate = delegate;
        this.fullScreen = fullScreen;
    }

    @Override
    public void onResized(int width, int height) {
        Project project = delegate.project;
        if (!fullScreen || project == null) {
            return;
        }
        Slide slide = project.getCurrentSlide();
        if (slide != null) {
            slide.invalidateView();
        }
    }
}
