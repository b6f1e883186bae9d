/*
 * Converts between the wrapper string list and a Kotlin list of strings.
 */
package com.weltaren.whiteboard.sdk.source.common

internal fun com.weltaren.whiteboard.sdk.source.wrappers.StringList.unwrapStringList() = toList()
internal fun List<String>.wrapStringList() = com.weltaren.whiteboard.sdk.source.wrappers.StringList(this)
