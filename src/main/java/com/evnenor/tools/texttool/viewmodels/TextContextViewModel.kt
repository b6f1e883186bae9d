package com.evnenor.tools.texttool.viewmodels

import android.content.ClipData
import android.content.ClipboardManager

import androidx.lifecycle.ViewModel

import com.weltaren.common.ExplainApplication
import com.evnenor.core.recording.mcie2.tracktypes.MCRange
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.tools.texttool.interfaces.ITextContextViewModel
import com.evnenor.tools.texttool.model.LongClickSelectionObject
import com.evnenor.tools.texttool.services.TextClipboardService
import com.evnenor.tools.texttool.services.TextSelectionService
import com.evnenor.tools.texttool.utility.ClipboardUtility

open class TextContextViewModel(
    val selectionService: TextSelectionService,
    val clipboardService: TextClipboardService
) : ViewModel(), ITextContextViewModel
{

    private val cutEvent = LiveEvent<Any?>()
    private val deleteEvent = LiveEvent<Any?>()
    private val copyEvent = LiveEvent<Any?>()
    private val pasteEvent = LiveEvent<Any?>()

    override fun copyText(selectedText: String?) {
        // Looks up the clipboard through the application context, so this works without an
        // activity.
        val systemService = ExplainApplication.instance.applicationContext.getSystemService("clipboard")
        val manager = systemService as ClipboardManager
        val data = ClipData.newPlainText("Text", selectedText)
        // A failure to set the clip is printed and swallowed, so copying never throws to the
        // caller.
        try {
            manager.setPrimaryClip(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getCutEvent(): LiveEvent<Any?> {
        return cutEvent
    }

    override fun getDeleteEvent(): LiveEvent<Any?> {
        return deleteEvent
    }

    override fun getCopyEvent(): LiveEvent<Any?> {
        return copyEvent
    }

    override fun getPasteEvent(): LiveEvent<Any?> {
        return pasteEvent
    }

    // Showing the menu is signalled through the cut event.
    override fun showContextMenu() {
        cutEvent.setValue(true)
    }

    // Hiding the menu publishes the current clipboard text through the paste event.
    override fun hideContextMenu() {
        pasteEvent.setValue(ClipboardUtility.getClipboardText())
    }

    override fun getCurrentSelection(): LongClickSelectionObject? {
        return selectionService.selection
    }

    override fun clearSelection() {
        deleteEvent.setValue(true)
    }

    override fun createSelection(range: MCRange?, selectedText: String?): LongClickSelectionObject? {
        // The end is exclusive: location plus length. A null range throws here.
        selectionService.selection = LongClickSelectionObject(
            true,
            selectedText,
            range!!.location,
            range.location + range.length
        )

        return selectionService.selection
    }

    override fun selectAll() {
        copyEvent.setValue(true)
    }

    override fun createLongClickSelection(
        selectedText: String?,
        range: MCRange,
        isLongTap: Boolean
    ): LongClickSelectionObject? {
        // A null clipboard text counts as empty.
        val isClipboardEmpty = ClipboardUtility.getClipboardText()?.isEmpty() ?: true
        if (isLongTap) {
            var selection: LongClickSelectionObject
            val location = range.location
            var startIndex = range.location
            var endIndex = range.location

            selectedText!!.let { text ->
                val textLength = text.length
                 // A tap exactly at the end of the text has no character under it, so the
                 // selection is empty and sits at that position.
                 if (textLength == location) {
                     selection = LongClickSelectionObject(
                         location, endIndex, text.substring(startIndex, endIndex)
                     )
                 } else {
                     // Scans forward from the tap position to the first space, newline or tab,
                     // stopping early at the last character so the index never runs past the text.
                     while (startIndex < text.length &&
                         (text[startIndex] != ' ' && text[startIndex] != '\n' && text[startIndex] != '\t') && startIndex !=
                         textLength - 1
                         ) {
                             startIndex++
                     }

                     // When the scan stopped on the last character, the word runs to the end of
                     // the text, so the index is moved one past it to make it an exclusive end.
                     if (startIndex == textLength - 1) {
                         startIndex++
                     }

                     // Scans backward from the tap position to the whitespace before the word, or
                     // to -1 when the word starts the text.
                     while (endIndex >= 0 &&
                         (text[endIndex] != ' ' && text[endIndex] != '\n' && text[endIndex] != '\t')) {
                             endIndex--
                     }

                     // Moves back onto the first character of the word. When the tap itself landed
                     // on whitespace the scan never moved, so the position stays put.
                     if (endIndex != location) {
                         endIndex++
                     }

                     // The backward index is the start and the forward index is the end here. For
                     // "ab cd" tapped at 3, the scans end at 2 and 5, giving "cd" from 3 to 5.
                     text.substring(endIndex, startIndex).let { substring ->
                         selection = LongClickSelectionObject(
                             substring.length == text.length,
                             substring,
                             endIndex,
                             startIndex
                         )
                     }
                 }
            }

            selectionService.selection = selection
        } else if (range.length <= 0 && isClipboardEmpty) {
            selectionService.selection = null
        } else {
            selectionService.selection =
                LongClickSelectionObject(range.location, range.location + range.length, selectedText!!.substring(range.location, range.location + range.length))
        }

        return selectionService.selection
    }


}
