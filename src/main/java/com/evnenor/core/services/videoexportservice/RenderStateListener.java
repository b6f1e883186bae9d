package com.evnenor.core.services.videoexportservice;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Slide;
import com.evnenor.gui.puppets.rendering.IAsyncRenderableView;
import com.evnenor.utility.PuppetsUtility;

/**
 * Posted on the main looper by the compression thread once it has written its frames: the
 * slide's async views render on their own again, as before prepareSlideForExport set them to
 * render on demand.
 */
public final class RenderStateListener implements Runnable {
    public RenderStateListener(CompressionService.CompressionThread compressionThread) {
    }

    @Override
    public void run() {
        final Slide slide = (Slide) ActivityInterfaceProvider.getInstance().getSlide();
        for (IAsyncRenderableView renderableView : PuppetsUtility.collectRenderableViews(PuppetsUtility.getAsyncRenderablePuppets(slide))) {
            renderableView.setRenderOnDemand(false);
        }
    }
}
