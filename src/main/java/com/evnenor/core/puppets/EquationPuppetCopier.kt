/*
 * Builds new equation puppets and copies one equation puppet onto another. createPuppet ignores
 * its source and returns a fresh puppet from setupPuppet: the puppet gets a view, a default size,
 * a text colour from the project template's font, and a TextTrackManager. That manager is wired
 * with two playback tracks, for text delta and size, and two recording tracks of the same kinds.
 * copyTo runs the base copy and then writes the equation's own fields. copyTrackManager runs the
 * base step and then seeds the destination's tracks with initial frames built from the source's
 * text and size.
 */
package com.evnenor.core.puppets

import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.core.Project
import com.evnenor.core.puppets.interfaces.IEquationPuppet
import com.evnenor.core.recording.mcie2.trackmanagers.TextTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITextTrackManager
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.SizeTrackPlayer
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.SizeTrackRecorder
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.TextTrackPlayer
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.TextTrackRecorder
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameType
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack
import com.evnenor.core.recording.mcie2.tracktypes.MCRange
import com.evnenor.core.recording.mcie2.tracktypes.MCSettingsType
import com.evnenor.core.recording.mcie2.tracktypes.MCSizeFrame
import com.evnenor.core.recording.mcie2.tracktypes.MCTextDeltaFrame
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack
import com.evnenor.core.types.MCSize
import com.evnenor.tools.texttool.model.MCFont
import com.evnenor.utility.TracksUtility

class EquationPuppetCopier : Copier<IEquationPuppet>() {
    /**
     * src is not read, so every created puppet starts from the same defaults set in setupPuppet.
     */
    override fun createPuppet(src: IEquationPuppet): IGraphicPuppet<*> {
        val equationPuppet = EquationPuppet()
        return setupPuppet(equationPuppet) as IGraphicPuppet<*>
    }

    /**
     * newPuppet and includeTimeline are only passed on to the base copier; this override does
     * nothing else with them.
     */
    override fun copyTo(src: IEquationPuppet, dst: IEquationPuppet, newPuppet: Boolean, includeTimeline: Boolean) {
        val srcPuppet: IEquationPuppet = src as IEquationPuppet
        val dstPuppet: IEquationPuppet = dst as IEquationPuppet
        super.copyTo(srcPuppet, dstPuppet, newPuppet, includeTimeline)
        // Text, colors and decimal separator are copied after the base copy so they override whatever the base
        // copier set on the destination.
        dstPuppet.text = srcPuppet.getText()
        dstPuppet.textColor = srcPuppet.getTextColor()
        dstPuppet.cursorColor = srcPuppet.getCursorColor()
        dstPuppet.decimalSeparator = srcPuppet.getDecimalSeparator()
        // The copy always ends up deselected, whatever the source's selection state is.
        dstPuppet.setSelectedState(false)
    }

    override fun copyTrackManager(dst: IEquationPuppet, src: IEquationPuppet) {
        val dstPuppet: IEquationPuppet = dst as IEquationPuppet
        val srcPuppet: IEquationPuppet = src as IEquationPuppet
        super.copyTrackManager(dstPuppet, srcPuppet)
        val trackManager: ITextTrackManager = dstPuppet.trackManager as ITextTrackManager
        // The frame spans the whole source text; for "x+1" that is MCRange(0, 3) carrying "x+1".
        // The cast requires the destination to already hold an ITextTrackManager, as setupPuppet
        // gives it.
        trackManager.getSelectionTrack().setInitialFrame(MCTextDeltaFrame(MCRange(0, srcPuppet.getText().length), srcPuppet.getText()))
        val trackManager1: ITextTrackManager = dstPuppet.trackManager as ITextTrackManager
        // The source size is wrapped in a new MCSize before it goes into the frame.
        trackManager1.getTextTrack().setInitialFrame(MCSizeFrame(MCSize(srcPuppet.size)))
    }

    private fun setupPuppet(equationPuppet: EquationPuppet): EquationPuppet {
        ActivityInterfaceProvider.getInstance().puppetsViewsProvider.createView(equationPuppet, true)
        // Gives a 4:3 default: width 300 × 4 / 3 = 400 and height 300.
        equationPuppet.size = MCSize(300f * 4.0f / 3.0f, 300f)
        val textFont: MCFont? = (ActivityInterfaceProvider.getInstance().project as Project).template?.getTextFont()
        // Falls back to the default font when the template has none
        equationPuppet.setTextColor((if (textFont != null) MCFont(textFont) else MCFont()).color)
        val inputTrack: MCITrack = MCTrack(
            MCFrameType.MCFrameTypeTextDelta,
            MCSettingsType.MCSettingsStructTypeNone,
            TracksUtility.createDefaultVersion(),
            0
        )
        // An empty range with empty text means playback of this track starts from a blank
        // equation.
        inputTrack.setInitialFrame(MCTextDeltaFrame(MCRange(0, 0), ""))
        val selectionTrack: MCITrack = MCTrack(
            MCFrameType.MCFrameTypeSize,
            MCSettingsType.MCSettingsStructTypeNone,
            TracksUtility.createDefaultVersion(),
            0
        )
        // Reads the size set above (400 × 300), so this step must come after the size assignment.
        selectionTrack.setInitialFrame(MCSizeFrame(equationPuppet.size))
        // This track and the size track below get no initial frame here; each is handed to a
        // recorder as its second track.
        val textTrack: MCTrack = MCTrack(
            MCFrameType.MCFrameTypeTextDelta,
            MCSettingsType.MCSettingsStructTypeNone,
            TracksUtility.createDefaultVersion(),
            0
        )
        val sizeTrack: MCTrack = MCTrack(
            MCFrameType.MCFrameTypeSize,
            MCSettingsType.MCSettingsStructTypeNone,
            TracksUtility.createDefaultVersion(),
            0
        )
        val trackManager = TextTrackManager(equationPuppet)
        // The recorder receives both the input track and the recording track, while the player
        // below receives only the input track.
        val textTrackRecorder = TextTrackRecorder(inputTrack, textTrack, equationPuppet, trackManager)
        val textTrackPlayer = TextTrackPlayer(inputTrack, equationPuppet)
        trackManager.textRecorder = textTrackRecorder
        trackManager.textPlayer = textTrackPlayer
        val sizeTrackRecorder: SizeTrackRecorder = SizeTrackRecorder(selectionTrack, sizeTrack, equationPuppet, trackManager)
        val sizeTrackPlayer: SizeTrackPlayer = SizeTrackPlayer(selectionTrack, equationPuppet)
        trackManager.sizeRecorder = sizeTrackRecorder
        trackManager.sizePlayer = sizeTrackPlayer
        // The manager is attached before its track fields are filled, so nothing may read its tracks
        // between these two steps.
        equationPuppet.trackManager = trackManager
        trackManager.textTrack = inputTrack
        trackManager.sizeTrack3 = selectionTrack
        trackManager.textRecordingTrack = textTrack
        trackManager.sizeRecordingTrack = sizeTrack
        return equationPuppet
    }
}
