/*
 * Makes the copy from the source's name and source via `PuppetFactory`, using the context from
 * `ActivityInterfaceProvider`.
 */
package com.evnenor.core.puppets

import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.core.puppets.interfaces.IVideoPuppet

class VideoPuppetCopier : Copier<IVideoPuppet>() {

    override fun createPuppet(mc: IVideoPuppet): IGraphicPuppet<*> {
        return PuppetFactory.createVideoPuppetFromSource(ActivityInterfaceProvider.getInstance().getContext(), mc.getName2(), mc.getSource(), false)
    }

    override fun copyTo(graphicPuppet: IVideoPuppet, slideMedia: IVideoPuppet, puppetsRemap: Boolean, copyAsRemixSlide: Boolean) {

        // After the base copy, autoplay is turned off, and the progress, seek position and
        // thumbnail are set from `graphicPuppet`.
        super.copyTo(graphicPuppet, slideMedia, puppetsRemap, copyAsRemixSlide)

        slideMedia.setAutoPlay(false)
        slideMedia.setProgress(graphicPuppet.getCurrentTime())
        slideMedia.seekTo(graphicPuppet.getDuration())
        slideMedia.setThumbnail(graphicPuppet.getThumbnail())
    }

}
