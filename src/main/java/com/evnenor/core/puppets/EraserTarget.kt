/*
 * Links an eraser to the puppet it acts on (puppetUniqueID) and, optionally, to an
 * EraserSnapshotObject by its uniqueID, together with an affine transform. Instances are built
 * empty, from values, as a copy, or from the map that getMap produces. Note that the puppet ID is
 * stored under the key "UniqueID".
 */
package com.evnenor.core.puppets

import com.evnenor.core.recording.mcie2.IMapObject
import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform
import java.util.UUID

class EraserTarget : IMapObject {
    var puppetUniqueID: UUID? = null
    var isSnapshottable: Boolean = false

    var snapshotUniqueID: UUID? = null
    var transform: MCAffineTransform? = null

    constructor() {
    }

    constructor(puppetUniqueID: UUID?, isSnapshottable: Boolean,snapshotUniqueID: UUID? , transform: MCAffineTransform?) {
        this.puppetUniqueID = puppetUniqueID
        this.isSnapshottable = isSnapshottable
        this.snapshotUniqueID = snapshotUniqueID
        this.transform = transform
    }

    /**
     * The IDs are rebuilt from their string forms, so the copy holds its own UUID instances. The
     * transform goes through MCAffineTransform's copy constructor.
     */
    constructor(src: EraserTarget) {
        this.puppetUniqueID = UUID.fromString(src.puppetUniqueID.toString())
        this.isSnapshottable = src.isSnapshottable
        src.snapshotUniqueID?.let {
            this.snapshotUniqueID = UUID.fromString(src.snapshotUniqueID.toString())
        }
        this.transform = MCAffineTransform(src.transform)
    }

    constructor(data : Map<String, Any>)
    {
        // A missing or malformed puppet ID becomes a random UUID. A bad snapshot ID becomes null,
        // and a bad transform becomes a default MCAffineTransform.
        puppetUniqueID = try {
            UUID.fromString(data["UniqueID"].toString())
        }
        catch (e : Exception) {
            UUID.randomUUID()
        }
        isSnapshottable = try {
            // String.toBoolean is true only for "true", ignoring case. A missing key gives "null",
            // which yields false without throwing.
            data["IsSnapshottable"].toString().toBoolean()
        }
        catch(e : Exception) {
            false
        }

        snapshotUniqueID = try {
            UUID.fromString(data["SnapshotUniqueID"].toString())
        }
        catch (e : Exception) {
            null
        }

        transform = try {
            // The cast is to a nullable Map, so an absent key passes null on to MCAffineTransform.
            // It is not replaced by the catch branch.
            MCAffineTransform(data["Transform"] as Map<String, Any>?)
        } catch (e: Exception) {
            MCAffineTransform()
        }
    }

    /**
     * isSnapshottable is always written. The snapshot ID and transform are left out when null, and
     * the puppet ID is written even when null.
     */
    override fun getMap(full: Boolean): MutableMap<String, Any?> {
        val data = mutableMapOf<String, Any?>()
        data["UniqueID"] = puppetUniqueID
        data["IsSnapshottable"] = isSnapshottable
        snapshotUniqueID?.let { data["SnapshotUniqueID"] = it }
        transform?.let { data["Transform"] = it.getMap(full) }
        return data
    }

    override fun toString(): String {
        val builder = StringBuilder("Eraser target data:\n")
        builder.append("Puppet UUID: ")
        builder.append(puppetUniqueID)
        builder.append("\n")

        builder.append("Is snapshottable: ")
        builder.append(isSnapshottable)
        builder.append("\n")

        snapshotUniqueID?.let {
            builder.append("Snapshot UUID: ")
            builder.append(it)
            builder.append("\n")
        }

        // A null transform prints as "null".
        builder.append("Affine transform: ")
        builder.append(transform.toString())
        return builder.toString()
    }
}
