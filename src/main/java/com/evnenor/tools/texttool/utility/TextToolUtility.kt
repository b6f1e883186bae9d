/*
 * Helpers for the text tool cover four jobs: turning plain text into RTF, replaying recorded text
 * edits to get a track's text at a frame, picking fonts and insets by text type, and creating or
 * binding text puppets on the activity-scoped view model. makeVisible ties these together by
 * resolving a sticky-note font and passing it, with the sticky-note insets and fill color, into
 * puppet creation.
 */
package com.evnenor.tools.texttool.utility

import android.graphics.Color
import android.text.Editable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.weltaren.common.ExplainApplication
import com.evnenor.core.puppets.interfaces.ITextPuppet
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack
import com.evnenor.core.recording.mcie2.tracktypes.MCTextDeltaFrame
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCColor
import com.evnenor.core.types.MCFontStyle
import com.evnenor.core.types.MCSize
import com.evnenor.evnenor.R as AppResources
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.utility.DeviceUtility
import com.evnenor.tools.texttool.interfaces.IRichTextToolViewModel
import com.evnenor.tools.texttool.model.FontsDefinitions
import com.evnenor.tools.texttool.model.MCFont
import com.evnenor.tools.texttool.model.TextEdgeInset
import com.evnenor.tools.texttool.model.TextObjectCreationParams
import com.evnenor.tools.texttool.model.enums.TextType
import com.evnenor.tools.texttool.viewmodels.RichTextToolViewModel

object TextToolUtility {
    internal val defaultSize = MCSize(0f, 0f)
    val minimumSize = MCSize(0f, 0f)

    fun toRtf(text: String?, font: MCFont?): String? {
        if (text == null || font == null || text.startsWith("{\\rtf")) {
            return text
        }

        val convertedText = text.replace("\\", "\\\\").replace("{", "\\{").replace("}", "\\}")
            .replace("\n", "\\u10?")
        val red = Color.red(font.color!!.mColor)
        val green = Color.green(font.color!!.mColor)
        val blue = Color.blue(font.color!!.mColor)
        return String.format("{\\rtf1\\n{\\fonttbl\\f0\\fnil\\fcharset0 %s;}\\n{\\colortbl;\\red%s\\green%s\\blue%s;}\\n\\f0\\fs%s \\cf1 %s}",
            font.fontDefinition.carotaFontName, red, green, blue, font.size, convertedText)
    }

    /**
     * Returns a new font whose fill color comes from the sticky_note_background_yellow color
     * resource.
     */
    @JvmStatic
    fun createDefaultFont(applicationContext: ExplainApplication): MCFont {
        val mcFont = MCFont()
        val defaultStickyColor = applicationContext.getColor(AppResources.color.sticky_note_background_yellow)
        mcFont.fillColor = MCColor(defaultStickyColor)
        return mcFont
    }

    /**
     * Starts from the initial frame's text and applies text deltas in order. Frames in a subtrack
     * are numbered from its range offset, and replay stops for all subtracks at the first frame
     * numbered past frame; with offset 5 and frame 6, two frames apply.
     */
    @JvmStatic
    fun getTrackText(trackInterface: MCITrack?, frame: Long): String {
        if (trackInterface == null) {
            return ""
        } else if (trackInterface.subtracksCount == 0) {
            return (trackInterface.initialFrame as MCTextDeltaFrame).text
        }

        val originalFrame = trackInterface.initialFrame as MCTextDeltaFrame
        val editable: Editable = Editable.Factory.getInstance().newEditable(originalFrame.text)
        var hasMore = true
        for (subtrack in trackInterface.subtrackList) {
            var currentFrameNumber = subtrack.range.offset

            for (iframe in subtrack.framesList) {
                if (frame < currentFrameNumber) {
                    hasMore = false
                    break
                } else {
                    currentFrameNumber += 1
                    val frameData = iframe as MCTextDeltaFrame
                    val originalRangeLength = frameData.range.length
                    // A range longer than the current text is cut to the text length, so location
                    // 0 and length 10 on six characters replaces all six; ranges that still run
                    // past the end, or deltas without text, are skipped.
                    val rangeLengthDiff = originalRangeLength - editable.length
                    val editedRangeLength =
                        if (rangeLengthDiff > 0) originalRangeLength - rangeLengthDiff else originalRangeLength

                    if (frameData.range.location + editedRangeLength > editable.length || frameData.text == null)
                        continue

                    editable.replace(frameData.range.location,
                        frameData.range.location + editedRangeLength,
                        frameData.text,
                        0,
                        frameData.text.length)
                }
            }

            if (!hasMore) {
                break
            }
        }

        return editable.toString()
    }

    /**
     * Regular text gets no inset; every other type gets 20 on each side.
     */
    fun getEdgeInset(textType: TextType): TextEdgeInset = when (textType) {
        TextType.Regular -> TextEdgeInset(left = 0f, top = 0f, right = 0f, bottom = 0f)
        else -> TextEdgeInset(left = 20f, top = 20f, right = 20f, bottom = 20f)
    }

    /**
     * Only Regular uses the given font; other types take the saved preference font or a new
     * default sticky font. The bits of MCFontStyleBoldItalic are cleared from the chosen font's
     * style and its definition is swapped to match, in place, so for Regular the caller's font
     * object is changed.
     */
    @JvmStatic
    fun resolveFont(textType: TextType, font: MCFont): MCFont {
        val applicationPreferences = ApplicationPreferences.getInstance()
        val stickyNoteFont = applicationPreferences.getSavedTextFont()
            ?: createDefaultFont(ExplainApplication.getInstance())
        val mcFont: MCFont = if (textType == TextType.Regular) font else stickyNoteFont
        val newFontStyle = MCFontStyle.FromInteger(mcFont.style.value and MCFontStyle.MCFontStyleBoldItalic.value.inv())
        val fontDefinition = FontsDefinitions.GetNewFontDefinition(mcFont.fontDefinition, newFontStyle)
        mcFont.fontDefinition = fontDefinition
        return mcFont
    }

    /**
     * Binds the tool's view model to an existing text puppet, so the edits that follow go to it.
     */
    fun setTextForPuppet(viewModel: IRichTextToolViewModel, puppet: ITextPuppet) {
        viewModel.setTextPuppet(puppet)
    }

    /**
     * A new sticky note appears at once in the middle of the screen, at the sticky-note creation
     * size (a square of 0.15 of the screen width), and is set on the view model for editing.
     */
    fun makeVisible(viewModel: IRichTextToolViewModel) {
        // On a 1000 by 2000 screen the side is 150 and the note is translated to 425, 925.
        val screenSize = DeviceUtility.getScreenSize()
        val side = 0.15f * screenSize.mWidth
        val matrix = EE4AMatrix()
        matrix.postTranslate((screenSize.mWidth - side) / 2f, (screenSize.mHeight - side) / 2f)
        // For sticky notes resolveFont ignores this fresh font and returns the saved or default
        // one.
        val font = resolveFont(TextType.StickyNote, MCFont())
        viewModel.createTextPuppet(
            TextObjectCreationParams(TextType.StickyNote, getEdgeInset(TextType.StickyNote),
                MCColor(font.fillColor), MCSize(side, side), matrix, font)
        )
        viewModel.setTextPuppet(viewModel.getTextPuppet())
    }

    /**
     * A null activity throws at once. The provider is scoped to the activity, so calls for the
     * same activity return the same view model instance.
     */
    @JvmStatic
    fun getViewModel(activity: FragmentActivity?): IRichTextToolViewModel {
        activity!!
        val factory = ViewModelFactory.getInstance()
        val provider = ViewModelProvider(activity, factory)
        return provider.get(RichTextToolViewModel::class.java) as IRichTextToolViewModel
    }
}
