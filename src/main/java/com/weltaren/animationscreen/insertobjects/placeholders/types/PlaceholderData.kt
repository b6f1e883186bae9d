/*
 * Pairs a placeholder's type with a string id; equality compares both.
 */
package com.weltaren.animationscreen.insertobjects.placeholders.types

import com.weltaren.whiteboard.sdk.source.wrappers.PlaceholderType

data class PlaceholderData(val type: PlaceholderType, val uniqueId: String)
