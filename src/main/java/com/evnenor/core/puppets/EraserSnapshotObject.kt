/*
 * Holds one snapshot used by an eraser: its readiness state, a parent index, an image asset ID, a
 * rect and the platform it came from. It is keyed by uniqueID, which EraserTarget.snapshotUniqueID
 * refers to. It is built fresh, copied, or restored from either a plain map (the shape getMap
 * writes) or a MessagePack value. Parsing is lenient: each field read on its own and falls back to
 * a default when it is missing or malformed.
 */
package com.evnenor.core.puppets

import com.evnenor.core.puppets.interfaces.IEraserPuppet
import com.evnenor.core.recording.mcie2.IMapObject
import com.evnenor.core.types.MCPlatformType
import com.evnenor.core.types.MCRect
import org.msgpack.value.Value
import org.msgpack.value.ValueFactory
import java.util.UUID

class EraserSnapshotObject : IMapObject {

    /**
     * getMap stores the ordinal and both parsing constructors index values() with it, so
     * reordering or inserting constants changes the meaning of stored data.
     */
    enum class SnapshotState {
        NOT_READY, IMAGE, ORIGINAL, EMPTY, NOT_USED
    }

    /**
     * This is the only val field; each constructor must assign it, and the parsing constructors
     * use 0 when it is unreadable.
     */
    val parentIndex: Int
    var imageAsset: UUID? = null
    var rect: MCRect? = MCRect()
    var state: SnapshotState = SnapshotState.NOT_READY
    var originPlatform: MCPlatformType? = MCPlatformType.MCPlatformAndroid
    var uniqueID : UUID
    val isOriginal get() = state == SnapshotState.ORIGINAL
    val isEmpty get() = state == SnapshotState.EMPTY

    /**
     * The target of the given eraser that refers to this snapshot, or null when the eraser holds
     * none for it.
     */
    fun getTargetFor(eraser: IEraserPuppet): EraserTarget? =
        eraser.getEraserTargets().filterIsInstance<EraserTarget>()
            .firstOrNull { it.snapshotUniqueID == uniqueID }
    /**
     * imageAsset gets a fresh random UUID here, while state and rect keep their field defaults
     * (NOT_READY and an empty MCRect).
     */
    constructor(parentIndex : Int,
                uniqueID : UUID) {
        this.uniqueID = uniqueID
        this.parentIndex = parentIndex
        this.imageAsset = UUID.randomUUID()
    }

    /**
     * rect is assigned by reference, so this copy and other share one MCRect, and a change made
     * through either is seen by both.
     */
    constructor(other : EraserSnapshotObject) {
        uniqueID = other.uniqueID
        state = other.state
        parentIndex = other.parentIndex
        imageAsset = other.imageAsset
        rect = other.rect
    }

    constructor(data: Map<String, Any>) {
        // A missing key yields null, whose toString is "null"; UUID.fromString rejects that, so a
        // new random ID is used. getMap stores a UUID object, which round-trips through toString.
        this.uniqueID = try {
            UUID.fromString(data["UniqueID"].toString())
        } catch (e: Exception) {
            UUID.randomUUID()
        }

        this.state = try {
            // Example: "State" = 2 gives ORIGINAL. A value of 7 overruns values(), the exception
            // is caught, and the state becomes NOT_READY.
            SnapshotState.values()[Integer.valueOf(data["State"].toString())]
        }
        catch (e : Exception) {
            SnapshotState.NOT_READY
        }

        this.parentIndex = try {
            Integer.valueOf(data["ParentIndex"].toString())
        }
        catch (e : Exception) {
            0
        }

        // As with UniqueID, an absent or bad asset ID becomes a new random UUID rather than null.
        this.imageAsset = try {
            UUID.fromString(data["ImageAsset"].toString())
        } catch (e: Exception) {
            UUID.randomUUID()
        }

        // A missing entry is null, and casting null to a non-null Map throws, so rect ends up null
        // rather than an empty MCRect.
        this.rect = try {
            MCRect(data["Rect"] as Map<Any, Any>)
        }
        catch (e : Exception) {
            null
        }

        this.originPlatform = try {
            MCPlatformType.values()[Integer.valueOf(data["OriginPlatform"].toString())]
        } catch (e: Exception) {
            null
        }
    }

    constructor(packed : Value)
    {
        // asMapValue throws if packed is not a map; nothing here catches it.
        val map = packed.asMapValue().map()

        // Missing keys fall through the safe calls to the elvis defaults. Unlike the map
        // constructor, a missing ImageAsset leaves imageAsset null here.
        uniqueID =  (map[ValueFactory.newString("UniqueID")])?.asStringValue()?.asString()?.let { UUID.fromString(it) } ?: UUID.randomUUID()
        state = (map[ValueFactory.newString("State")])?.asNumberValue()?.toInt()?.let { SnapshotState.values()[it] } ?: SnapshotState.NOT_READY
        parentIndex = (map[ValueFactory.newString("ParentIndex")])?.asNumberValue()?.toInt() ?: 0
        imageAsset = (map[ValueFactory.newString("ImageAsset")])?.asStringValue()?.asString()?.let {UUID.fromString(it)}
        rect = (map[ValueFactory.newString("Rect")])?.let { MCRect((it))}
    }

    /**
     * Null optional fields are left out of the map instead of being written as null. The full flag
     * reaches only the rect's own getMap.
     */
    override fun getMap(full: Boolean): MutableMap<String, Any> {
        val data = mutableMapOf<String, Any>()
        data["UniqueID"] = uniqueID
        data["State"] = state.ordinal
        data["ParentIndex"] = parentIndex
        imageAsset?.let { data["ImageAsset"] = it }
        rect?.let { data["Rect"] = it.getMap(full) }
        originPlatform?.let { data["OriginPlatform"] = it.value }
        return data
    }

    override fun toString(): String {
        val builder = StringBuilder("Snapshot data:\n")
        builder.append("UUID: ")
        builder.append(uniqueID)
        builder.append("\n")

        builder.append("State: ")
        builder.append(state.name)
        builder.append("\n")

        builder.append("Parent index: ")
        builder.append(parentIndex)
        builder.append("\n")

        imageAsset?.let {
            builder.append("Image asset UUID: ")
            builder.append(it)
            builder.append("\n")
        }

        rect?.let {
            builder.append("Rect: ")
            builder.append(it.toString())
        }
        return builder.toString()
    }

    /**
     * These hold the same key strings that getMap and the map constructor spell out as literals.
     */
    companion object {
        const val UNIQUE_ID = "UniqueID"
        const val STATE = "State"
        const val PARENT_INDEX = "ParentIndex"
        const val IMAGE_ASSET = "ImageAsset"
        const val RECT = "Rect"
        const val ORIGIN_PLATFORM = "OriginPlatform"
    }
}
