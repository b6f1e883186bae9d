/*
 * Identifies recognition results by drawing id and line group id.
 */
package com.weltaren.whiteboard.sdk.source.drawrecognition.result

data class RecognitionEntry(val drawingId: String, val lineGroupId: String)
