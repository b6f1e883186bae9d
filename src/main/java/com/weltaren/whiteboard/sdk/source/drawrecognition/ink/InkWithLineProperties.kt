package com.weltaren.whiteboard.sdk.source.drawrecognition.ink

import com.google.mlkit.vision.digitalink.recognition.Ink

internal data class InkWithLineProperties(
    val ink: Ink,
    val lines: Map<LineInfo, Any?>,
) {
    /**
     * Keys identify each gesture by line id and stylus flag together.
     */
    fun lineKeys(): Set<LineInfo> = lines.keys
}
