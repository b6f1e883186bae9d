/*
 * Adapts a native text editor binding to the ITextEditor API. Each setter converts API values such
 * as Color and FontFamily into the binding's types and forwards them, while store holds an
 * ITextEditor.State snapshot. Setters never write store themselves. A TextStateReducer created at
 * construction replaces the snapshot whenever a text notification arrives, so changes appear in
 * store only after the binding reports them.
 */
package com.weltaren.whiteboard.sdk.source.text.editor

import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.text.FontFamily
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor
import com.weltaren.whiteboard.sdk.source.common.toWrapperColor
import com.weltaren.whiteboard.sdk.source.memmanage.DeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.IDeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.Property
import com.weltaren.whiteboard.sdk.source.wrappers.TextAlignment
import com.weltaren.whiteboard.sdk.source.wrappers.TextEditor as TextEditorBinding

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Declaration order matters here: textEditor must be initialised before store reads it, and store
 * must exist before the init block hands it to the reducer.
 */
class TextEditor(
    textEditorBinding: TextEditorBinding,
    notifications: INotifications,
) : ITextEditor, IDeletableComposite by DeletableComposite() {
    /**
     * Access to the binding goes through the Property delegate, which also receives this
     * composite.
     */
    private val textEditor by Property(textEditorBinding, this)
    /**
     * Seeded from the binding's current state so that readers have a value before any notification
     * arrives.
     */
    override val store = MutableStateFlow(textEditor.toState())

    init {
        // Subscribes once per instance; from then on each text notification overwrites store with
        // a fresh snapshot.
        TextStateReducer(
            store,
            textEditor
        ).subscribe(notifications)
    }

    override fun setAlignment(textAlignment: TextAlignment) {
        textEditor.setAlignment(textAlignment)
    }

    override fun setBackgroundColor(backgroundColor: Color) {
        textEditor.setBackgroundColor(backgroundColor.toWrapperColor())
    }

    override fun setBold(isBold: Boolean) {
        textEditor.setBold(isBold)
    }

    override fun setBorder(isBorder: Boolean) {
        textEditor.setBorder(isBorder)
    }

    /**
     * The forStickyNote flag is passed through unchanged, leaving the binding to decide which set
     * of defaults the value applies to.
     */
    override fun setDefaultBackgroundColor(backgroundColor: Color, forStickyNote: Boolean) {
        textEditor.setDefaultBackgroundColor(
            backgroundColor.toWrapperColor(),
            forStickyNote
        )
    }

    override fun setDefaultFontFamily(fontFamily: FontFamily, forStickyNote: Boolean) {
        // The binding takes font names as strings, so the FontFamily is passed in its toString()
        // form.
        textEditor.setDefaultFont(
            fontFamily.toString(),
            forStickyNote
        )
    }

    override fun setDefaultSize(fontSize: Double, forStickyNote: Boolean) {
        textEditor.setDefaultSize(
            fontSize,
            forStickyNote
        )
    }

    override fun setDefaultTextColor(textColor: Color, forStickyNote: Boolean) {
        textEditor.setDefaultTextColor(
            textColor.toWrapperColor(),
            forStickyNote
        )
    }

    override fun setFontFamily(fontFamily: FontFamily) {
        textEditor.setFont(fontFamily.toString())
    }

    override fun setItalics(isItalics: Boolean) {
        textEditor.setItalics(isItalics)
    }

    override fun setSize(fontSize: Double) {
        textEditor.setSize(fontSize)
    }

    override fun setStrikethrough(isStrikethrough: Boolean) {
        textEditor.setStrikethrough(isStrikethrough)
    }

    override fun setSubscript(isSubscript: Boolean) {
        textEditor.setSubscript(isSubscript)
    }

    override fun setSuperscript(isSuperscript: Boolean) {
        textEditor.setSuperscript(isSuperscript)
    }

    override fun setTextColor(textColor: Color) {
        textEditor.setTextColor(textColor.toWrapperColor())
    }

    override fun setUnderline(isUnderline: Boolean) {
        textEditor.setUnderline(isUnderline)
    }
}
