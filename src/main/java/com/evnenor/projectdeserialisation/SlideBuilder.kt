/*
 * Rebuilds a Slide from its SlideJson by filling in the slide's object data, time, template,
 * soundtrack, main canvas and mask canvas. It then creates the graphic puppets of each canvas's
 * layers and the soundtrack's audio puppets, adding them to the slide in that order. Progress is
 * reported through a three-part counter, and the isCanceled callback is polled per puppet entry so
 * a cancel returns partial lists. It finishes by widening the slide duration where a visibility
 * track ends exactly on it. Each canvas's hierarchy is then applied at the recording service's
 * current position.
 */
package com.evnenor.projectdeserialisation

import com.evnenor.json.toMap
import com.evnenor.core.MCObject
import com.evnenor.core.Slide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.PuppetDeserializer
import com.evnenor.core.puppets.interfaces.IAudioPuppet
import com.evnenor.core.recording.mcie2.trackmanagers.MCTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IAudioPuppetTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager
import com.evnenor.core.recording.mcie2.tracktypes.MCHierarchyFrame
import com.evnenor.core.recording.mcie2.tracktypes.MCTime
import com.evnenor.core.types.MCAutoRotation
import com.evnenor.core.types.MCTemplate
import com.evnenor.core.types.puppetsfamilies.MCCanvas
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily
import com.evnenor.projectdeserialisation.json.CanvasFamilyJson
import com.evnenor.projectdeserialisation.json.GraphicPuppetFamilyJson
import com.evnenor.projectdeserialisation.json.LayerFamilyJson
import com.evnenor.projectdeserialisation.json.LocksJson
import com.evnenor.projectdeserialisation.json.MCObjectJson
import com.evnenor.projectdeserialisation.json.SlideJson
import com.evnenor.projectdeserialisation.json.SoundtrackFamilyJson
import com.evnenor.projectdeserialisation.json.puppets.AudioPuppetJson
import com.evnenor.projectdeserialisation.json.puppets.GraphicPuppetJson
import com.evnenor.utility.SlideUtility
import com.evnenor.utility.TracksUtility
import com.evnenor.utility.execution.FractionProgressCounter
import com.evnenor.utility.execution.IntProgressCounter
import com.evnenor.utility.execution.ProgressCounter

import java.util.UUID

class SlideBuilder(
    val deserializer: ProjectDeserializer = ProjectDeserializer,
) {
    fun buildSlide(
        json: SlideJson,
        isCanceled: () -> Boolean,
        slideProgressCallback: ((Float) -> Unit)?
    ): Slide {
        // Only family data and tracks are applied here, and puppets are created further down. The
        // family members are looked up again for that second pass.
        val pair = Slide().also { pair ->
            deserializer.applyObjectData(pair, json)
            json.time?.let { pair.time = MCTime(it.toMap()) }
            json.template?.let { pair.template = MCTemplate(it.toMap()) }
            json.getPuppetFamily()?.let {
                val slideFamily = pair.puppetFamily
                deserializer.applyObjectData(slideFamily, it)

                // A puppet family without members skips the soundtrack, canvas and mask canvas
                // setup but keeps the object data applied above.
                val familyMembers = it.getSlideFamilyMembers() ?: return@let
                familyMembers.findByType<SoundtrackFamilyJson>("MCSoundtrack") { member -> SoundtrackFamilyJson(member) }
                    ?.let { json ->
                        deserializer.applyObjectData(pair.soundtrack, json)
                    }
                familyMembers.findByType<CanvasFamilyJson>("MCCanvas") { member -> CanvasFamilyJson(member) }
                    ?.let { json ->
                        deserializer.deserializeCanvasFamily(json, pair.canvas)
                        deserializer.deserializeCanvasTracks(json, pair.canvas)
                    }
                // The mask canvas is matched on its raw "Type" value and cast to MCObjectJson,
                // unlike the two findByType lookups.
                familyMembers.find { it.get<Any>("Type") == "MCMaskCanvas" }
                    ?.let { json -> CanvasFamilyJson(json as MCObjectJson) }
                    ?.let { json ->
                        deserializer.deserializeCanvasFamily(json, pair.maskCanvas)
                        deserializer.deserializeCanvasTracks(json, pair.maskCanvas)
                    }
            }
        }

        // Three child observers are taken below, one each for the main canvas, mask canvas and
        // soundtrack, so each section covers a third of the reported progress.
        val progressCounter = IntProgressCounter(3) { progress -> slideProgressCallback?.invoke(progress) }
        deserializer.let {
            json.getPuppetFamily()?.getSlideFamilyMembers()?.let {  members ->
                members.findByType<CanvasFamilyJson>("MCCanvas") { member -> CanvasFamilyJson(member) }?.let {
                    val mainLayersHierarchy = pair.canvas.getCanvasHierarchyFrame()
                    val layerPuppets =
                        deserializeLayerPuppets(it, mainLayersHierarchy, isCanceled, progressCounter.nextChildObserver())
                    layerPuppets.forEach(pair::addPuppet)
                }
            }
            json.getPuppetFamily()?.getSlideFamilyMembers()?.let {  members ->
                members.find { it.get<Any>("Type") == "MCMaskCanvas" }?.let { CanvasFamilyJson(it as MCObjectJson) }?.let {
                    val maskLayersHierarchy = pair.maskCanvas.getCanvasHierarchyFrame()
                    val layerPuppets =
                        deserializeLayerPuppets(it, maskLayersHierarchy, isCanceled, progressCounter.nextChildObserver())
                    layerPuppets.forEach(pair::addPuppet)
                }
            }
            json.getPuppetFamily()?.getSlideFamilyMembers()?.let {  members ->
                members.findByType<SoundtrackFamilyJson>("MCSoundtrack") { member -> SoundtrackFamilyJson(member) }?.let {
                    progressCounter.nextChildObserver().let { progress ->
                        val audioPuppets = it.members?.let {
                            createAudioPuppets(it, progress, isCanceled)
                        } ?: emptyList()
                        audioPuppets.forEach(pair::addMCAudioPuppet)
                    }
                }
            }
        }
        // Every puppet's track manager is cast to IMCGraphicTrackManager, so a puppet with another
        // manager type throws a ClassCastException here.
        pair.puppets.forEach {
            val trackManager = it.trackManager as IMCGraphicTrackManager
            val lastTrack = trackManager.getVisibilityManager().getVisibilityTrack().getLastSubtrack() ?: return@forEach
            // Duration is re-read for each puppet, so extensions can chain. For example, with a
            // duration of 100, a last subtrack at offset 100 raises it to 101, and a later puppet
            // whose last subtrack sits at 101 then raises it to 102.
            val duration = pair.time.timeRange.duration
            if (lastTrack.getRange().getOffset() == duration) {
                pair.time.timeRange.setDuration(duration + 1)
                pair.time = pair.time
            }
        }
        // The main canvas and the mask canvas both get their hierarchy applied at the same current
        // position.
        with(pair.recordingService) {
            applyCanvasHierarchyAtTime(this.currentPosition, pair.canvas)
        }
        with(pair.recordingService) {
            applyCanvasHierarchyAtTime(this.currentPosition, pair.maskCanvas)
        }
        // Sends 1.0 directly, so progress ends complete even when some sections were absent or
        // canceled.
        slideProgressCallback?.invoke(1.0f)
        return pair
    }

    /**
     * Reads at most the first three canvas layers, at indices 0, 1 and 2. All resulting puppets
     * are collected in layer order into one list.
     */
    fun deserializeLayerPuppets(
        json: CanvasFamilyJson,
        hierarchyFrame: MCHierarchyFrame,
        isCanceled: () -> Boolean,
        progressObs: FractionProgressCounter.ChildObserver
    ): ArrayList<IGraphicPuppet<*>> {
        // This one counter is shared by all three createLayerMembers calls, each of which takes
        // 1/count of its range.
        var progress = IntProgressCounter(3, progressObs)
        val puppets = arrayListOf<IGraphicPuppet<*>>()

        // Index 1 is given a message lambda naming the layers, while indices 0 and 2 pass null.
        json.canvasLayers?.getAt<LayerFamilyJson>(0, null)?.also {
            puppets.addAll(createLayerMembers(it, hierarchyFrame, isCanceled, progress))
        }

        json.canvasLayers?.let { layers ->
            layers.getAt<LayerFamilyJson>(1) { "layer 1 of $layers" }
        }?.also {
            puppets.addAll(createLayerMembers(it, hierarchyFrame, isCanceled, progress))
        }

        json.canvasLayers?.getAt<LayerFamilyJson>(2, null)?.also {
            puppets.addAll(createLayerMembers(it, hierarchyFrame, isCanceled, progress))
        }
        return puppets
    }

    /**
     * Turns each member of one layer into puppets, with a plain member giving one puppet and an
     * MCGraphicPuppetFamily member giving all of its puppets linked under a root. Stops early when
     * isCanceled returns true.
     */
    fun createLayerMembers(
        layerFamily: LayerFamilyJson,
        hierarchyFrame: MCHierarchyFrame,
        isCanceled: () -> Boolean,
        progressCounter: IntProgressCounter
    ): List<IGraphicPuppet<*>> {
        val members = layerFamily.members ?: return emptyList()
        val allPuppets = arrayListOf<IGraphicPuppet<*>>()
        // With a count of 3 this is about 0.333, split evenly over the members. For example, 4
        // members advance about 0.083 each.
        val maxProgressRange = 1.0f / progressCounter.count
        val progress = progressCounter.fractionCounter.createChildCounter(maxProgressRange, members.size)
        for (m in members) {
            if (isCanceled()) {
                break
            }
            val layerPuppets = mutableListOf<IGraphicPuppet<*>>()
            if (m.type == "MCGraphicPuppetFamily") {
                val familyPuppet = GraphicPuppetFamilyJson(m)
                // A family with no members adds nothing but still counts as one progress step.
                familyPuppet.members?.takeIf {
                    it.isNotEmpty()
                }?.map {
                    deserializer.createGraphicPuppet(it)
                }?.also { puppetsToAdd ->
                    // Family root puppet.
                    val rootPuppet =
                        hierarchyFrame.getLayers()?.let { layers ->
                            val allPuppetsMap =
                                HashMap<UUID, IGraphicPuppet<*>>().apply {
                                    puppetsToAdd.forEach {
                                        this[it.getUniqueID()] = it
                                    }
                                }

                            // The root is the first family puppet found when walking the hierarchy
                            // frame's layers in order, and each layer's puppet UUIDs in order.
                            layers.flatMap { layer ->
                                layer.getPuppets()?.mapNotNull { uuid: UUID ->
                                    allPuppetsMap[uuid]
                                } ?: emptyList()
                            }.firstOrNull()
                        } ?: run {
                            // Reached both when the frame has no layers and when no layer UUID
                            // matches a family puppet. In that case the first created puppet
                            // becomes the root.
                            familyPuppet.delegate.assertConsumer
                                ?.report("failed to identify root puppet for family(${familyPuppet.uuid})")
                            puppetsToAdd.first()
                        }

                    // Remove root puppet from puppets to add.
                    val puppetsWithoutRoot = puppetsToAdd.filter {
                        // The root stays out of the MCGraphicPuppetFamily and the child links, but
                        // it is still returned with the others at 211.
                        it != rootPuppet
                    }

                    // Create a new puppet family.
                    val puppetFamily =
                        MCGraphicPuppetFamily(
                            UUID.fromString(familyPuppet.uuid),
                            deserializer.deserializeLocks(LocksJson(familyPuppet)),
                        ).apply {
                            addPuppets(puppetsWithoutRoot)
                        }
                    rootPuppet.setPuppetFamily(puppetFamily)

                    familyPuppet.autoRotation?.also {
                        rootPuppet.autoRotation = MCAutoRotation(it.toMap())
                    }

                    // Link and add to processed puppets array.
                    puppetsWithoutRoot.forEach { linkingPuppet ->
                        rootPuppet.linkChild(linkingPuppet)
                    }
                }?.also {
                    // Adds every puppet of the family, root included, because `also` passes on the
                    // list produced by map.
                    layerPuppets.addAll(it)
                }
            }
            else {
                val graphicPuppet =
                    deserializer.createGraphicPuppet(
                        GraphicPuppetJson(m)
                    )
                layerPuppets.add(graphicPuppet)
            }
            allPuppets.addAll(layerPuppets)
            // Runs for every processed member, whatever its type or outcome, but not for members
            // skipped after a cancel.
            progress.increment(1)
        }
        return allPuppets
    }

    /**
     * Each audio puppet is built from its JSON delegate's map, then gets its object data. If a
     * recording is present, it is applied to the property map of the puppet's audio track manager.
     */
    private fun createAudioPuppets(
        members: List<AudioPuppetJson>,
        progressObs: FractionProgressCounter.ChildObserver,
        isCanceled: () -> Boolean
    ): List<IAudioPuppet> {
        val puppets = ArrayList<IAudioPuppet>()
        val progress = ProgressCounter(members.size, progressObs)
        for (puppetJson in members) {
            if (isCanceled()) {
                break
            }
            val map = puppetJson.delegate.toMap()
            val puppet = PuppetDeserializer.createAudioPuppetFromMap(map)
            // The created puppet is assumed to be an MCObject and to have an
            // IAudioPuppetTrackManager, and the casts throw otherwise.
            deserializer.applyObjectData(puppet as MCObject, puppetJson)

            puppetJson.recording?.let { recordingJson ->
                deserializer.applyRecordings(
                    (puppet.trackManager as IAudioPuppetTrackManager).properties as Map<Any, Any>,
                    recordingJson
                )
            }

            puppets.add(puppet)
            progress.increment(1)
        }
        return puppets
    }

    companion object {
        @JvmStatic
        fun applyCanvasHierarchyAtTime(time: Long, canvas: MCCanvas) {
            canvas.getCanvasHierarchyFrame()?.also {
                if (it.getLayersCount() == 3) {
                    canvas.setPrsHierarchyFrame(
                        canvas.getCanvasHierarchyFrame(),
                        canvas.getAllGraphicPuppets()[IGraphicPuppet::class.java]
                    )
                    return
                }
            }
            val hierarchyManager = canvas.getHierarchyTrackManager()
            val hierarchyTrack = hierarchyManager.hierarchyTrack
            val locationSuccess = TracksUtility.findFrameLocation(hierarchyTrack, time, MCTrackManager.FrameBeforeOrAfter.Before)
            val hierarchyFrame = locationSuccess.getFrame() as MCHierarchyFrame?
            hierarchyFrame?.also {
                val slide = hierarchyManager.slide
                var layerIndex = 0

                for (frameLayer in it.getLayers()) {
                    val puppets = frameLayer.getPuppets()
                    for (uuid in puppets) {
                        // UUIDs with no puppet on the slide are skipped, but the layer index still
                        // advances after each layer.
                        val puppet = slide.findPuppet(uuid) ?: continue
                        // Only puppets in the frame's first layer become ready. For example, with
                        // layers [A, B] and [C], A and B are ready and C is not.
                        puppet.isReady = layerIndex == 0
                    }
                    layerIndex++
                }
                SlideUtility.sortPuppetsByFrame(it, slide.puppets)
                // Same frame as at 270, non-null inside this block, so the current frame only
                // changes when a frame was found.
                hierarchyManager.currentFrame = locationSuccess.getFrame() as MCHierarchyFrame
            }
        }
    }
}
