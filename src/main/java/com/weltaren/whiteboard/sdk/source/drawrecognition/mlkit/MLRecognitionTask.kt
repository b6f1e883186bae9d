/*
 * Runs ML Kit digital ink recognition on one Ink and suspends until the candidates arrive, mapped
 * to text and score pairs.
 */
package com.weltaren.whiteboard.sdk.source.drawrecognition.mlkit

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.digitalink.common.RecognitionResult
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognizer
import com.google.mlkit.vision.digitalink.recognition.Ink
import kotlinx.coroutines.tasks.await

internal class MLRecognitionTask(
    private val recognizer: DigitalInkRecognizer,
    private val ink: Ink
) {

    /**
     * A failed recognition yields an empty list rather than an exception, because the continuation
     * checks success before reading the result.
     */
    suspend fun recognize(): List<RecognizedInk> =
        recognizer.recognize(ink).continueWith(::toRecognizedInks).await()

    internal data class RecognizedInk(val text: String?, val score: Float?)

    companion object {
        private fun toRecognizedInks(task: Task<RecognitionResult>): List<RecognizedInk> {
            // The result may only be read once the task has succeeded
            val candidates = if (task.isSuccessful) task.result?.candidates else null

            // Null and empty candidate lists both give an empty list; otherwise candidate order is
            // kept.
            return if (!candidates.isNullOrEmpty()) {
                candidates.map { RecognizedInk(it.text, it.score) }
            } else emptyList()
        }
    }
}
