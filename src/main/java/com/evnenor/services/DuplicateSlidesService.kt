/*
 * Copies the puppets of three canvas layers onto another slide and rewrites hierarchy data to
 * point at the copies' ids. duplicateLayers handles the background, foreground and pointers layers
 * in turn. For each one, duplicatePuppets hands every kept puppet to a PuppetDuplicationRunnable
 * through ThreadUtility, together with this service and shared id and eraser lists. The companion
 * functions rewrite ids using a map from old UUID strings to new puppets, so that map must be
 * filled before they run.
 */
package com.evnenor.services

import duplication.PuppetDuplicationRunnable
import android.os.Handler
import com.evnenor.core.Slide
import com.evnenor.core.interfaces.IActivityServices
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.recording.mcie2.tracktypes.MCHierarchyFrame
import com.evnenor.core.types.enums.Visibility
import com.evnenor.core.types.puppetsfamilies.MCCanvas
import com.evnenor.core.types.puppetsfamilies.MCPuppetFamily
import com.evnenor.utility.ThreadUtility
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

class DuplicateSlidesService(
    val project: IProject,
    val activityServices: IActivityServices,
    val handler: Handler
) : IDuplicateSlidesService {

    val slideIdMap = HashMap<String, String>()
    /**
     * Keyed by the string form of a source puppet UUID and valued by the puppet whose uniqueID
     * replaces it, which is the shape remapFrameLayers reads.
     */
    val puppetIdMap = HashMap<String, IGraphicPuppet<*>>()
    val duplicating = AtomicBoolean(false)

    companion object {
        const val NONE = 0

        // Points the frame's layers and puppets at the ids used on the given canvas
        fun remapFrameLayers(
            frame: MCHierarchyFrame,
            canvas: MCCanvas,
            puppetIdMap: HashMap<String, IGraphicPuppet<*>>
        ) {
            // Slots 0, 1 and 2 are taken as background, foreground and pointers, so the frame must
            // hold at least three layers; each slot gets the matching canvas layer's id.
            val layers = frame.layers
            layers[0].setLayerUniqueID(canvas.backgroundLayer.uniqueID)
            layers[1].setLayerUniqueID(canvas.foregroundLayer.uniqueID)
            layers[2].setLayerUniqueID(canvas.pointersLayer.uniqueID)

            for (layer in layers) {
                val uuids = ArrayList<UUID>()
                for (index in 0 until layer.puppetCount) {
                    // A null entry fails at the !! below. A UUID missing from the map makes the
                    // lookup yield null, so null is passed for that slot; a mapped one passes its
                    // new puppet's uniqueID.
                    val uuid = layer.getPuppets().get(index) as UUID?
                    uuids.add(uuid!!)
                    layer.replacePuppetUUID(index, puppetIdMap[uuid.toString()]?.uniqueID)
                }
                // The old UUIDs are collected during the walk and removed only after it, so the
                // loop's index positions are not disturbed while it is still replacing.
                layer.removeAll(uuids)
            }
        }

        fun remapHierarchyTrack(
            canvas: MCCanvas,
            puppetIdMap: HashMap<String, IGraphicPuppet<*>>
        ) {
            val hierarchyTrack = canvas.hierarchyTrackManager.hierarchyTrack
            val initialFrame = hierarchyTrack.initialFrame
            remapFrameLayers(
                initialFrame as MCHierarchyFrame,
                canvas,
                puppetIdMap
            )
            val subtrackList = hierarchyTrack.subtrackList
            for (subtrack in subtrackList) {
                val framesCount = subtrack.framesCount
                for (i in 0 until framesCount) {
                    val frame = subtrack.getFrame(i)
                    remapFrameLayers(frame as MCHierarchyFrame, canvas, puppetIdMap)
                }
            }
            val hierarchyTrackManager = canvas.hierarchyTrackManager
            hierarchyTrackManager.hierarchyTrack = hierarchyTrack
            // The mix track gets a new frame built from the initial frame, which is already
            // remapped at this point, so it carries the new ids; this step must follow the
            // remapping above.
            hierarchyTrackManager.mixTrack.setInitialFrame(MCHierarchyFrame(hierarchyTrack.initialFrame))
            val canvasHierarchyFrame = canvas.canvasHierarchyFrame
            remapFrameLayers(canvasHierarchyFrame, canvas, puppetIdMap)
        }
    }

    /**
     * Pairs each source layer of fromCanvas with the puppet list of the same layer on toCanvas.
     * The same ids and erasers lists are shared by all three calls.
     */
    fun duplicateLayers(
        fromSlide: Slide,
        fromCanvas: MCCanvas,
        toSlide: ISlide,
        toCanvas: MCCanvas,
        updateTracks: Boolean,
        ids: ArrayList<UUID>,
        erasers: ArrayList<UUID>
    ) {
        duplicatePuppets(
            fromSlide,
            fromCanvas.backgroundLayer,
            toSlide,
            toCanvas,
            updateTracks,
            toCanvas.backgroundLayerPuppets,
            ids,
            erasers
        )
        duplicatePuppets(
            fromSlide,
            fromCanvas.foregroundLayer,
            toSlide,
            toCanvas,
            updateTracks,
            toCanvas.foregroundLayerPuppets,
            ids,
            erasers
        )
        duplicatePuppets(
            fromSlide,
            fromCanvas.pointersLayer,
            toSlide,
            toCanvas,
            updateTracks,
            toCanvas.pointerLayerPuppets,
            ids,
            erasers
        )
    }

    /**
     * Each puppet that passes the filter gets its own runnable, and every runnable receives the
     * same ids and erasers lists.
     */
    fun duplicatePuppets(
        fromSlide: Slide,
        fromLayer: MCPuppetFamily,
        toSlide: ISlide,
        toCanvas: MCCanvas,
        updateTracks: Boolean,
        puppets: List<IGraphicPuppet<*>>,
        ids: ArrayList<UUID>,
        erasers: ArrayList<UUID>
    ) {
        // Iterates over a copy, so changes made to the passed list during dispatch do not disturb
        // this loop.
        for (puppet in puppets.toList()) {
            val isEraser = puppet.getType() == "MCEraserPuppet"
            // Without updateTracks, invisible puppets are skipped unless they are erasers; with
            // updateTracks, every puppet is dispatched. For example, an invisible MCEraserPuppet
            // is always kept, while any other invisible puppet is kept only when updateTracks is
            // true.
            if (!updateTracks && puppet.getVisibilityState() === Visibility.Invisible && !isEraser) {
                continue
            }
            ThreadUtility.execute(
                PuppetDuplicationRunnable(
                    toSlide,
                    puppet,
                    toCanvas,
                    updateTracks,
                    this,
                    ids,
                    isEraser,
                    erasers,
                    fromSlide,
                    fromLayer
                )
            )
        }
    }
}
