/*
 * Builds a web puppet, gets the copier CopierFactory picks for it, and copies in two steps:
 * createPuppet makes the new puppet and copyTo carries the state across. The first test checks
 * that the address and title survive both as properties and as the initial frames of the copy's
 * URL and navigation tracks. The second test checks that the extent set by a pinch survives as the
 * copy's max size.
 */
package com.evnenor.core.puppets;

import static org.junit.Assert.assertEquals;

import com.evnenor.core.puppets.interfaces.IWebPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCWebPuppetTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCTextDeltaFrame;
import com.evnenor.core.types.MCSize;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A web object copied the way the editor duplicates objects (CopierFactory's copier). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebPuppetCopyTest {
    @Test
    @SuppressWarnings("unchecked")
    public void copyKeepsAddressAndTitle() {
        IWebPuppet web = PuppetFactory.createWebPuppet("https://example.org/lesson");
        web.setHtml("Lesson page");
        // The unchecked cast types the copier over graphic puppets, so the web puppet can be
        // passed to both of its methods.
        Copier<IGraphicPuppet<?>> copier = (Copier<IGraphicPuppet<?>>) new CopierFactory().createCopier(web);

        IWebPuppet copy = (IWebPuppet) copier.createPuppet(web);
        copier.copyTo(web, copy, false, false);

        assertEquals("https://example.org/lesson", copy.getUrl());
        assertEquals("Lesson page", copy.getTitle());
        IMCWebPuppetTrackManager tracks = (IMCWebPuppetTrackManager) copy.getTrackManager();
        // The URL track's initial frame must hold the address as text, and the navigation track's
        // initial frame must hold the title.
        assertEquals("https://example.org/lesson", ((MCTextDeltaFrame) tracks.getUrlTrack().getInitialFrame()).getText());
        assertEquals("Lesson page", ((MCTextDeltaFrame) tracks.getNavigationTrack().getInitialFrame()).getText());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void copyKeepsTheScrollOffset() {
        IWebPuppet web = PuppetFactory.createWebPuppet("https://example.org/lesson");
        web.setSize(new MCSize(400, 300));
        // After a pinch of 30 by 10 on a 400 by 300 puppet, the copy's max size is expected to
        // read 30 wide and 10 high.
        web.onPinch(30, 10);
        Copier<IGraphicPuppet<?>> copier = (Copier<IGraphicPuppet<?>>) new CopierFactory().createCopier(web);

        IWebPuppet copy = (IWebPuppet) copier.createPuppet(web);
        copier.copyTo(web, copy, false, false);

        // A delta of 0 requires exact float equality.
        assertEquals(30f, copy.getMaxSize().mWidth, 0f);
        assertEquals(10f, copy.getMaxSize().mHeight, 0f);
    }
}
