/*
 * Contract for showing recognition results for a drawing entry, selecting one by id, and
 * dismissing or removing them per line group, per drawing or entirely.
 */
package com.weltaren.whiteboard.sdk.source.drawrecognition.result

internal interface IRecognitionResultHandler {
    fun showResults(
        results: List<RecognitionResult>,
        entry: RecognitionEntry,
        isLongPressed: Boolean
    )
    fun selectResult(uniqueId: String)
    fun dismissRecognition(lineGroupId: String)
    fun dismiss()
    fun clear()
    fun hasResultsFor(drawingId: String):Boolean
    fun removeDrawing(drawingId: String)
}
