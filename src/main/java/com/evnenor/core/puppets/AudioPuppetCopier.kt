/*
 * Copies audio puppets. It builds a new audio puppet, using the source's name as the path only
 * when the source has a thumbnail, then copies the shared state and the playback settings.
 */
package com.evnenor.core.puppets

import com.evnenor.core.puppets.interfaces.IGraphicAudioPuppet

internal class AudioPuppetCopier : Copier<IGraphicAudioPuppet>() {

    override fun createPuppet(src: IGraphicAudioPuppet): IGraphicPuppet<*> {
        src as IGraphicAudioPuppet
        // Without a thumbnail, the new puppet is created from a null path.
        return if (src.thumbnailAsset != null) {
            PuppetFactory.createGraphicAudioPuppetFromPath(src.getName2(), false)
        } else PuppetFactory.createGraphicAudioPuppetFromPath(null, false)
    }

    override fun copyTo(src: IGraphicAudioPuppet, dst: IGraphicAudioPuppet, keepTracks: Boolean, copyEraserSnapshots: Boolean) {
        val audioSrc = src as IGraphicAudioPuppet
        val audioDst = dst as IGraphicAudioPuppet
        super.copyTo(audioSrc, audioDst, keepTracks, copyEraserSnapshots)

        // The copy gets autoplay off whatever the source had, then the source's current time and
        // duration.
        audioDst.setAutoPlay(false)
        audioDst.setProgress(audioSrc.currentTime)
        audioDst.seekTo(audioSrc.duration)
    }

}
