/*
 * Lists the two text kinds, each with an integer code that fromInt maps back to its constant.
 */
package com.evnenor.tools.texttool.model.enums

enum class TextType(val intValue: Int) {
    Regular(0),
    StickyNote(1);

    companion object {
        // unknown values fall back to Regular
        @JvmStatic
        fun fromInt(value: Int): TextType = when (value) {
            0 -> Regular
            1 -> StickyNote
            else -> Regular
        }
    }
}
