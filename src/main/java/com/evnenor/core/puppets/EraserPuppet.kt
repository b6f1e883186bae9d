/*
 * A pen-type drawing puppet that remembers which other puppets it erases. The targets live in two
 * parallel structures, an ordered list and a map keyed by puppet UUID; addEraserTarget,
 * eraseTargets and removeEraserTarget each update both so that containsPuppet agrees with the
 * list. Visibility changes go to the base class and then to every observer in connectCallback;
 * release3 sends those observers Invisible and empties the set. getMap adds the finished flag, the
 * image asset ID and the serialized targets. clearSelection marks the affected snapshots of erased
 * puppets NOT_READY.
 */
package com.evnenor.core.puppets

import com.evnenor.core.puppets.drawingpuppet.DrawingType
import com.evnenor.core.puppets.interfaces.IEraserPuppet
import com.evnenor.core.puppets.observers.IEraserPuppetObserver
import com.evnenor.core.puppets.observers.IGraphicPuppetVisibilityObserver
import com.evnenor.core.recording.mcie2.trackmanagers.EraserPuppetTrackManager
import com.evnenor.core.types.enums.Visibility
import java.util.UUID

class EraserPuppet internal constructor(width: Int, height: Int, finished: Boolean) :
    DrawingPuppetBase<IEraserPuppetObserver>(width, height, DrawingType.Pen, 0), IEraserPuppet {
    /**
     * This is the value isErasing reports, and reset2 sets it to true.
     */
    var finished: Boolean = finished

    /**
     * Observers notified about the visibility of this puppet.
     */
    val connectCallback: MutableSet<IGraphicPuppetVisibilityObserver> = HashSet()

    val targetsCollection: EraserTargetsCollection = EraserTargetsCollection()

    init {
        setType("MCEraserPuppet")
    }

    override fun getPuppetInterface(): Class<*> {
        return IEraserPuppet::class.java
    }

    class EraserTargetsCollection {
        val targets: ArrayList<EraserTarget> = ArrayList<EraserTarget>()
        /**
         * If two targets share a UUID, the later one replaces the earlier one here while the list
         * keeps both.
         */
        val targetsByUuid: MutableMap<UUID?, EraserTarget> = LinkedHashMap<UUID?, EraserTarget>()
    }

    /**
     * Returns the backing list itself, so edits made through it do not reach targetsByUuid.
     */
    override fun getEraserTargets(): ArrayList<EraserTarget> {
        return targetsCollection.targets
    }

    /**
     * Because this is a set, registering the same observer again has no effect.
     */
    override fun setConnectCallback(callback: IGraphicPuppetVisibilityObserver) {
        connectCallback.add(callback)
    }

    override fun notifyVisibility(visibility: Visibility) {
        super.notifyVisibility(visibility)
        for (observer: IGraphicPuppetVisibilityObserver in connectCallback) {
            observer.onVisibilityChanged2(visibility)
        }
    }

    override fun initTrackManager() {
        trackManager = EraserPuppetTrackManager(this)
    }

    /**
     * Marks the puppet finished first, then clears the drawing, then calls tryEdit(true).
     */
    override fun reset2() {
        finished = true
        clearDrawing()
        tryEdit(true)
    }

    override fun addEraserTarget(eraserTarget: EraserTarget) {
        targetsCollection.targets.add(eraserTarget)
        targetsCollection.targetsByUuid[eraserTarget.puppetUniqueID] = eraserTarget
    }

    override fun containsPuppet(puppetUniqueID: UUID): Boolean {
        return targetsCollection.targetsByUuid[puppetUniqueID] != null
    }

    /**
     * Replaces all targets: elements that are not EraserTarget are dropped, and the map is rebuilt
     * from the new list, keeping the last target for any repeated UUID.
     */
    override fun eraseTargets(value: ArrayList<*>) {
        targetsCollection.targets.clear()
        targetsCollection.targets.addAll(value.filterIsInstance<EraserTarget>())
        targetsCollection.targetsByUuid.clear()
        targetsCollection.targetsByUuid.putAll(
            targetsCollection.targets.associateBy { it.puppetUniqueID }
        )
    }

    override fun removeEraserTarget(eraserTarget: EraserTarget) {
        targetsCollection.targets.remove(eraserTarget)
        targetsCollection.targetsByUuid.remove(eraserTarget.puppetUniqueID)
    }

    override fun isErasing(): Boolean {
        return finished
    }

    override fun release3() {
        super.release3()
        for (observer: IGraphicPuppetVisibilityObserver in connectCallback) {
            observer.onVisibilityChanged2(Visibility.Invisible)
        }
        connectCallback.clear()
    }

    public override fun getMap(forClipboard: Boolean): MutableMap<Any?, Any?> {
        val mMap: MutableMap<Any?, Any?> = super.getMap(forClipboard)
        // When the base map is empty it is returned unchanged, without the eraser fields.
        if (mMap.isEmpty()) {
            return mMap
        }
        val asset = imageAsset
        if (asset != null) {
            mMap["ImageAsset"] = asset.canonicalUniqueID
        }
        mMap["IsFinished"] = finished
        // Each target is serialized with the same forClipboard flag.
        mMap["EraserTargets"] = targetsCollection.targets.map { it.getMap(forClipboard) }

        return mMap
    }

    override fun clearSelection() {
        if (!isDrawing) {
            // Invalidates the target's snapshot and every later one of each erased puppet
            for ((puppet, eraserTarget) in mapTargetsToPuppets(this)) {
                val e = puppet.snapshots
                    .firstOrNull { snapshot -> snapshot.uniqueID == eraserTarget.snapshotUniqueID }
                if (e != null) {
                    puppet.snapshots.forEach {
                        // For snapshots with parentIndex 0, 1 and 2 and a matched snapshot at 1,
                        // the snapshots at 1 and 2 become NOT_READY.
                        if (it.parentIndex >= e.parentIndex) {
                            it.state = EraserSnapshotObject.SnapshotState.NOT_READY
                        }
                    }
                }
            }
        }
        super.clearSelection()
    }
}
