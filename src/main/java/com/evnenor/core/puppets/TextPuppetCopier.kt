/*
 * Copies text puppets. `createPuppet` makes a blank text puppet. `copyTrackManager` reads
 * `slideMedia` to set the initial frames of the copy's selection, format and text tracks. `copyTo`
 * goes the other way and writes text, font, flags, background, type and insets from
 * `graphicPuppet` onto `slideMedia`. Both call the base copier first.
 */
package com.evnenor.core.puppets

import com.evnenor.core.puppets.interfaces.ITextPuppet
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IRichTextTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITextTrackManager
import com.evnenor.core.recording.mcie2.tracktypes.MCRange
import com.evnenor.core.recording.mcie2.tracktypes.MCSizeFrame
import com.evnenor.core.recording.mcie2.tracktypes.MCTextDeltaFrame
import com.evnenor.core.types.MCColor
import com.evnenor.core.types.MCSize
import com.evnenor.tools.texttool.model.MCFont
import com.evnenor.tools.texttool.model.TextEdgeInset

class TextPuppetCopier : Copier<ITextPuppet>() {

    override fun createPuppet(puppet: ITextPuppet): IGraphicPuppet<*> {
        return PuppetFactory.createTextPuppet()
    }

    override fun copyTrackManager(graphicPuppet: ITextPuppet, slideMedia: ITextPuppet) {

        // After the base copy, the selection track starts with a range over the whole text; for
        // example, "abc" gives `MCRange(0, 3)`.
        super.copyTrackManager(graphicPuppet, slideMedia)

        (graphicPuppet.getTrackManager() as ITextTrackManager).getSelectionTrack()
            .setInitialFrame(MCTextDeltaFrame(MCRange(0, slideMedia.getText().length), slideMedia.getText()))

        // Only rich-text managers have a format track, and it is seeded from the plain text for
        // both its range and its content.
        if (graphicPuppet.getTrackManager() is IRichTextTrackManager) {
            val rtm = graphicPuppet.getTrackManager() as IRichTextTrackManager
            rtm.getFormatTrack()
                .setInitialFrame(MCTextDeltaFrame(MCRange(0, slideMedia.getPlainText().length), slideMedia.getPlainText()))
        }

        (graphicPuppet.getTrackManager() as ITextTrackManager).getTextTrack().setInitialFrame(MCSizeFrame(MCSize(slideMedia.getSize())))
    }

    override fun copyTo(graphicPuppet: ITextPuppet, slideMedia: ITextPuppet, puppetsRemap: Boolean, copyAsRemixSlide: Boolean) {

        super.copyTo(graphicPuppet, slideMedia, puppetsRemap, copyAsRemixSlide)

        // Text and plain text are applied together before the font and flags.
        slideMedia.applyTextChange(graphicPuppet.getText(), graphicPuppet.getPlainText())

        slideMedia.setFont(MCFont(graphicPuppet.getFont()))
        // The copy is always non-editable, whatever the source's setting.
        slideMedia.setEditable2(false)
        slideMedia.setAutoSize(graphicPuppet.isAutoSize())
        slideMedia.setBackgroundColor(MCColor(graphicPuppet.getBackgroundColor()))
        slideMedia.setVisible(graphicPuppet.isAutoSize())
        slideMedia.setSelectable2(graphicPuppet.isMultiline())
        slideMedia.setTextType(graphicPuppet.getTextType())


        // The insets are rebuilt field by field into a new `TextEdgeInset`.
        val insets = graphicPuppet.getEdgeInset()
        slideMedia.setEdgeInset(TextEdgeInset(insets.left, insets.top, insets.right, insets.bottom))
    }
}
