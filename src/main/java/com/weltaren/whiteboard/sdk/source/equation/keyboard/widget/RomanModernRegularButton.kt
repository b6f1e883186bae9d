/*
 * Keyboard key drawn in the roman_modern_regular font, which it supplies through the fontResId
 * override that the base constructor reads.
 */
package com.weltaren.whiteboard.sdk.source.equation.keyboard.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.FontRes
import com.weltaren.whiteboard.sdk.R

/**
 * Button for regular letter in romanModernRegular font family
 */
internal class RomanModernRegularButton : LatinModernButton {
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle)

    companion object {
        // Held in the companion object, so it is already set when the base constructor queries
        // fontResId.
        @FontRes
        private val FONT_RES_ID: Int = R.font.roman_modern_regular
    }

    override val fontResId: Int
        get() = FONT_RES_ID
}
