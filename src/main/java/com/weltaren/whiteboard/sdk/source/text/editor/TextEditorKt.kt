/*
 * Builds an API ITextEditor.State snapshot from the binding's current state, converting colours
 * and normalising the font name.
 */
package com.weltaren.whiteboard.sdk.source.text.editor

import com.weltaren.whiteboard.sdk.api.text.FontFamily
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor
import com.weltaren.whiteboard.sdk.source.common.toApiColor
import com.weltaren.whiteboard.sdk.source.wrappers.TextEditor as TextEditorBinding

/**
 * isStickyNote is read from the binding itself, and every other field from its state object.
 */
fun TextEditorBinding.toState(): ITextEditor.State =
    ITextEditor.State(
        // "sans-serif" is kept whole; other font names are cut at the first '-'
        fontFamily = if (state.font == "sans-serif") {
            // Cutting here would leave just "sans".
            FontFamily(state.font)
        } else {
            // For example, a font named "Serif-Bold" becomes FontFamily("Serif"), and a name with
            // no '-' is kept whole.
            FontFamily(state.font.substringBefore('-'))
        },
        size = state.size,
        alignment = state.alignment,
        textColor = state.textColor.toApiColor(),
        backgroundColor = state.backgroundColor.toApiColor(),
        isBold = state.isBold,
        isItalics = state.isItalics,
        isUnderline = state.isUnderline,
        isSuperscript = state.isSuperscript,
        isSubscript = state.isSubscript,
        isStrikethrough = state.isStrikethrough,
        isBorder = state.isBorder,
        isStickyNote = isStickyNote
    )
