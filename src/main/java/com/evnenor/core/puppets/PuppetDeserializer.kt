/*
 * Builds live puppet objects from saved project data in three input forms: plain maps with untyped
 * values, msgpack Values, and typed JSON wrappers. createGraphicPuppet chooses a builder from a
 * type name and then applies the properties every graphic puppet shares: snapshots, transform,
 * locks, visibility, size, shadow, auto rotation, scrolling, recorded tracks, eraser flags and
 * drag-a-copy. Recorded tracks go through applyRecordingTracks, which parses the msgpack tracks as
 * JSON maps and passes each MCRecording to applyRecordingToPuppet, where the change type picks the
 * track manager setter. Asset references are stored as UUID strings, and readAssetUuid and
 * readMsgpackAsset wrap them in EmptyAsset or yield null. The object holds no fields, and every
 * method is exposed as a static through JvmStatic.
 */
package com.evnenor.core.puppets

import com.evnenor.json.toMap
import MapValueLookup.WorkspaceManager
import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.core.MCObject
import com.evnenor.core.assets.EmptyAsset
import com.evnenor.core.assets.MCAsset
import com.evnenor.core.assets.MCImageAsset
import com.evnenor.core.puppets.drawingpuppet.DrawingSnapshot
import com.evnenor.core.puppets.drawingpuppet.DrawingType
import com.evnenor.core.puppets.drawingpuppet.fromJson
import com.evnenor.core.puppets.interfaces.IAudioPuppet
import com.evnenor.core.puppets.interfaces.IDocumentPuppet
import com.evnenor.core.puppets.interfaces.IEquationPuppet
import com.evnenor.core.puppets.interfaces.IGraphicAudioPuppet
import com.evnenor.core.puppets.interfaces.ILaserPointerPuppet
import com.evnenor.core.puppets.interfaces.INewImagePuppet
import com.evnenor.core.puppets.interfaces.IPlaceholderPuppet
import com.evnenor.core.puppets.interfaces.IPuppet
import com.evnenor.core.puppets.interfaces.ITextPuppet
import com.evnenor.core.puppets.interfaces.IVideoPuppet
import com.evnenor.core.puppets.interfaces.IWebPuppet
import com.evnenor.core.puppets.shapepuppet.BezierPath
import com.evnenor.core.puppets.shapepuppet.Shape
import com.evnenor.core.puppets.shapepuppet.ShapeType
import com.evnenor.core.puppets.videopuppet.videoobserver.VideoPuppetObservable
import com.evnenor.core.recording.mcie2.trackmanagers.MCAudioPuppetTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.MCDrawingPuppetTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.MCVideoPuppetTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.MCWebPuppetTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.RichTextTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCWebPuppetTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IModel3DPuppetTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ISizeRecordableTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITextTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.TrackRecorder
import com.evnenor.core.recording.mcie2.tracktypes.Camera3D
import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack
import com.evnenor.core.recording.mcie2.tracktypes.MCRange
import com.evnenor.core.recording.mcie2.tracktypes.MCRecording
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack
import com.evnenor.core.recording.mcie2.tracktypes.MultimediaState
import com.evnenor.core.types.MCAutoRotation
import com.evnenor.core.types.MCColor
import com.evnenor.core.types.MCPlaceholderType
import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.MCRect
import com.evnenor.core.types.MCShadow
import com.evnenor.core.types.MCSize
import com.evnenor.core.types.MCVersion
import com.evnenor.core.types.PwbEraserFlags
import com.evnenor.core.types.enums.Visibility
import com.evnenor.json.msgpackimpl.MsgpackJson
import com.evnenor.projectdeserialisation.json.MsgPackMCObjectHelper
import com.evnenor.projectdeserialisation.json.puppets.GraphicAudioPuppetJson
import com.evnenor.projectdeserialisation.json.puppets.ImagePuppetJson
import com.evnenor.projectdeserialisation.json.puppets.ShapePuppetJson
import com.evnenor.projectdeserialisation.json.puppets.VideoPuppetJson
import com.evnenor.tools.texttool.model.MCFont
import com.evnenor.tools.texttool.model.TextEdgeInset
import com.evnenor.tools.texttool.model.enums.TextType
import com.evnenor.utility.MatrixUtility
import com.weltaren.whiteboard.sdk.wrappers.EEDrawing
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLine
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLineList
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange
import org.json.simple.parser.JSONParser
import org.msgpack.value.Value
import org.msgpack.value.impl.ImmutableStringValueImpl
import java.util.ArrayList
import java.util.Collections
import java.util.UUID

/**
 * Silences the warnings raised where untyped map values are cast to typed maps and lists, which
 * the map-based readers do throughout.
 */
@Suppress("UNCHECKED_CAST")
object PuppetDeserializer {

    /**
     * Installs one loaded track on the puppet's track manager, with the recording's change type
     * choosing the target. Each branch casts the manager to the interface for that kind of track,
     * so a puppet whose manager is of another kind throws ClassCastException. Inside
     * applyRecordingTracks that exception ends the loop, so later recordings for the same puppet
     * are not applied.
     */
    @JvmStatic
    fun applyRecordingToPuppet(recording: MCRecording, puppet: IPuppet<*>) {
        // The track is read once and shared by whichever branch matches.
        val track: MCITrack = recording.getTrack()

        // Matches changeType by exact string. A value not listed here falls through with no
        // effect, so the track is dropped silently.
        when (recording.changeType) {
            "Multimedia" -> {
                // setRootTrack is called on the plain ITrackManager, so this is the only branch
                // that needs no cast.
                puppet.getTrackManager().setRootTrack(track)
            }
            "Drawing" -> {
                (puppet.getTrackManager() as MCDrawingPuppetTrackManager).drawingTrack = track
            }
            "AttributedText" -> {
                (puppet.getTrackManager() as RichTextTrackManager).attributedTextTrack = track
                // The same track is also passed to the rich-text recorder and player. Recording
                // and playback then work on the loaded track, while the recorder's mcTrack is the
                // manager's separate temporary track.
                val manager = puppet.getTrackManager() as RichTextTrackManager
                val recorder: TrackRecorder = manager.richTextRecorder
                val tempTrack: MCTrack = manager.attributedTempTrack
                // The recorder and player must be pointed at the track in this branch. Setting
                // only attributedTextTrack would leave them on whatever track they held before.
                recorder.track = track
                recorder.mcTrack = tempTrack
                manager.richTextPlayer.track = track
            }
            "Volume" -> {
                // Volume tracks go to either video or audio managers. The type check picks the
                // property for video, and any other manager is assumed to be an audio manager.
                val manager: ITrackManager = puppet.getTrackManager()
                if (manager is MCVideoPuppetTrackManager) {
                    manager.volumeTrack = track
                } else {
                    (manager as MCAudioPuppetTrackManager).setVolumeTrack(track)
                }
            }
            "Transform" -> {
                (puppet.getTrackManager() as IMCGraphicTrackManager).setOpacityTrack(track)
                (puppet.getTrackManager() as IMCGraphicTrackManager).detachTrack(track)
            }
            "SnapshotIndex" -> {
                (puppet.getTrackManager() as IMCGraphicTrackManager).addTrack(track)
                (puppet.getTrackManager() as IMCGraphicTrackManager).attachTrack(track)
            }
            "Size" -> {
                (puppet.getTrackManager() as ISizeRecordableTrackManager).setSizeTrack2(track)
                (puppet.getTrackManager() as ISizeRecordableTrackManager).removeSizeTrack(track)
            }
            "Visibility" -> {
                (puppet.getTrackManager() as IMCGraphicTrackManager).visibilityManager.setVisibilityTrack(track)
            }
            "Camera3D" -> {
                (puppet.getTrackManager() as IModel3DPuppetTrackManager).removeTrack2(track)
                (puppet.getTrackManager() as IModel3DPuppetTrackManager).addTrack2(track)
            }
            "ScrollOffset" -> {
                (puppet.getTrackManager() as IMCGraphicTrackManager).removeTrack(track)
                (puppet.getTrackManager() as IMCGraphicTrackManager).setSizeTrack(track)
            }
            "Text" -> {
                (puppet.getTrackManager() as ITextTrackManager).removeTextTrack(track)
                (puppet.getTrackManager() as ITextTrackManager).setTextTrack(track)
            }
            "Title" -> {
                (puppet.getTrackManager() as MCWebPuppetTrackManager).titleTrack = track
                (puppet.getTrackManager() as IMCWebPuppetTrackManager).setNavigationTrack(track)
            }
            "Address" -> {
                (puppet.getTrackManager() as MCWebPuppetTrackManager).urlTrack = track
                (puppet.getTrackManager() as IMCWebPuppetTrackManager).setUrlTrack(track)
            }
            "ImageIndex" -> {
                (puppet.getTrackManager() as IMCWebPuppetTrackManager).setWebTrack(track)
                (puppet.getTrackManager() as IMCWebPuppetTrackManager).setScrollTrack(track)
            }
        }
    }

    /**
     * Builds a graphic audio puppet from its typed JSON wrapper. An asset id turns into an
     * EmptyAsset only when it is present and non-empty. A malformed id makes UUID.fromString throw
     * IllegalArgumentException, which is not caught here and propagates to createGraphicPuppet's
     * caller.
     */
    @JvmStatic
    fun createGraphicAudioPuppet(json: GraphicAudioPuppetJson): IGraphicAudioPuppet {
        val assetId = json.asset
        // The audio asset id is installed below as the puppet's thumbnail asset.
        val audioAsset = if (assetId?.isNotEmpty() == true) EmptyAsset(UUID.fromString(assetId)) else null

        // A missing time or volume becomes 0.0f. A puppet saved without a volume therefore loads
        // silent, not at full volume.
        val currentTime = if (json.currentTime != null) {
            json.currentTime!!.toFloat()
        } else {
            0.0f
        }

        val volume = if (json.volume != null) {
            json.volume!!.toFloat()
        } else {
            0.0f
        }

        val videoObservable: VideoPuppetObservable = PuppetFactory.videoObservable
        // Loaded audio always starts paused, whatever playback state was saved.
        val puppet = MCGraphicAudioPuppet(MultimediaState.MultimediaStatePause)
        puppet.currentTime = currentTime
        puppet.volume = volume
        puppet.setThumbnailAsset(audioAsset)
        return puppet
    }

    /**
     * Reads an audio puppet from a msgpack map. The current time and volume are set before
     * fillObjectFromValue copies the shared object fields from the whole value. After that come
     * the audio asset and any recorded tracks, stored as a Recording map with a Tracks entry.
     */
    @JvmStatic
    fun createAudioPuppet(value: Value): MCAudioPuppet {
        val data = value.asMapValue().map()
        val isRecorded = WorkspaceManager.lookup("IsRecorded", data)?.asBooleanValue()?.boolean

        // Only an absent entry falls back to zero. A present but non-numeric CurrentTime makes
        // asNumberValue throw, and that is not caught.
        val currentTime = WorkspaceManager.lookup("CurrentTime", data)
        val time = if (currentTime != null) {
            currentTime.asNumberValue().toFloat()
        } else {
            0.0f
        }

        val currentVolume = WorkspaceManager.lookup("Volume", data)
        val volume = if (currentVolume != null) {
            currentVolume.asNumberValue().toFloat()
        } else {
            0.0f
        }

        // AudioState defaults to 0 when absent before it is converted with
        // MultimediaState.FromInteger.
        val audioState = WorkspaceManager.lookup("AudioState", data)
        val audio = if (audioState != null) {
            audioState.asNumberValue().toInt()
        } else {
            0
        }
        val puppetState = MultimediaState.FromInteger(audio)
        val audioPuppet = PuppetFactory.createAudioPuppet(false)
        audioPuppet.currentTime = time
        audioPuppet.volume = volume
        // The full Value is passed here, not the unwrapped map, because the helper reads the
        // shared object fields itself.
        MsgPackMCObjectHelper.fillObjectFromValue(value, audioPuppet)
        // readMsgpackAsset yields null for a missing or malformed id, so imageAsset can end up
        // null.
        val assetAudio = readMsgpackAsset("AudioAsset", data)
        audioPuppet.imageAsset = assetAudio

        // The Recording entry must be a msgpack map. Any other type makes asMapValue throw before
        // the tracks are reached.
        val recordingArray = WorkspaceManager.lookup("Recording", data)
        if (recordingArray != null) {
            val tracks = WorkspaceManager.lookup("Tracks", recordingArray.asMapValue().map())
            if (tracks != null) {
                applyRecordingTracks(audioPuppet, tracks)
            }
        }

        return audioPuppet
    }

    /**
     * Builds an audio puppet from the map form. Each number is parsed from the entry's string
     * form, and each parse sits in its own try. For example, CurrentTime 1.5 gives "1.5" and then
     * 1.5f. A missing key gives "null", which fails to parse, so the field keeps its 0.0f default.
     */
    @JvmStatic
    fun createAudioPuppetFromMap(map: Map<*, *>): IAudioPuppet {
        var puppetState = MultimediaState.MultimediaStatePause
        var time = 0.0f
        var volume = 0.0f

        try {
            time = map["CurrentTime"].toString().toFloat()
        } catch (_: Exception) {}

        try {
            volume = map["Volume"].toString().toFloat()
        } catch (_: Exception) {}

        try {
            puppetState = MultimediaState.FromInteger(map["AudioState"].toString().toInt())
        } catch (_: Exception) {}

        // Unlike the msgpack reader, this path applies no shared object fields and no recorded
        // tracks.
        val audioPuppet = PuppetFactory.createAudioPuppet(false)
        audioPuppet.currentTime = time
        audioPuppet.volume = volume

        // A missing, non-string or malformed AudioAsset id leaves imageAsset null.
        val audioAsset = readAssetUuid("AudioAsset", map)
        audioPuppet.imageAsset = audioAsset

        return audioPuppet
    }

    /**
     * Builds a document puppet from the map form. It returns null when DocumentAsset is absent or
     * is not a valid UUID. The thumbnail and vector image assets are optional and may be null.
     */
    @JvmStatic
    fun createDocumentPuppet(size: MCSize, map: Map<*, *>): IDocumentPuppet? {
        var page = 0

        try {
            // Parsing goes through toString, so a Long 3 gives "3" and then page 3. A Double 3.0
            // gives "3.0", which fails toInt, so the page stays 0.
            page = map["PageNumber"].toString().toInt()
        } catch (_: Exception) {}

        val assetDoc = readAssetUuid("DocumentAsset", map)
        val assetThumb = readAssetUuid("Thumbnail", map)
        val assetVec = readAssetUuid("VectorImageAsset", map)
        var docPuppet: DocumentPuppet? = null

        if (assetDoc != null) {
            docPuppet = DocumentPuppet(assetDoc, size, page)
            // The thumbnail is installed as the main asset and the vector image as the secondary
            // asset.
            docPuppet.setMainAsset(assetThumb)
            docPuppet.setAsset(assetVec)
        }
        return docPuppet
    }

    /**
     * Builds a drawing puppet from the map form. The lines and the visible lines and points ranges
     * come from the Drawing map. The drawing type is the stored number if it is readable,
     * otherwise it is inferred from the lines, and otherwise it is Pen. A Drawing map is required:
     * without one both ranges stay null, and the !! below throws NullPointerException.
     */
    @JvmStatic
    fun createDrawingPuppet(size: MCSize, map: Map<*, *>): IGraphicPuppet<*> {
        var type: DrawingType? = null
        var list: ArrayList<EEDrawingLine>? = null
        var linesRange: MCRange? = null
        var pointsRange: MCRange? = null

        var drawing: Map<*, *>? = null

        try {
            // A missing or non-map Drawing entry makes this cast throw. The catch leaves drawing
            // null.
            drawing = map["Drawing"] as Map<*, *>
        } catch (e: Exception) {}

        if (drawing != null) {
            // The decoded lines are cast to ArrayList, so the caller's list type must be exactly
            // that.
            list = DrawingPuppetDeserializer.deserializeLines(size, drawing) as ArrayList<EEDrawingLine>?
            var visibleLinesRange: Map<*, *>? = null

            try {
                visibleLinesRange = drawing["VisibleLinesRange"] as Map<*, *>?
            } catch (e: Exception) {}

            // MCRange gets null here when VisibleLinesRange is missing, because a null cast to a
            // nullable map does not throw.
            linesRange = MCRange(visibleLinesRange as Map<Any, Any>?)
            var visiblePointsRange: Map<*, *>? = null

            try {
                visiblePointsRange = drawing["VisiblePointsRange"] as Map<*, *>?
            } catch (e: Exception) {}

            pointsRange = MCRange(visiblePointsRange as Map<Any, Any>?)
        }

        var drawingSnapshot: DrawingSnapshot? = null

        try {
            // A snapshot is built only when the entry is a map. Any failure leaves it null.
            val drawingSnapshotMap = map["DrawingSnapshot"] as Map<*, *>?
            drawingSnapshot = if (drawingSnapshotMap != null) DrawingSnapshot(drawingSnapshotMap) else null
        } catch (e: Exception) {}

        val version = DrawingPuppetDeserializer.getDrawingVersion(map)
        val drawingType = map["DrawingType"]

        // Parsed numbers can arrive as either Long or Int, so both are accepted. A Double or
        // String type entry leaves type null and falls through to inference.
        if (drawingType is Long) {
            type = DrawingType.fromInt(drawingType.toInt())
        } else if (drawingType is Int) {
            type = DrawingType.fromInt(drawingType)
        }

        if (type == null) {
            // The type is inferred from the decoded lines, so it depends on the Drawing map being
            // read first.
            type = DrawingPuppetDeserializer.getDrawingType(list)
        }

        val puppetDrawingType = type ?: DrawingType.Pen
        // The ranges and lines are wrapped into the SDK drawing, which is handed to the shared
        // drawing builder with the snapshot, version and type.
        val eeRange = EEDrawingRange.Make(linesRange!!.toSDKRange(), pointsRange!!.toSDKRange())
        return DrawingPuppetDeserializer.deserializeDrawing(size, EEDrawing.Instance(EEDrawingLineList(list), eeRange), drawingSnapshot, version, puppetDrawingType)
    }

    /**
     * Builds an equation puppet from the map form and sets its text, decimal separator, equation
     * color and cursor color in that order.
     */
    @JvmStatic
    fun createEquationPuppet(map: Map<*, *>): IEquationPuppet {
        val puppet = PuppetFactory.createEquationPuppet()
        var test: String? = null
        var decimalSeparator: String? = null
        var textColor: MCColor? = null
        var cursorColor: MCColor? = null

        try {
            // A non-string Equation throws ClassCastException, which is caught, so setText
            // receives null.
            test = map["Equation"] as String?
        } catch (_: Exception) {}

        (puppet as EquationPuppet).setText(test)

        // An unreadable entry keeps the value read before it
        decimalSeparator = test
        try {
            // Casting a missing key's null to String? succeeds, so an absent DecimalSeparator sets
            // null. The earlier seed value survives only when the entry exists but is not a
            // string.
            decimalSeparator = map["DecimalSeparator"] as String?
        } catch (e: Exception) {}

        puppet.decimalSeparator = decimalSeparator

        try {
            val mTextColor = map["EquationColor"] as Map<*, *>?
            textColor = MCColor(mTextColor as Map<Any, Any>?)
        } catch (_: Exception) {}

        puppet.setTextColor(textColor)

        // The cursor color starts as the equation color, so an unreadable EquationCursorColor
        // shows the cursor in the text color.
        cursorColor = textColor
        try {
            val mCursorColor = map["EquationCursorColor"] as Map<*, *>?
            cursorColor = MCColor(mCursorColor as Map<Any, Any>?)
        } catch (_: Exception) {}

        puppet.cursorColor = cursorColor
        return puppet
    }

    /**
     * Builds an eraser puppet from the map form. It reads the lines and ranges like
     * createDrawingPuppet, then the finished flag and the list of erased targets. A Drawing map is
     * required, because the !! on the ranges throws NullPointerException without one.
     */
    @JvmStatic
    fun createEraserPuppet(size: MCSize, map: Map<*, *>): EraserPuppet {
        var targets: ArrayList<EraserTarget>? = null
        var list: ArrayList<EEDrawingLine>? = null
        var range2: MCRange? = null
        var maxRange: MCRange? = null

        var drawing: Map<*, *>? = null

        try {
            drawing = map["Drawing"] as Map<*, *>?
        } catch (_: Exception) {}

        if (drawing != null) {
            // The erased lines are decoded with the same helper as drawings, using this puppet's
            // size.
            list = DrawingPuppetDeserializer.deserializeLines(size, drawing) as ArrayList<EEDrawingLine>?
            var visibleLinesRange: Map<*, *>? = null

            try {
                visibleLinesRange = drawing["VisibleLinesRange"] as Map<*, *>?
            } catch (e: Exception) {}

            range2 = MCRange(visibleLinesRange as Map<Any, Any>?)
            var visibleMaxRange: Map<*, *>? = null

            try {
                visibleMaxRange = drawing["VisiblePointsRange"] as Map<*, *>?
            } catch (e: Exception) {}

            maxRange = MCRange(visibleMaxRange as Map<Any, Any>?)
        }

        var drawingSnapshot: DrawingSnapshot? = null

        try {
            val drawingSnapshotMap = map["DrawingSnapshot"] as Map<*, *>?
            drawingSnapshot = drawingSnapshotMap?.let { DrawingSnapshot(it) }
        } catch (e: Exception) {}

        val version = DrawingPuppetDeserializer.getDrawingVersion(map)
        var isFinished = false

        try {
            // String.toBoolean is true only for "true" in any letter case. A missing key gives
            // "null", so isFinished stays false.
            isFinished = map["IsFinished"].toString().toBoolean()
        } catch (_: Exception) {}

        try {
            // If EraserTargets is present but not a list, the cast throws before targets is
            // assigned, and targets stays null. A missing entry yields an empty list instead.
            val targetList = map["EraserTargets"] as List<*>?
            targets = ArrayList()
            val targetsIterator = targetList?.iterator() ?: emptyList<Any>().iterator()

            if (targetsIterator.hasNext()) {
                for (value in targetsIterator) {
                    // Each element must be a map. A non-map element throws, which ends the loop,
                    // and targets keeps only the elements added before it.
                    val eraserTargetsIter = value as Map<*, *>
                    targets.add(EraserTarget(eraserTargetsIter as Map<String, Any>))
                }
            }
        } catch (e: Exception) {
            e.message
        }

        // The visible lines range and the visible points range make up the SDK range passed with
        // the lines to the eraser builder.
        val eeRange = EEDrawingRange.Make(range2!!.toSDKRange(), maxRange!!.toSDKRange())
        return DrawingPuppetDeserializer.deserializeEraser(size, EEDrawing.Instance(EEDrawingLineList(list), eeRange), drawingSnapshot, version, isFinished, targets)
    }

    /**
     * Builds an image puppet from its typed JSON wrapper. It returns null unless both a non-empty
     * image asset id and a size are present. The thumbnail and vector assets are optional.
     * Malformed ids make UUID.fromString throw, and that is not caught.
     */
    @JvmStatic
    fun createImagePuppet(json: ImagePuppetJson): INewImagePuppet? {
        val asset = json.imageAsset
        val imageAsset = if (asset?.isNotEmpty() == true) EmptyAsset(UUID.fromString(asset)) else null

        val asset2 = json.thumbnailAsset
        val thumbnailAsset = if (asset2?.isNotEmpty() == true) EmptyAsset(UUID.fromString(asset2)) else null

        val asset3 = json.vectorAsset
        val vectorImageAsset = if (asset3?.isNotEmpty() == true) EmptyAsset(UUID.fromString(asset3)) else null

        // The size is built only when json.size is non-null, and it is then read from json.map
        // through toMap.
        val size = if (json.size != null) {
            MCSize(json.map.toMap())
        } else {
            null
        }

        var puppet: NewImagePuppet? = null
        if (imageAsset != null && size != null) {
            puppet = NewImagePuppet(imageAsset, thumbnailAsset, size)
            // The vector image is set as the puppet's secondary asset after construction.
            puppet.setAsset(vectorImageAsset)
        }
        return puppet
    }

    /**
     * Builds a placeholder puppet of the given size from the map form. PlaceholderType must be a
     * Long. An Int, any other type or a missing entry throws inside the try, so the type stays
     * None.
     */
    @JvmStatic
    fun createPlaceholderPuppet(size: MCSize, map: Map<*, *>): IPlaceholderPuppet {
        var type = MCPlaceholderType.None

        try {
            type = MCPlaceholderType.fromValue((map["PlaceholderType"] as Long).toInt())
        } catch (_: Exception) {}

        return PlaceholderPuppet(type, size)
    }

    /**
     * Builds a laser pointer puppet. When the ImageAsset id is missing or unreadable, a default
     * png MCImageAsset is built in place, so imageAsset is never null.
     */
    @JvmStatic
    fun createLaserPointerPuppet(map: Map<*, *>): ILaserPointerPuppet {
        var imageAsset: MCAsset? = readAssetUuid("ImageAsset", map)

        if (imageAsset == null) {
            imageAsset = MCImageAsset("", "png", 0, 0)
        }

        val videoObservable: VideoPuppetObservable = PuppetFactory.videoObservable
        val pointerPuppet = LaserPointerPuppet()
        pointerPuppet.imageAsset = imageAsset
        return pointerPuppet
    }

    /**
     * Builds any graphic puppet from a msgpack map, choosing the builder by type name and then
     * applying the shared properties. It returns null for a non-map value, and also when the
     * chosen builder yields null. The shared step requires boolean IsLocked, IsXTranslationLocked,
     * IsYTranslationLocked, IsRotationLocked and IsScaleLocked entries, because missing ones throw
     * at the !!.
     */
    @JvmStatic
    fun createGraphicPuppet(type: String, iMapValue: Value): IGraphicPuppet<*>? {
        if (!iMapValue.isMapValue) {
            return null
        }

        val mapValue = iMapValue.asMapValue().map()
        val sizeValue = WorkspaceManager.lookup("Size", mapValue)
        // The size is used to decode drawing and eraser lines and by the document and placeholder
        // builders. It is applied to every built puppet again through setSize further down.
        val size = MCSize(sizeValue)
        var generatedPuppet: IGraphicPuppet<*>? = null

        when (type) {
            "MCModel3DPuppet" -> {
                val asset3DModel = readMsgpackAsset("Model3DAsset", mapValue)
                val thumbnailModel = readMsgpackAsset("Thumbnail", mapValue)
                val cam3D = Camera3D(WorkspaceManager.lookup("Camera3D", mapValue))
                // A 3D model puppet is created only when its model asset is readable. Otherwise
                // generatedPuppet stays null and the method returns null.
                if (asset3DModel != null) {
                    val puppet = PuppetFactory.createModel3DPuppet(asset3DModel, thumbnailModel, size)
                    puppet.camera3D = cam3D
                    generatedPuppet = puppet
                }
            }

            "MCImagePuppet" -> {
                // The image, shape, graphic audio and video branches wrap the same msgpack value
                // as JSON, so those readers see the same field names.
                generatedPuppet = createImagePuppet(ImagePuppetJson(MsgpackJson(iMapValue)))
            }

            "MCShapePuppet" -> {
                generatedPuppet = createShapePuppet(ShapePuppetJson(MsgpackJson(iMapValue)))
            }

            "MCAudioGraphicPuppet" -> {
                generatedPuppet = createGraphicAudioPuppet(GraphicAudioPuppetJson(MsgpackJson(iMapValue)))
            }

            "MCVideoPuppet" -> {
                generatedPuppet = createVideoPuppet(VideoPuppetJson(MsgpackJson(iMapValue)))
            }

            "MCDrawingPuppet" -> {
                // Unlike createDrawingPuppet, a missing Drawing dictionary is tolerated here: the
                // lines stay empty and MCRange receives null range values.
                val lines = ArrayList<EEDrawingLine>()
                var linesRangeValue: Value? = null
                var pointsRangeValue: Value? = null
                val drawingDict = WorkspaceManager.lookup("Drawing", mapValue)

                if (drawingDict != null && drawingDict.isMapValue) {
                    val dict = drawingDict.asMapValue().map()
                    val linesDict = WorkspaceManager.lookup("Lines", dict)

                    if (linesDict != null && linesDict.isArrayValue) {
                        val linesArray = linesDict.asArrayValue()

                        for (i in 0..<linesArray.size()) {
                            val lineValue = linesArray.get(i)
                            // Each line is decoded from its own msgpack entry and given the puppet
                            // size in SDK form.
                            lines.add(fromJson(MsgpackJson(lineValue), size.toSDKSize()))
                        }
                    }

                    linesRangeValue = WorkspaceManager.lookup("VisibleLinesRange", dict)
                    pointsRangeValue = WorkspaceManager.lookup("VisiblePointsRange", dict)
                }

                val drawingSnapshot = WorkspaceManager.lookup("DrawingSnapshot", mapValue)
                val snapshotObject = if (drawingSnapshot != null) {
                    DrawingSnapshot(drawingSnapshot)
                } else {
                    null
                }

                val drawingVersion = WorkspaceManager.lookup("DrawingVersion", mapValue)
                val drawingVersionObject = if (drawingVersion != null) {
                    MCVersion(drawingVersion)
                } else {
                    // Drawings saved without a version are read as version 1.3.0, while the eraser
                    // branch below defaults to 1.0.0.
                    MCVersion(1, 3, 0)
                }

                val drawingType = WorkspaceManager.lookup("DrawingType", mapValue)
                var puppetDrawingType: DrawingType? = if (drawingType != null) {
                    // A present DrawingType must be an integer. Any other type makes
                    // asIntegerValue throw.
                    DrawingType.fromInt(drawingType.asIntegerValue().asInt())
                } else {
                    null
                }

                if (puppetDrawingType == null) {
                    puppetDrawingType = DrawingPuppetDeserializer.getDrawingType(lines)
                }

                // Fallback order: the stored type, then the type inferred from the decoded lines,
                // then Pen.
                val puppetDrawingTypeMerged = puppetDrawingType ?: DrawingType.Pen
                val eeRange = EEDrawingRange.Make(MCRange(linesRangeValue).toSDKRange(), MCRange(pointsRangeValue).toSDKRange())
                val eePuppetDrawing = EEDrawingLineList(lines)
                generatedPuppet = DrawingPuppetDeserializer.deserializeDrawing(size, EEDrawing.Instance(eePuppetDrawing, eeRange), snapshotObject, drawingVersionObject, puppetDrawingTypeMerged)
            }

            "MCEraserPuppet" -> {
                // Here targets holds the erased lines, while targetsList further down holds the
                // EraserTarget records.
                val targets = ArrayList<EEDrawingLine>()
                var linesRange: MCRange? = null
                var pointsRange: MCRange? = null
                val drawingDict = WorkspaceManager.lookup("Drawing", mapValue)

                if (drawingDict != null && drawingDict.isMapValue) {
                    val dict = drawingDict.asMapValue().map()
                    val linesDict = WorkspaceManager.lookup("Lines", dict)

                    if (linesDict != null && linesDict.isArrayValue) {
                        val linesArray = linesDict.asArrayValue()

                        for (i in 0..<linesArray.size()) {
                            val lineValue = linesArray.get(i)
                            targets.add(fromJson(MsgpackJson(lineValue), size.toSDKSize()))
                        }
                    }

                    // Without a Drawing dictionary these ranges stay null, and the !! on them
                    // below throws NullPointerException.
                    linesRange = MCRange(WorkspaceManager.lookup("VisibleLinesRange", dict))
                    pointsRange = MCRange(WorkspaceManager.lookup("VisiblePointsRange", dict))
                }

                val drawingSnapshot = WorkspaceManager.lookup("DrawingSnapshot", mapValue)
                val snapshotObject = if (drawingSnapshot != null) {
                    DrawingSnapshot(drawingSnapshot)
                } else {
                    null
                }

                val drawingVersion = WorkspaceManager.lookup("DrawingVersion", mapValue)
                val drawingVersionObject = if (drawingVersion != null) {
                    MCVersion(drawingVersion)
                } else {
                    MCVersion(1, 0, 0)
                }

                val isFinishedValue = WorkspaceManager.lookup("IsFinished", mapValue)
                // A missing IsFinished reads as false. A present non-boolean value throws in
                // asBooleanValue.
                val isFinished = isFinishedValue?.asBooleanValue()?.boolean ?: false
                val targetsValue = WorkspaceManager.lookup("EraserTargets", mapValue)
                val targetsList = ArrayList<EraserTarget>()

                if (targetsValue != null && targetsValue.isArrayValue) {
                    val targetsArray = targetsValue.asArrayValue()
                    val targetsCount = targetsArray.size()

                    for (i in 0..<targetsCount) {
                        val targetValue = targetsArray.get(i)
                        val target = EraserTarget()
                        val mapTarget = targetValue.asMapValue().map()

                        // UniqueID is required and must be a valid UUID string. When it is
                        // missing, null reaches UUID.fromString and throws, and nothing here
                        // catches it, so the whole graphic puppet fails to load.
                        val puppetUniqueIDValue = WorkspaceManager.lookup("UniqueID", mapTarget)
                        val puppetUniqueID = if (puppetUniqueIDValue != null && puppetUniqueIDValue.asStringValue() != null) {
                            puppetUniqueIDValue.asStringValue().asString()
                        } else {
                            null
                        }

                        target.puppetUniqueID = UUID.fromString(puppetUniqueID)

                        val isSnapshottableValue = WorkspaceManager.lookup("IsSnapshottable", mapTarget)
                        // IsSnapshottable defaults to false when absent.
                        val isSnapshottable = if (isSnapshottableValue != null && isSnapshottableValue.asBooleanValue() != null) {
                            isSnapshottableValue.asBooleanValue().boolean
                        } else {
                            false
                        }

                        target.isSnapshottable = isSnapshottable
                        var snapshotUniqueID: UUID? = null

                        // SnapshotUniqueID is optional. A missing, non-string or malformed value
                        // leaves it null.
                        try {
                            val snapshotUniqueIDValue = mapTarget[ImmutableStringValueImpl("SnapshotUniqueID")]
                            val stringValue = if (snapshotUniqueIDValue != null && snapshotUniqueIDValue.asStringValue() != null) {
                                snapshotUniqueIDValue.asStringValue().asString()
                            } else {
                                null
                            }
                            snapshotUniqueID = UUID.fromString(stringValue)
                        } catch (_: Exception) {}

                        target.snapshotUniqueID = snapshotUniqueID
                        val transformValue = WorkspaceManager.lookup("Transform", mapTarget)
                        // Each target keeps its own affine transform.
                        target.transform = MCAffineTransform(transformValue)
                        targetsList.add(target)
                    }
                }

                val eeRange = EEDrawingRange.Make(linesRange!!.toSDKRange(), pointsRange!!.toSDKRange())
                val eePuppetDrawing = EEDrawingLineList(targets)
                generatedPuppet = DrawingPuppetDeserializer.deserializeEraser(size, EEDrawing.Instance(eePuppetDrawing, eeRange), snapshotObject, drawingVersionObject, isFinished, targetsList)
            }

            "MCTextPuppet" -> {
                // Text is required: a missing entry throws at the !!.
                val text = WorkspaceManager.lookup("Text", mapValue)!!.asStringValue().toString()
                // RTFText is optional. A missing entry throws at the !!, which prints a stack
                // trace and yields null.
                val rtfText = try {
                    mapValue[ImmutableStringValueImpl("RTFText")]!!.asStringValue().toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                val backgroundColor = MCColor(WorkspaceManager.lookup("BackgroundColor", mapValue))
                // HasBorder is required and must be a boolean.
                val hasBorder = WorkspaceManager.lookup("HasBorder", mapValue)!!.asBooleanValue().boolean

                val textTypeValue = WorkspaceManager.lookup("TextType", mapValue)
                var textType = TextType.Regular

                // A missing or unreadable TextType keeps Regular.
                try {
                    textType = TextType.fromInt(textTypeValue!!.asIntegerValue().asInt())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                var textEdgeInsetsValue: TextEdgeInset? = null
                // TextEdgeInset is built from whatever the direct key lookup returns, including
                // null. A failure leaves the insets null.
                try {
                    val textEdgeInsetsMap = mapValue[ImmutableStringValueImpl("TextEdgeInsets")]
                    textEdgeInsetsValue = TextEdgeInset(textEdgeInsetsMap)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // AutoResize defaults to true when missing or unreadable.
                var autoResize = true

                try {
                    val autoResizeValue = mapValue[ImmutableStringValueImpl("AutoResize")]
                    autoResize = autoResizeValue!!.asBooleanValue().boolean
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val puppet = PuppetFactory.createTextPuppet()
                // The text values are not set on the puppet here. They are bundled into
                // TextPuppetSetup and passed to the provider's post, which requires getInstance to
                // return a provider.
                val textSettings = TextPuppetSetup(puppet, text, rtfText, backgroundColor, hasBorder, textType, textEdgeInsetsValue, autoResize)
                ActivityInterfaceProvider.getInstance()!!.post(textSettings)
                generatedPuppet = puppet as GraphicPuppet<*>
            }

            "MCEquationPuppet" -> {
                val puppet = PuppetFactory.createEquationPuppet()
                // Equation is required, and only its text and color are read from the msgpack
                // form.
                val equation = WorkspaceManager.lookup("Equation", mapValue)!!.asStringValue().toString()
                (puppet as EquationPuppet).setText(equation)
                val color = MCColor(WorkspaceManager.lookup("EquationColor", mapValue))
                puppet.setTextColor(color)
                generatedPuppet = puppet as GraphicPuppet<*>
            }

            "MCWebPuppet" -> {
                val url = WorkspaceManager.lookup("Address", mapValue)?.asStringValue()?.asString()
                val title = WorkspaceManager.lookup("Title", mapValue)?.asStringValue()?.asString()
                // CurrentImageAssetIndex defaults to 0 and becomes the scroll position.
                val position = WorkspaceManager.lookup("CurrentImageAssetIndex", mapValue)?.asIntegerValue()?.asInt() ?: 0
                val puppet = WebPuppet("")
                puppet.setUrl(url)
                puppet.setTitle(title)
                val history = WorkspaceManager.lookup("ImageAssets", mapValue)
                // A missing ImageAssets entry gives an empty history. Each element must be a
                // string id, and a non-string element throws in asStringValue.
                val list = history?.asArrayValue()?.list() ?: Collections.emptyList()
                val assets = ArrayList<MCObject>()

                for (pos in list) {
                    val assetId = if (history != null) {
                        pos.asStringValue().asString()
                    } else {
                        null
                    }

                    assetId?.let {
                        // Each history entry becomes a png MCImageAsset identified only by its
                        // stored id.
                        val imageAsset = MCImageAsset("", "png", 0, 0)
                        imageAsset.setUniqueID(it)
                        assets.add(imageAsset)
                    }
                }

                puppet.setHistory(assets)
                puppet.setScrollPosition(position)
                generatedPuppet = puppet
            }

            "MCPointerPuppet" -> {
                // Same fallback as createLaserPointerPuppet: a missing or unreadable image id gets
                // a default png asset.
                var asset: MCAsset? = readMsgpackAsset("ImageAsset", mapValue)
                if (asset == null) {
                    asset = MCImageAsset("", "png", 0, 0)
                }
                val puppet = LaserPointerPuppet()
                puppet.imageAsset = asset
                generatedPuppet = puppet
            }

            "MCDocumentPuppet" -> {
                // PageNumber is required here, unlike the map form, which defaults it to 0.
                val page = WorkspaceManager.lookup("PageNumber", mapValue)!!.asNumberValue().toInt()
                val assetDocument = readMsgpackAsset("DocumentAsset", mapValue)
                val assetThumb = readMsgpackAsset("Thumbnail", mapValue)
                val assetImage = readMsgpackAsset("VectorImageAsset", mapValue)
                // Without a readable document asset the puppet is null, so createGraphicPuppet
                // returns null for it.
                var puppet: DocumentPuppet? = if (assetDocument != null) {
                    DocumentPuppet(assetDocument, size, page)
                } else {
                    null
                }
                puppet?.setMainAsset(assetThumb)
                puppet?.setAsset(assetImage)
                generatedPuppet = puppet
            }

            // "MCGraphicPuppet" and any unknown type become a placeholder
            else -> {
                // The placeholder type comes from the stored integer, or None when the entry is
                // absent.
                val placeholderType = WorkspaceManager.lookup("PlaceholderType", mapValue)
                generatedPuppet = PlaceholderPuppet(
                    if (placeholderType != null) MCPlaceholderType.fromValue(placeholderType.asIntegerValue().asInt()) else MCPlaceholderType.None,
                    size
                )
            }
        }

        // From here on the shared properties run only for a built puppet, in a fixed order:
        // snapshots, matrix, locks, visibility, size, shadow, auto rotation, scrolling, object
        // fields, tracks, eraser flags and drag-a-copy.
        if (generatedPuppet != null) {
            val snapshots = WorkspaceManager.lookup("Snapshots", mapValue)?.asMapValue()?.map()

            if (snapshots != null) {
                // The outer Snapshots map holds both the current index and an inner Snapshots
                // array under the same key name.
                val currentSnapshotIndex = WorkspaceManager.lookup("CurrentSnapshotIndex", snapshots)?.asNumberValue()?.toInt() ?: 0
                val snapshottableObjectsArray = WorkspaceManager.lookup("Snapshots", snapshots)
                // A missing or non-array inner list gives an empty child list, so setChildren is
                // still called whenever the outer map exists.
                val eraserSnapshots = if (snapshottableObjectsArray != null && snapshottableObjectsArray.isArrayValue) {
                    val snapshotsList = snapshottableObjectsArray.asArrayValue().list()
                    val eraserSnapshotsList = ArrayList<EraserSnapshotObject>(snapshotsList.size)

                    for (snapshot in snapshotsList.iterator()) {
                        if (snapshot != null) {
                            eraserSnapshotsList.add(EraserSnapshotObject(snapshot))
                        }
                    }

                    eraserSnapshotsList
                } else {
                    ArrayList()
                }

                // The current snapshot index is applied as the puppet's layer order.
                generatedPuppet.setLayerOrder(currentSnapshotIndex)
                generatedPuppet.setChildren(eraserSnapshots)
            }

            val transform = WorkspaceManager.lookup("Transform", mapValue)
            // The stored affine transform is converted to a matrix before it is set.
            generatedPuppet.setMatrix(MatrixUtility.toMatrix(MCAffineTransform(transform)), false)

            // These lock entries are read with !!, so a save that lacks any of them throws
            // NullPointerException here.
            val isLocked = mapValue[ImmutableStringValueImpl("IsLocked")]!!.asBooleanValue().boolean
            (generatedPuppet as GraphicPuppet).setIsLocked(isLocked)
            generatedPuppet.setIsTranslationXLocked(WorkspaceManager.lookup("IsXTranslationLocked", mapValue)!!.asBooleanValue().boolean)
            generatedPuppet.setIsTranslationYLocked(mapValue[ImmutableStringValueImpl("IsYTranslationLocked")]!!.asBooleanValue().boolean)
            generatedPuppet.setIsRotationLocked(mapValue[ImmutableStringValueImpl("IsRotationLocked")]!!.asBooleanValue().boolean)
            generatedPuppet.setIsScaleLocked(mapValue[ImmutableStringValueImpl("IsScaleLocked")]!!.asBooleanValue().boolean)

            val isHiddenValue = mapValue[ImmutableStringValueImpl("IsHidden")]
            // Visibility changes only when IsHidden is present. true maps to Invisible and false
            // to Visible.
            if (isHiddenValue != null) {
                generatedPuppet.setVisibility(if (isHiddenValue.asBooleanValue().boolean) {
                    Visibility.Invisible
                } else {
                    Visibility.Visible
                })
            }

            // Size is applied after the builder. This also gives shape puppets, which
            // createShapePuppet creates with a default MCSize, their stored size.
            generatedPuppet.setSize(size)
            generatedPuppet.setShadow(MCShadow(WorkspaceManager.lookup("Shadow", mapValue)))
            val autoRotationValue = mapValue[ImmutableStringValueImpl("AutoRotation")]
            val rotation = if (autoRotationValue != null) {
                MCAutoRotation(autoRotationValue)
            } else {
                null
            }
            // Auto rotation is set only when the entry exists, so a missing entry leaves the
            // puppet's own default.
            if (rotation != null) generatedPuppet.setAutoRotation(rotation)

            val infiniteScrolling = WorkspaceManager.lookup("InfiniteScrolling", mapValue)

            // The InfiniteScrolling Offset moves the puppet through setPositionTo, and its
            // Velocity is passed to translateTo.
            if (infiniteScrolling != null) {
                val dictionary = infiniteScrolling.asMapValue().map()
                val offset = MCPoint(WorkspaceManager.lookup("Offset", dictionary))
                val velocity = MCPoint(WorkspaceManager.lookup("Velocity", dictionary))
                generatedPuppet!!.setPositionTo(offset.mX.toDouble(), offset.mY.toDouble())
                generatedPuppet.translateTo(velocity.mX.toDouble(), velocity.mY.toDouble())
            }

            // The shared object fields are filled after the graphic properties and before the
            // recorded tracks are applied.
            MsgPackMCObjectHelper.fillObjectFromValue(iMapValue, generatedPuppet as MCObject)
            val recordingArray = mapValue[ImmutableStringValueImpl("Recording")]

            val tracks = if (recordingArray != null) {
                WorkspaceManager.lookup("Tracks", recordingArray.asMapValue().map())
            } else {
                null
            }

            // Tracks are found under Recording and then Tracks. Either one missing skips track
            // loading.
            if (tracks != null) {
                applyRecordingTracks(generatedPuppet, tracks)
            }

            val eraserFlags = WorkspaceManager.lookup("PWB_EraserFlags", mapValue)
            // Eraser flags are decoded from their stored integer only when present.
            if (eraserFlags != null) {
                generatedPuppet.setEraserFlags(PwbEraserFlags.fromInteger(eraserFlags.asIntegerValue().asInt()))
            }

            val dragACopyEnabled = WorkspaceManager.lookup("DragACopyEnabled", mapValue)

            // DragACopyEnabled sets isEditable only when the entry is a boolean. Otherwise the
            // puppet's current value stays.
            if (dragACopyEnabled != null && dragACopyEnabled.isBooleanValue) {
                generatedPuppet.isEditable = dragACopyEnabled.asBooleanValue().boolean
            }
        }
        return generatedPuppet
    }

    /**
     * Builds a shape puppet from its typed JSON wrapper. When a nested shape map exists, its Type,
     * Path and IsDrawing entries are read. Otherwise only the flat shapeType is used, with
     * Rectangle as the default. The size passed to the factory is a default MCSize. On the msgpack
     * path, createGraphicPuppet applies the real size afterwards.
     */
    @JvmStatic
    fun createShapePuppet(json: ShapePuppetJson): ShapePuppet {
        val shape: Shape
        if (json.shape != null) {
            val mShape = json.shape!!.toMap()
            shape = Shape()
            shape.isDrawing = null
            if (mShape != null) {
                var type: String? = null
                try {
                    // A missing Type throws at the !!, which is caught, so the shape falls back to
                    // Rectangle.
                    type = mShape["Type"]!!.toString()
                } catch (e: Exception) {}

                shape.shapeType =
                    if (type != null)
                        // The type is parsed from its string form: a stored 3 gives "3" and then
                        // fromInt(3). A non-integer string such as "3.0" throws
                        // NumberFormatException, which is not caught here.
                        ShapeType.fromInt(Integer.valueOf(type).toInt())
                    else
                        ShapeType.Rectangle

                var mPath: Map<*, *>? = null

                try {
                    mPath = mShape["Path"] as Map<*, *>?
                } catch (e: Exception) {}

                // A path is built only when Path is a map. Its Elements entry must then be an
                // ArrayList of point maps, or the cast throws out of the method.
                shape.path = mPath?.let {
                    BezierPath(0).apply {
                        points = ArrayList<Any?>()

                        val elementsList = it["Elements"] as ArrayList<*>
                        val size = elementsList.size
                        elements = ArrayList<Any?>(size)

                        for (i in 0..<size) {
                            val mPoint = elementsList[i] as Map<*, *>?
                            elements.add(BezierPath.BezierPoint(mPoint))
                        }
                    }
                }

                try {
                    // IsDrawing starts as null and stays null when the entry is missing or
                    // unreadable.
                    shape.isDrawing = mShape["IsDrawing"]!!.toString().toBoolean()
                } catch (e: Exception) {}
            }
        } else {
            val shapeType = if (json.shapeType != null) {
                ShapeType.fromInt(json.shapeType!!)
            } else {
                ShapeType.Rectangle
            }
            shape = Shape(shapeType, null)
        }

        val size = MCSize()
        // A missing border width becomes 0.0f, and missing border or fill colors are passed to the
        // factory as null.
        val lineWidth = if (json.borderWidth != null) {
            json.borderWidth!!.toFloat()
        } else {
            0.0f
        }

        val lineColor = if (json.borderColor != null) {
            MCColor(json.borderColor!!.toMap())
        } else {
            null
        }

        val fillColor = if (json.fillColor != null) {
            MCColor(json.fillColor!!.toMap())
        } else {
            null
        }

        val relatedObject = json.relatedObjectUniqueId
        // The shape type is passed both separately and inside the shape, along with the related
        // object's id.
        return PuppetFactory.createShapePuppet(
            shape.shapeType,
            size,
            null,
            lineWidth,
            lineColor,
            fillColor,
            shape,
            relatedObject
        )
    }

    /**
     * Builds a text puppet from the map form, with its size taken from the width and height
     * arguments, not from the map. Every field except Font is read inside its own try and keeps
     * its default when unreadable.
     */
    @JvmStatic
    fun createTextPuppet(map: Map<*, *>, width: Float, height: Float): ITextPuppet {
        var font: MCFont? = null
        var text: String? = null
        var attributedText: String? = ""
        var backgroundColor: MCColor? = null
        var hasBorder = false
        var version = 0
        var textOffset = 0.0f
        var selectable = false
        var textType = TextType.Regular
        var textEdgeInset = TextEdgeInset()

        // Font is read without a try, so a present non-map Font throws out of the method.
        val mFont = map["Font"] as Map<*, *>?
        font = mFont?.let { MCFont(it as Map<String, Any>) }

        try {
            hasBorder = map["HasBorder"].toString().toBoolean()
        } catch (_: Exception) {}

        try {
            text = map["Text"] as String?
        } catch (_: Exception) {}

        try {
            // A missing RTFText casts to null without throwing. The initial attributed text
            // survives only when the entry exists but is not a string.
            attributedText = map["RTFText"] as String?
        } catch (_: Exception) {}

        try {
            val mBackgroundColor = map["BackgroundColor"] as Map<*, *>?
            backgroundColor = MCColor(mBackgroundColor as Map<Any, Any>?)
        } catch (_: Exception) {}

        try {
            version = map["Version"].toString().toInt()
        } catch (_: Exception) {}

        try {
            textOffset = map["TextOffset"].toString().toFloat()
        } catch (_: Exception) {}

        try {
            // The AutoResize entry is parsed as a boolean and passed to setSelectable further
            // down.
            selectable = map["AutoResize"].toString().toBoolean()
        } catch (_: Exception) {}

        try {
            // TextType is parsed from its string form. A missing entry gives "null", which fails
            // to parse, so the type stays Regular.
            textType = TextType.fromInt(map["TextType"].toString().toInt())
        } catch (_: Exception) {}

        try {
            val mTextEdgeInset = map["TextEdgeInsets"] as Map<*, *>?
            textEdgeInset = TextEdgeInset(mTextEdgeInset as Map<String?, Any?>?)
        } catch (_: Exception) {}

        val puppet = PuppetFactory.createTextPuppet()
        val textPuppetSize = MCSize(width, height)
        (puppet as TextPuppet).setSize(textPuppetSize)
        puppet.hasBorder = hasBorder

        // A missing font leaves the puppet's own font unchanged, while a missing background color
        // is passed as null.
        if (font != null) {
            puppet.setFont(font)
        }

        puppet.setBackgroundColor(backgroundColor)
        puppet.version = version
        puppet.replaceText(text, attributedText, true)
        puppet.textOffset = textOffset
        puppet.setSelectable(selectable)
        puppet.textType = textType
        puppet.setEdgeInset(textEdgeInset)
        return puppet
    }

    /**
     * Builds a video puppet from its typed JSON wrapper. A non-empty asset id becomes the
     * thumbnail asset, and a missing time or volume becomes 0.0f. A malformed id makes
     * UUID.fromString throw, which is not caught here.
     */
    @JvmStatic
    fun createVideoPuppet(json: VideoPuppetJson): IVideoPuppet {
        val asset = json.asset
        val videoAsset = if (asset?.isNotEmpty() == true) EmptyAsset(UUID.fromString(asset)) else null

        val currentTime = if (json.currentTime != null) {
            json.currentTime!!.toFloat()
        } else {
            0.0f
        }

        val volume = if (json.volume != null) {
            json.volume!!.toFloat()
        } else {
            0.0f
        }

        val puppet = PuppetFactory.createVideoPuppet()
        puppet.setThumbnailAsset(videoAsset)
        puppet.setCurrentTime(currentTime)
        puppet.setVolume(volume)
        return puppet
    }

    @JvmStatic
    fun createWebPuppet(map: Map<*, *>): IWebPuppet {
        var url: String? = null

        try {
            val title = map["Title"] as String?
        } catch (_: Exception) {}

        try {
            url = map["Address"] as String?
        } catch (_: Exception) {}

        try {
            val searchText = map["SearchText"] as String?
        } catch (_: Exception) {}

        try {
            val mPosition = map["ScrollPositionInfo"] as Map<*, *>?
            MCRect(mPosition as Map<Any, Any>?)
        } catch (_: Exception) {}

        var currentImageAssetIndex = 0

        try {
            // The index is parsed from its string form and defaults to 0. It is used below as the
            // scroll position.
            currentImageAssetIndex = map["CurrentImageAssetIndex"].toString().toInt()
        } catch (_: Exception) {}

        // The factory receives the address, which is null when missing or not a string.
        val puppet = PuppetFactory.createWebPuppet(url)
        // ImageAssets is cast outside any try. A non-list entry, or any non-string element in the
        // loop, throws ClassCastException out of the method.
        val historyList = map["ImageAssets"] as List<*>?
        val history = ArrayList<MCObject>()

        if (historyList != null) {
            for (i in 0..<historyList.size) {
                val assetWrapper = historyList[i] as String?
                val asset = MCImageAsset("", "png", 0, 0)
                asset.setUniqueID(assetWrapper)
                history.add(asset)
            }
        }
        (puppet as WebPuppet).setHistory(history)
        puppet.setScrollPosition(currentImageAssetIndex)
        return puppet
    }

    /**
     * Applies every recording in a msgpack tracks array to one puppet. The value is rendered as
     * JSON text and parsed back with json-simple so that MCRecording receives plain maps. All
     * recordings share one try. For example, with three recordings where the second throws, only
     * the first is applied, and the exception is swallowed.
     */
    @JvmStatic
    fun applyRecordingTracks(puppet: IPuppet<*>, value: Value) {
        val binData = value.toJson()
        val jsonParser = JSONParser()
        try {
            val array = jsonParser.parse(binData) as List<*>
            for (i in 0..<array.size) {
                val recordingMap = array[i] as Map<*, *>
                val recording = MCRecording(recordingMap as Map<Any, Any>)
                applyRecordingToPuppet(recording, puppet)
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Wraps a map entry's UUID string in an EmptyAsset. It returns null when the key is missing,
     * when the value is not a String, or when the string is not a valid UUID.
     */
    @JvmStatic
    fun readAssetUuid(keyValue: String, map: Map<*, *>): EmptyAsset? {
        return try {
            EmptyAsset(UUID.fromString(map[keyValue] as String))
        } catch (_: Exception) {
            null
        }
    }

    /**
     * The msgpack form of readAssetUuid. Keys in a msgpack map are Values, so the name is wrapped
     * as an ImmutableStringValueImpl before the lookup. A missing key passes null to
     * UUID.fromString, and a non-string value fails in asStringValue. Both throw and are caught,
     * so the result is null.
     */
    @JvmStatic
    fun readMsgpackAsset(keyValue: String, map: Map<*, *>): EmptyAsset? {
        return try {
            val value = map[ImmutableStringValueImpl(keyValue)] as Value?
            val assetId = if (value != null) {
                value.asStringValue().asString()
            } else {
                null
            }
            EmptyAsset(UUID.fromString(assetId))
        } catch (e: Exception) {
            null
        }
    }
}
