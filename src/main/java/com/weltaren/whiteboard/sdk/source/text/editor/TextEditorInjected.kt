/*
 * Gives a stable ITextEditor that follows whatever project projectHolder currently holds. Every
 * setter looks up the editor again through currentEditor() and forwards the call, so a project
 * swap takes effect on the next call without rebuilding this object. When no project is held, the
 * lookup yields null and the call is dropped with no error. The store combines State.Default with
 * the current editor's store through ProjectHolderStoreInjected.
 */
package com.weltaren.whiteboard.sdk.source.text.editor

import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.text.FontFamily
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor
import com.weltaren.whiteboard.sdk.source.common.store.ProjectHolderStoreInjected
import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder
import com.weltaren.whiteboard.sdk.source.wrappers.TextAlignment

import kotlinx.coroutines.flow.StateFlow

internal class TextEditorInjected(
    private val projectHolder: IProjectHolder,
) : ITextEditor {
    /**
     * getStore yields null when no project is held; State.Default is the default value handed in
     * alongside it.
     */
    override val store: StateFlow<ITextEditor.State> = ProjectHolderStoreInjected(
        default = ITextEditor.State.Default,
        projectHolder = projectHolder,
        getStore = { currentEditor()?.store }
    )
    /**
     * Not cached: it is read fresh on each call, so it reflects the holder's project at that
     * moment.
     */
    private fun currentEditor() = projectHolder.project?.textEditor

    /**
     * Like every setter below, this passes the API value through unchanged; no conversion happens
     * here.
     */
    override fun setAlignment(textAlignment: TextAlignment) {
        currentEditor()?.setAlignment(textAlignment)
    }

    override fun setBackgroundColor(backgroundColor: Color) {
        currentEditor()?.setBackgroundColor(backgroundColor)
    }

    override fun setBold(isBold: Boolean) {
        currentEditor()?.setBold(isBold)
    }

    override fun setBorder(isBorder: Boolean) {
        currentEditor()?.setBorder(isBorder)
    }

    /**
     * forStickyNote is relayed as given; when the editor is null, the default is not stored
     * anywhere.
     */
    override fun setDefaultBackgroundColor(backgroundColor: Color, forStickyNote: Boolean) {
        currentEditor()?.setDefaultBackgroundColor(
            backgroundColor,
            forStickyNote
        )
    }

    override fun setDefaultFontFamily(fontFamily: FontFamily, forStickyNote: Boolean) {
        currentEditor()?.setDefaultFontFamily(
            fontFamily,
            forStickyNote
        )
    }

    override fun setDefaultSize(fontSize: Double, forStickyNote: Boolean) {
        currentEditor()?.setDefaultSize(
            fontSize,
            forStickyNote
        )
    }

    override fun setDefaultTextColor(textColor: Color, forStickyNote: Boolean) {
        currentEditor()?.setDefaultTextColor(
            textColor,
            forStickyNote
        )
    }

    override fun setFontFamily(fontFamily: FontFamily) {
        currentEditor()?.setFontFamily(fontFamily)
    }

    override fun setItalics(isItalics: Boolean) {
        currentEditor()?.setItalics(isItalics)
    }

    override fun setSize(fontSize: Double) {
        currentEditor()?.setSize(fontSize)
    }

    override fun setStrikethrough(isStrikethrough: Boolean) {
        currentEditor()?.setStrikethrough(isStrikethrough)
    }

    override fun setSubscript(isSubscript: Boolean) {
        currentEditor()?.setSubscript(isSubscript)
    }

    override fun setSuperscript(isSuperscript: Boolean) {
        currentEditor()?.setSuperscript(isSuperscript)
    }

    override fun setTextColor(textColor: Color) {
        currentEditor()?.setTextColor(textColor)
    }

    override fun setUnderline(isUnderline: Boolean) {
        currentEditor()?.setUnderline(isUnderline)
    }
}
