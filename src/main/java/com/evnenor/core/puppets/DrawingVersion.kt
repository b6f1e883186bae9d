package com.evnenor.core.puppets

import com.evnenor.core.types.MCVersion
import com.weltaren.whiteboard.sdk.wrappers.MCDrawingVersion

class DrawingVersion {
    companion object {
        /**
         * Mc Version mapping to Drawing Puppet version.
         */
        @JvmField
        val versionByDrawingVersion: Map<MCVersion, MCDrawingVersion> = listOf(
            MCVersion(1, 0, 0) to MCDrawingVersion.MCDrawingVersion_1_0_0,
            MCVersion(1, 1, 0) to MCDrawingVersion.MCDrawingVersion_1_1_0,
            MCVersion(1, 2, 0) to MCDrawingVersion.MCDrawingVersion_1_2_0,
            MCVersion(1, 3, 0) to MCDrawingVersion.MCDrawingVersion_1_3_0,
            MCVersion(1, 4, 0) to MCDrawingVersion.MCDrawingVersion_1_4_0
        ).toMap()

        /**
         * Inverse of the map above, keyed by drawing version; this stays one-to-one only while
         * every MCDrawingVersion in the list above appears once.
         */
        val drawingVersionByVersion: Map<MCDrawingVersion, MCVersion> = versionByDrawingVersion.entries.map {
            it.value to it.key
        }.toMap()
    }
}
