/*
 * Copies web puppets: the copy is created from the source URL, and its web, URL and navigation
 * tracks are seeded from `slideMedia`'s scroll position, URL and title.
 */
package com.evnenor.core.puppets

import com.evnenor.core.assets.MCAsset
import com.evnenor.core.puppets.interfaces.IWebPuppet
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCWebPuppetTrackManager
import com.evnenor.core.recording.mcie2.tracktypes.MCIndexFrame
import com.evnenor.core.recording.mcie2.tracktypes.MCRange
import com.evnenor.core.recording.mcie2.tracktypes.MCTextDeltaFrame

class WebPuppetCopier : Copier<IWebPuppet>() {

    override fun createPuppet(p: IWebPuppet): IGraphicPuppet<*> {
        return PuppetFactory.createWebPuppet(p.getUrl())
    }

    override fun copyTrackManager(graphicPuppet: IWebPuppet, slideMedia: IWebPuppet) {

        // The base tracks are copied first, and the three web tracks then get their initial
        // frames.
        super.copyTrackManager(graphicPuppet, slideMedia)

        (graphicPuppet.getTrackManager() as IMCWebPuppetTrackManager).getWebTrack().setInitialFrame(MCIndexFrame(slideMedia.getScrollPosition()))
        (graphicPuppet.getTrackManager() as IMCWebPuppetTrackManager).getUrlTrack().setInitialFrame(MCTextDeltaFrame(MCRange(), slideMedia.getUrl()))
        (graphicPuppet.getTrackManager() as IMCWebPuppetTrackManager).getNavigationTrack().setInitialFrame(MCTextDeltaFrame(MCRange(), slideMedia.getTitle()))
    }

    override fun copyTo(graphicPuppet: IWebPuppet, slideMedia: IWebPuppet, puppetsRemap: Boolean, copyAsRemixSlide: Boolean) {

        // After the base copy, the HTML, scroll position, thumbnail and history are set on
        // `slideMedia`.
        super.copyTo(graphicPuppet, slideMedia, puppetsRemap, copyAsRemixSlide)

        slideMedia.setHtml(graphicPuppet.getTitle())

        slideMedia.setScrollPosition(graphicPuppet.getScrollPosition())
        val position = graphicPuppet.getScrollPosition()
        // The scroll position is a 1-based index into the history. For example, position 3 with
        // five entries uses entry 2 as the thumbnail. Position 0, or a position past the end,
        // leaves the thumbnail unset.
        if (position > 0) {
            if (position - 1 < graphicPuppet.getHistory().size) {
                val asset = graphicPuppet.getHistory()[position - 1] as MCAsset
                asset.let {
                    slideMedia.setThumbnailAsset(it)
                }
            }
        }
        // `subList(0, size)` is a view over the whole history, backed by the source's list.
        slideMedia.setHistory(graphicPuppet.getHistory().subList(0, graphicPuppet.getHistory().size))
    }
}
