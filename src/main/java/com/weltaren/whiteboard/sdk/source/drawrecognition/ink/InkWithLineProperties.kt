package com.weltaren.whiteboard.sdk.source.drawrecognition.ink

import com.google.mlkit.vision.digitalink.recognition.Ink

/**
 * The ink of one line group together with its lines, keyed by line id.
 */
internal data class InkWithLineProperties(
    val ink: Ink,
    val lines: Map<String, LineInfo>,
) {
    /**
     * Ids of the lines the ink was built from.
     */
    val lineIds: Set<String> get() = lines.keys

    /**
     * Keys identify each gesture by line id and stylus flag together.
     */
    fun lineKeys(): Set<LineInfo> = lines.values.toSet()
}
