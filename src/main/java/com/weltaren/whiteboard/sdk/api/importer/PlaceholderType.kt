/*
 * Converts an Int to the wrapper PlaceholderType through PlaceholderTypeMake.
 */
package com.weltaren.whiteboard.sdk.api.importer

import com.weltaren.whiteboard.sdk.source.wrappers.PlaceholderType

fun Int.asBindingPlaceholderType(): PlaceholderType =
    PlaceholderType.PlaceholderTypeMake(this)
