/*
 * Defines a text-formatting editor: callers read the current formatting as a single State snapshot
 * through store and change one attribute at a time through the setters. The setDefault methods
 * take a forStickyNote flag, so sticky notes and other text can be given separate defaults.
 * State.Default supplies a complete starting value.
 */
package com.weltaren.whiteboard.sdk.api.text.editor

import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.text.FontFamily
import com.weltaren.whiteboard.sdk.source.wrappers.TextAlignment
import kotlinx.coroutines.flow.StateFlow

interface ITextEditor {
    /**
     * As a StateFlow it always holds a value, so collectors get the latest State and each new one;
     * StateFlow skips a value equal to the current one, and State equality is field by field.
     */
    val store: StateFlow<State>

    fun setFontFamily(fontFamily: FontFamily)
    fun setSize(fontSize: Double)
    fun setAlignment(textAlignment: TextAlignment)
    fun setTextColor(textColor: Color)
    fun setBackgroundColor(backgroundColor: Color)
    fun setBold(isBold: Boolean)
    fun setItalics(isItalics: Boolean)
    fun setUnderline(isUnderline: Boolean)
    fun setSuperscript(isSuperscript: Boolean)
    fun setSubscript(isSubscript: Boolean)
    fun setStrikethrough(isStrikethrough: Boolean)
    fun setBorder(isBorder: Boolean)

    /**
     * Unlike the setters above, these take a forStickyNote flag that picks which kind of text the
     * default is for.
     */
    fun setDefaultSize(fontSize: Double, forStickyNote: Boolean)
    fun setDefaultFontFamily(fontFamily: FontFamily, forStickyNote: Boolean)
    fun setDefaultBackgroundColor(backgroundColor: Color, forStickyNote: Boolean)
    fun setDefaultTextColor(textColor: Color, forStickyNote: Boolean)

    /**
     * Immutable snapshot of every formatting attribute; as a data class, one field can be changed
     * with copy().
     */
    data class State(
        val fontFamily: FontFamily,
        val size: Double,
        val alignment: TextAlignment,
        val textColor: Color,
        val backgroundColor: Color,
        val isBold: Boolean,
        val isItalics: Boolean,
        val isUnderline: Boolean,
        val isSuperscript: Boolean,
        val isSubscript: Boolean,
        val isStrikethrough: Boolean,
        val isBorder: Boolean,
        val isStickyNote: Boolean,
    ) {
        companion object {
            /**
             * Starting value: Noto Sans at size 12.0, left aligned, every style flag off and not a
             * sticky note; text and background colors are both BLACK.
             */
            val Default = State(
                fontFamily = FontFamily.NotoSans,
                size = 12.0,
                alignment = TextAlignment.Left,
                textColor = Color.BLACK,
                backgroundColor = Color.BLACK,
                isBold = false,
                isItalics = false,
                isUnderline = false,
                isSuperscript = false,
                isSubscript = false,
                isStrikethrough = false,
                isBorder = false,
                isStickyNote = false
            )
        }
    }
}
