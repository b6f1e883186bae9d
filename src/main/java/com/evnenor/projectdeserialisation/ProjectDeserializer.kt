/*
 * Converts parsed project JSON into core model objects: assets, lock data, graphic puppets, canvas
 * state and recorded tracks. createGraphicPuppet picks a builder by the puppet's type string,
 * falls back to a placeholder, then sets common object data, size, transform, locks, visibility
 * and optional extras on the result. Canvas state is read in two calls: deserializeCanvasFamily
 * sets object data, zoom, hierarchy and layers, and deserializeCanvasTracks feeds recordings into
 * the canvas track managers. Puppets and canvases share applyRecordings, which routes each
 * recorded track to the TrackModifier keyed by its TrackName.
 */
package com.evnenor.projectdeserialisation

import com.evnenor.json.toMap
import com.evnenor.core.MCObject
import com.evnenor.core.assets.MCAsset
import com.evnenor.core.assets.MCAudioAsset
import com.evnenor.core.assets.MCDocumentAsset
import com.evnenor.core.assets.MCImageAsset
import com.evnenor.core.assets.MCThumbnailAsset
import com.evnenor.core.assets.MCVectorImageAsset
import com.evnenor.core.assets.MCVideoAsset
import com.evnenor.core.assets.Model3DAsset
import com.evnenor.core.puppets.EraserSnapshotObject
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.PuppetDeserializer
import com.evnenor.core.puppets.PuppetFactory
import com.evnenor.core.recording.mcie2.trackmanagers.TrackModifier
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager
import com.evnenor.core.recording.mcie2.tracktypes.Camera3D
import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform
import com.evnenor.core.recording.mcie2.tracktypes.MCHierarchyFrame
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack
import com.evnenor.core.recording.mcie2.tracktypes.MCRecording
import com.evnenor.core.recording.mcie2.tracktypes.TrackName
import com.evnenor.core.types.LockData
import com.evnenor.core.types.MCAutoRotation
import com.evnenor.core.types.MCPlaceholderType
import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.MCShadow
import com.evnenor.core.types.MCSize
import com.evnenor.core.types.MCUserInfo
import com.evnenor.core.types.PwbEraserFlags
import com.evnenor.core.types.enums.Model3DFormat
import com.evnenor.core.types.enums.ObjectOrigin
import com.evnenor.core.types.enums.Visibility
import com.evnenor.core.types.puppetsfamilies.MCCanvas
import com.evnenor.projectdeserialisation.json.CanvasFamilyJson
import com.evnenor.projectdeserialisation.json.AssetsJson
import com.evnenor.projectdeserialisation.json.LocksJson
import com.evnenor.projectdeserialisation.json.MCObjectJson
import com.evnenor.projectdeserialisation.json.RecordingJson
import com.evnenor.projectdeserialisation.json.puppets.GraphicAudioPuppetJson
import com.evnenor.projectdeserialisation.json.puppets.GraphicPuppetJson
import com.evnenor.projectdeserialisation.json.puppets.ImagePuppetJson
import com.evnenor.projectdeserialisation.json.puppets.ShapePuppetJson
import com.evnenor.projectdeserialisation.json.puppets.VideoPuppetJson
import com.evnenor.utility.MatrixUtility
import java.util.UUID
import kotlin.math.roundToInt

object ProjectDeserializer {

    /**
     * Adds one asset per JSON entry, grouped by kind: images, thumbnails, documents, audio, video,
     * vector and 3D models. A null list for a kind is skipped, so an AssetsJson with no lists
     * gives an empty list.
     */
    fun loadAssets(json: AssetsJson): ArrayList<MCAsset> {
        val list = arrayListOf<MCAsset>()

        json.imageAssets?.forEach {
            // Sizes are floats rounded to the nearest int, so 99.5 by 40.4 becomes an image of 100
            // by 40.
            val size = MCSize(it.size?.toMap())
            val asset = MCImageAsset(
                it.name,
                it.extension,
                size.mWidth.roundToInt(),
                size.mHeight.roundToInt()
            )
            // Common object fields such as uuid, dates and type are applied after the asset is
            // built, and every asset kind below repeats this step.
            asset.applyObjectData(it)
            list.add(asset)
        }

        json.thumbnailAssets?.forEach {
            val size = MCSize(it.size?.toMap())
            val asset = MCThumbnailAsset(
                it.name,
                it.extension,
                size.mWidth.roundToInt(),
                size.mHeight.roundToInt()
            )
            asset.applyObjectData(it)
            list.add(asset)
        }

        json.documentAssets?.forEach {
            // A missing page count becomes 0.
            val asset = MCDocumentAsset(
                it.pagesCount?.toInt() ?: 0, it.name, it.extension
            )
            asset.applyObjectData(it)
            list.add(asset)
        }

        json.audioAssets?.forEach {
            // This constructor takes duration first, then extension, then name, unlike the image
            // and video constructors, which start with name.
            val asset = MCAudioAsset(
                it.duration?.toFloat() ?: 0F, it.extension, it.name
            )
            asset.applyObjectData(it)
            list.add(asset)
        }

        json.videoAssets?.forEach {
            val size = MCSize(it.size?.toMap())
            // The video's own transform is read from its JSON and passed to the asset.
            val transform = MCAffineTransform(it.transform?.toMap())
            val asset = MCVideoAsset(
                it.name,
                it.extension,
                it.duration?.toFloat() ?: 0F,
                size.mWidth.roundToInt(),
                size.mHeight.roundToInt(),
                transform
            )
            asset.applyObjectData(it)
            list.add(asset)
        }

        json.vectorAssets?.forEach {
            // A missing name or extension becomes an empty string.
            val asset = MCVectorImageAsset(
                it.name ?: "",
                it.extension ?: ""
            )
            asset.applyObjectData(it)
            list.add(asset)
        }

        json.model3DAssets?.forEach {
            val asset = Model3DAsset().apply {
                name = it.name ?: ""
                extension = it.extension ?: ""
                // A missing format is read as code 0.
                format = Model3DFormat.fromInt(it.format ?: 0)
                type = "MCModel3DAsset"
            }
            asset.applyObjectData(it)
            list.add(asset)
        }

        return list
    }

    fun deserializeLocks(json: LocksJson): LockData {
        val data = LockData()
        // Each absent flag defaults to false, so a LocksJson with no fields gives fully unlocked
        // data.
        data.setIsLocked(json.isLocked ?: false)
        data.setIsTranslationXLocked(json.transX ?: false)
        data.setIsTranslationYLocked(json.transY ?: false)
        data.setIsRotationLocked(json.rotation ?: false)
        data.setIsScaleLocked(json.scale ?: false)
        return data
    }

    /**
     * Never returns null: when a branch gives null or the type is not matched, the run block
     * builds a placeholder. The shared settings after the when then apply to every puppet,
     * placeholders included.
     */
    fun createGraphicPuppet(puppetJson: GraphicPuppetJson): IGraphicPuppet<*> {
        // A missing type becomes "Unknown", which matches no branch and so ends in a placeholder.
        val typeName = puppetJson.type ?: "Unknown"
        val size = MCSize(puppetJson.size?.toMap())
        // Map-based builders read this delegate map; typed builders get puppetJson wrapped in
        // their own JSON class instead.
        val json = puppetJson.delegate.toMap()

        val graphicPuppet = when (typeName) {
            "MCModel3DPuppet" -> {
                val asset = PuppetDeserializer.readAssetUuid("Model3DAsset", json)
                val thumbnailAsset = PuppetDeserializer.readAssetUuid("Thumbnail", json)
                var camera: Camera3D? = null
                // A missing or non-map Camera3D entry makes this cast throw; the exception is
                // printed and the puppet is still built without a camera.
                try {
                    @Suppress("UNCHECKED_CAST")
                    val cameraMap = json["Camera3D"] as Map<Any, Any>

                    camera = Camera3D(cameraMap)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                // Without a model asset UUID the branch gives null, which sends the puppet to the
                // placeholder path. The thumbnail UUID may be null.
                if (asset != null) {
                    PuppetFactory.createModel3DPuppet(asset, thumbnailAsset, size).apply {
                        camera?.let { camera3D = it }
                    }
                } else null
            }
            "MCImagePuppet" -> {
                PuppetDeserializer.createImagePuppet(ImagePuppetJson(puppetJson))
            }
            "MCGraphicPuppet" -> {
                PuppetDeserializer.createPlaceholderPuppet(size, json)
            }
            "MCWebPuppet" -> {
                PuppetDeserializer.createWebPuppet(json)
            }
            "MCAudioGraphicPuppet" -> {
                PuppetDeserializer.createGraphicAudioPuppet(GraphicAudioPuppetJson(puppetJson))
            }
            "MCEraserPuppet" -> {
                PuppetDeserializer.createEraserPuppet(size, json)
            }
            "MCTextPuppet" -> {
                PuppetDeserializer.createTextPuppet(json, size.mWidth, size.mHeight)
            }
            "MCDrawingPuppet" -> {
                PuppetDeserializer.createDrawingPuppet(size, json)
            }
            "MCEquationPuppet" -> {
                PuppetDeserializer.createEquationPuppet(json)
            }
            "MCShapePuppet" -> {
                PuppetDeserializer.createShapePuppet(ShapePuppetJson(puppetJson))
            }
            "MCPointerPuppet" -> {
                PuppetDeserializer.createLaserPointerPuppet(json)
            }
            "MCVideoPuppet" -> {
                PuppetDeserializer.createVideoPuppet(VideoPuppetJson(puppetJson))
            }
            "MCDocumentPuppet" -> {
                PuppetDeserializer.createDocumentPuppet(size, json)
            }
            else -> null
        } ?: run {
            // Unknown or unreadable puppet: replace it with a placeholder
            val deserializer = CorruptedPuppetDeserializer(puppetJson)
            // The placeholder type is looked up by the raw type string; an unmatched or null type
            // gives Document.
            val placeholderType = deserializer.placeholderTypes[puppetJson.type] ?: MCPlaceholderType.Document
            val sizeJson = puppetJson.size
            // The size comes from the JSON when present, else from the per-type default, else 200
            // by 200.
            val placeholderSize = if (sizeJson != null) {
                MCSize(sizeJson.toMap())
            } else {
                PlaceholderSizeCalculator.sizeForType(placeholderType) ?: MCSize(200F, 200F)
            }
            PuppetFactory.createPlaceholderPuppet(placeholderType, placeholderSize)
        }

        (graphicPuppet as MCObject).applyObjectData(puppetJson)
        // Size and transform are set after creation, whichever branch built the puppet.
        graphicPuppet.setSize(MCSize(puppetJson.size?.toMap()))
        graphicPuppet.setPrsMatrix(MatrixUtility.toMatrix(MCAffineTransform(puppetJson.transform?.toMap())))
        graphicPuppet.lockData = deserializeLocks(LocksJson(puppetJson))
        // Only an explicit false shows the puppet: a missing isHidden, like true, gives Invisible.
        graphicPuppet.visibility = when (puppetJson.isHidden) {
            false -> Visibility.Visible
            else -> Visibility.Invisible
        }

        puppetJson.shadow?.let {
            graphicPuppet.setShadow(MCShadow(it.toMap()))
        }
        puppetJson.autoRotation?.let {
            graphicPuppet.setAutoRotation(MCAutoRotation(it.toMap()))
        }

        puppetJson.infiniteScroll?.let {
            val offset = MCPoint(it.offset?.toMap())
            val velocity = MCPoint(it.velocity?.toMap())
            // The stored offset becomes the position, and the velocity is passed to translateTo.
            graphicPuppet.setPositionTo(offset.mX.toDouble(), offset.mY.toDouble())
            graphicPuppet.translateTo(velocity.mX.toDouble(), velocity.mY.toDouble())
        }

        puppetJson.snapshots?.let {
            // The current snapshot index is passed to setLayerOrder, and the snapshot list
            // replaces the children.
            val snapshotIndex = it.currentIndex
            val snapshotArray = it.snapshots?.map { snapshot -> EraserSnapshotObject(snapshot.toMap() as Map<String, Any>) }

            snapshotIndex?.let { afIndex ->
                graphicPuppet.setLayerOrder(afIndex.toLong().toInt())
            }

            snapshotArray?.let { snapshots ->
                graphicPuppet.setChildren(ArrayList(snapshots))
            }
        }

        // A missing flag value is passed on to fromInteger as null.
        val flags = puppetJson.pwbEraserFlags?.toInt()
        graphicPuppet.setEraserFlags(PwbEraserFlags.fromInteger(flags))

        // A missing drag-copy flag leaves the puppet not editable.
        graphicPuppet.setEditable(puppetJson.isDragCopyEnabled ?: false)

        // Recordings are applied last, into the track-modifier map of this puppet's track manager.
        puppetJson.recording?.let {
            applyRecordings(graphicPuppet.getTrackManager().properties as Map<Any, Any>, it)
        }

        return graphicPuppet
    }

    fun deserializeCanvasFamily(json: CanvasFamilyJson, canvas: MCCanvas) {
        canvas.applyObjectData(json)
        // The zoom matrix is set with TouchAction.None and false.
        canvas.setCameraZoomMatrix(
            MatrixUtility.toMatrix(MCAffineTransform(json.zoomTransform?.toMap())),
            ITrackManager.TouchAction.None, false
        )
        canvas.setCanvasHierarchy(MCHierarchyFrame(json.hierarchy?.toMap()))

        // Layers are stored in order: background, foreground, pointers
        val layers = json.canvasLayers

        if (layers != null) {
            // Index 0 is background, 1 foreground and 2 pointers. Only the foreground read passes
            // a lambda that calls createItem, while the other two pass null; a null result skips
            // that layer.
            layers.getItem(0, null)?.let {
                canvas.backgroundLayer.applyObjectData(it)
            }
            layers.getItem(1) { layers.createItem() }?.let {
                canvas.foregroundLayer.applyObjectData(it)
            }
            layers.getItem(2, null)?.let {
                canvas.pointersLayer.applyObjectData(it)
            }
        }
    }

    /**
     * Does nothing when the JSON has no recording.
     */
    fun deserializeCanvasTracks(json: CanvasFamilyJson, canvas: MCCanvas) {
        json.recording?.let {
            // Both managers' modifiers go into one map. putAll runs in order, so on a shared key
            // the zoom entry replaces the hierarchy entry.
            val tracks = mutableMapOf<Any, Any>().apply {
                putAll(canvas.hierarchyTrackManager.properties as Map<Any, Any>)
                putAll(canvas.zoomTrackManager.properties as Map<Any, Any>)
            }
            applyRecordings(tracks, it)
        }
    }

    /**
     * The explicit JVM name keeps this wrapper from clashing with the extension below, which
     * compiles to the same static signature of MCObject and MCObjectJson.
     */
    @JvmName("applyObjectDataTo")
    fun applyObjectData(obj: MCObject, json: MCObjectJson) = obj.applyObjectData(json)

    fun MCObject.applyObjectData(json: MCObjectJson) {
        // Missing dates become -1, a missing uuid gets a fresh random UUID and a missing type
        // becomes an empty string. A missing user info list stays null.
        setAllMCObjectData(
            json.creationDate ?: -1,
            json.modificationDate ?: -1,
            json.uuid ?: UUID.randomUUID().toString(),
            json.type ?: "",
            json.userInfoList?.map { MCUserInfo(it.toMap()) }?.let {
                ArrayList(it)
            },
            json.objectLink,
            ObjectOrigin.fromInteger(json.origin?.toInt())
        )
    }
    
    /**
     * Each recorded track is keyed by TrackName.fromValue of its changeType. A key with no
     * modifier in the map makes the track do nothing.
     */
    fun applyRecordings(tracks: Map<out Any, Any>, json: RecordingJson) {
        json.tracks?.forEach {
            val recording = MCRecording(it.toMap())
            val propKey = TrackName.fromValue(recording.changeType)

            val uniqueID = recording.uniqueID
            // When the recording has a uniqueID and the manager already provides a track, only
            // that track's id is set and the recorded track data is skipped. Otherwise the
            // recorded track is passed to the modifier's setter.
            if (uniqueID != null) {
                val trackFromManager = (tracks[propKey] as TrackModifier?)?.valueProvider?.invoke()
                if (trackFromManager != null) {
                    trackFromManager.setUniqueID(uniqueID)
                    return@forEach
                }
            }
            (recording.track)?.let { track ->
                (tracks[propKey] as TrackModifier?)?.setter?.invoke(track)
            }
        }
    }
}
