/*
 * Wraps a drawing puppet's id and an optional snapshot for an event map and reads them back;
 * "ObjectID" is always written, while "Snapshot" is written only once snapshot is set.
 */
package com.evnenor.events

import com.evnenor.core.puppets.drawingpuppet.DrawingSnapshot
import java.util.UUID
import org.msgpack.value.Value

class GetDrawingSnapshotUserInfo(internal val drawingPuppetUuid: UUID) : IUserInfo {

    var snapshot: DrawingSnapshot? = null

    override fun getMap(withDetails: Boolean) = linkedMapOf<String, Any>().apply {
        this["ObjectID"] = drawingPuppetUuid.toString()
        snapshot?.let {
            this["Snapshot"] = it.getMap(withDetails)
        }
    }

    companion object {
        @JvmStatic
        fun fromMap(map: Map<Value, Value>): GetDrawingSnapshotUserInfo {
            val extractor = UserInfoDeserializer.messagePackExtractor
            return GetDrawingSnapshotUserInfo(UUID.fromString(extractor.getString("ObjectID", map))).apply {
                // A missing "Snapshot" entry leaves snapshot null, which matches getMap leaving
                // the key out when snapshot is null.
                snapshot = extractor.getValue("Snapshot", map)?.let { DrawingSnapshot(it) }
            }
        }
    }
}
