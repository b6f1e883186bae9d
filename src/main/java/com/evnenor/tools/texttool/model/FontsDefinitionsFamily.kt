package com.evnenor.tools.texttool.model

import com.weltaren.whiteboard.sdk.api.text.FontFamily

/**
 * The text editor's font family of a definition; every style of one family has the same one.
 */
val FontsDefinitions.fontFamily: FontFamily
    get() = FontFamily(fontFamilyName)
