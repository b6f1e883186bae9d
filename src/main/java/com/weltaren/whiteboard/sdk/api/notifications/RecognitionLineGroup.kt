/*
 * Holds the ids of lines that are grouped together for drawing recognition.
 */
package com.weltaren.whiteboard.sdk.api.notifications

data class RecognitionLineGroup(val lineIds: List<String>)
