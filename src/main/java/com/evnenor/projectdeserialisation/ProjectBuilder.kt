/*
 * Builds a runnable slide from stored JSON and tracks. It reads the slide JSON and builds the
 * slide. It then fills every track-valued property from the tracks reader and extends all track
 * managers to the slide's last frame. After that it drops silent audio puppets and brings older
 * text puppets to the rich-text format. The steps must run in this order, because the audio check
 * and the text extension read the tracks that were loaded earlier.
 */
package com.evnenor.projectdeserialisation

import com.evnenor.core.Modifier
import com.evnenor.core.Slide
import com.evnenor.core.puppets.interfaces.IAudioPuppet
import com.evnenor.core.puppets.interfaces.ITextPuppet
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IAudioPuppetTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IRichTextTrackManager
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack
import com.evnenor.core.recording.mcie2.tracktypes.MCMultimediaFrame
import com.evnenor.core.recording.mcie2.tracktypes.MultimediaState
import com.evnenor.projectstorage.IProjectJSONReader
import com.evnenor.projectstorage.ITracksReader
import com.evnenor.tools.texttool.utility.TextToolUtility
import com.evnenor.utility.getAllTrackManagers

class ProjectBuilder(
    val jsonReader: IProjectJSONReader,
    val tracksReader: ITracksReader
) {

    class JsonReadException(override val message: String) : RuntimeException()

    val deserializer = ProjectDeserializer
    val slideBuilder = SlideBuilder(deserializer)

    companion object {
        // At least 4: two processors give 4, and eight give 8.
        val threadCount: Int = maxOf(Runtime.getRuntime().availableProcessors(), 4)
    }

    /**
     * Returns null without calling onSlideBuilt when the slide JSON is missing. isCanceled is
     * passed to the slide builder and only cuts short the text conversion loop here.
     */
    fun buildSlide(slideUUID: String, isCanceled: () -> Boolean, onSlideBuilt: (slide: Slide) -> Unit): Slide? {

        val slideJson = jsonReader.readSlideJson(slideUUID) ?: return null

        val slide = slideBuilder.buildSlide(slideJson, isCanceled, null)

        // Only properties that already hold a value are kept. When two properties share a track
        // ID, associateBy keeps only the last one, so only that one receives the loaded track.
        val tracks = slide
            .getAllTrackManagers()
            .flatMap { manager -> manager.getProperties().values.map { @Suppress("UNCHECKED_CAST") (it as Modifier<Any?>) } }
            .filter { it.valueProvider() != null } // track property is set

        // Load tracks
        val loadRequest = tracks.associateBy {
            (it.valueProvider()!! as MCITrack).getUniqueID()
        }

        val loadedTracks = tracksReader.readTracks(loadRequest.keys.toList(), slide.getUniqueID())
        // A track that comes back null, or an ID that was not requested, leaves the property's
        // current value untouched.
        loadedTracks.forEach { (uuid, property) ->
            if (property != null)
                loadRequest[uuid]?.setter?.invoke(property)
        }

        // Each track manager inserts a frame at the slide's last frame location.
        val lastFrameNumber = slide.time.getTimeRange().getLastFrameLocation()
        slide
            .getAllTrackManagers()
            .forEach { ITrackManager -> ITrackManager.insertFrame(lastFrameNumber.toLong()) }

        // Drop audio puppets that have no recording or playing frame.
        var hasRecording: Boolean
        // Removal goes through the iterator so puppets can be dropped while the list is being
        // traversed.
        val audioPuppets = slide.getSoundtrack().getMCAudioPuppetList().iterator()
        while (audioPuppets.hasNext()) {
            val iPuppet = audioPuppets.next()
            hasRecording = false
            val track = ((iPuppet as IAudioPuppet)
                .getTrackManager() as IAudioPuppetTrackManager)
                .getCurrentTrack()

            // The labelled break ends both loops at the first recording or playing frame. A track
            // with no subtracks or no frames keeps hasRecording false, and its puppet is removed.
            lop@ for (i in 0 until track.getSubtracksCount()) {
                for (j in 0 until track.getSubtrack(i).getFramesCount()) {
                    if ((track.getSubtrack(i).getFrame(j) as MCMultimediaFrame)
                        .getState() == MultimediaState.MultimediaStateRecording ||
                        (track.getSubtrack(i).getFrame(j) as MCMultimediaFrame)
                            .getState() == MultimediaState.MultimediaStatePlaying
                    ) {
                        hasRecording = true
                        break@lop
                    }
                }
            }
            if (!hasRecording) {
                audioPuppets.remove()
            }
        }

        // Version 1 puppets are returned unchanged. Other puppets whose text does not start with
        // "{\rtf" are converted to RTF, and a null conversion result is applied as empty text.
        fun ITextPuppet.toFormat(): ITextPuppet {
            if (getVersion() == 1) {
                return this
            }
            val text = getText()
            val fontConf = getFont()
            val tagetText = getText()
            if (!tagetText.startsWith("{\\rtf")) {
                val finalRtf = TextToolUtility.toRtf(text, fontConf) ?: ""
                applyTextChange(text, finalRtf)
            }
            val mTrackManager =
                getTrackManager() as IRichTextTrackManager

            val mSelectionTrack = mTrackManager.getTextTrack()
            val mFormatTrack = mTrackManager.getFormatTrack()

            // -1 stands for a track with no subtrack, so an empty text track never triggers the
            // extension below.
            val mSelectionLastLocation =
                mSelectionTrack.getLastSubtrack()?.getRange()?.getLastFrameLocation()
                    ?: -1
            val mFormatLastLocation =
                mFormatTrack.getLastSubtrack()?.getRange()?.getLastFrameLocation()
                    ?: -1

            // Rich text track ends before the text track: extend the font size format.
            if (mSelectionLastLocation > -1 && mSelectionLastLocation > mFormatLastLocation) {
                // Example: if the text track ends at frame 120 and the format track ends at frame
                // 80, setFontSize(80) is called and the layout is updated. An empty format track
                // passes -1.
                mTrackManager.setFontSize(mFormatLastLocation)
                this.updateLayout2();
            }
            return this;
        }

        for (puppet in slide.getCanvasPuppets(ITextPuppet::class.java)
            .filterIsInstance<ITextPuppet>()) {
            // Cancelling stops the conversion of the remaining puppets, but the slide is still
            // returned and onSlideBuilt still runs.
            if (isCanceled()) {
                break
            }
            puppet.toFormat()
        }

        slide.clearPuppets()

        // The callback receives the same slide that is returned, after all the steps above.
        onSlideBuilt(slide)
        return slide
    }
}
