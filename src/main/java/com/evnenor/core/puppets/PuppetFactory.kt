/*
 * Builds the puppet objects a slide uses and, for media-backed puppets, the asset files they point
 * to inside the project. Each create method constructs a puppet and sets its properties. For
 * recordable puppets it also creates MCTrack instances (usually a main track with an initial frame
 * plus a temporary or container track), wraps them in track recorders and players, and hands all
 * of them to a track manager attached to the puppet. Media files are copied to the path the
 * project's asset manager gives a new asset, and thumbnails are saved as PNG files through
 * createThumbnailAsset. Many methods read the current project or slide from
 * ActivityInterfaceProvider and cast it, so an active Project (or Slide) must exist before they
 * are called.
 */
package com.evnenor.core.puppets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF

import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.core.Project
import com.evnenor.core.Slide
import com.evnenor.core.assets.EmptyAsset
import com.evnenor.core.assets.IMCAssetManager
import com.evnenor.core.assets.MCAsset
import com.evnenor.core.assets.MCAudioAsset
import com.evnenor.core.assets.MCDocumentAsset
import com.evnenor.core.assets.MCImageAsset
import com.evnenor.core.assets.MCThumbnailAsset
import com.evnenor.core.assets.MCVectorImageAsset
import com.evnenor.core.assets.MCVideoAsset
import com.evnenor.core.nativewrappers.AudioUtilsNativeWrapper
import com.evnenor.core.nativewrappers.VideoUtilsNativeWrapper
import com.evnenor.core.puppets.drawingpuppet.DrawingType
import com.evnenor.core.puppets.interfaces.IAudioPuppet
import com.evnenor.core.puppets.interfaces.IDocumentPuppet
import com.evnenor.core.puppets.interfaces.IDrawingPuppet
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.puppets.interfaces.IEquationPuppet
import com.evnenor.core.puppets.interfaces.IGraphicAudioPuppet
import com.evnenor.core.puppets.interfaces.ILaserPointerPuppet
import com.evnenor.core.puppets.interfaces.INewImagePuppet
import com.evnenor.core.puppets.interfaces.IPlaceholderPuppet
import com.evnenor.core.puppets.interfaces.ITextPuppet
import com.evnenor.core.puppets.interfaces.IVideoPuppet
import com.evnenor.core.puppets.interfaces.IWebPuppet
import com.evnenor.core.puppets.shapepuppet.Shape
import com.evnenor.core.puppets.shapepuppet.ShapeType
import com.evnenor.core.puppets.videopuppet.MultimediaPuppetSource
import com.evnenor.core.puppets.videopuppet.videoobserver.VideoPuppetObservable
import com.evnenor.core.recording.AnimationDeviceManager
import com.evnenor.core.recording.events.SoundManager
import com.evnenor.core.recording.mcie2.trackmanagers.MCAudioPuppetTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.MCShapePuppetTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.MCWebPuppetTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.Model3DPuppetTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.RichTextTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.TextTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCLaserPointerPuppetTrackManager
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.Camera3DTrackPlayer
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.Camera3DTrackRecorder
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.IndexTrackPlayer
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.IndexTrackRecorder
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.RichTextTrackPlayer
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.RichTextTrackRecorder
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.SizeTrackPlayer
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.SizeTrackRecorder
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.TextTrackPlayer
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.TextTrackRecorder
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.TitleTextTrackPlayer
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.TitleTextTrackRecorder
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.UrlTextTrackPlayer
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.UrlTextTrackRecorder
import com.evnenor.core.recording.mcie2.tracktypes.Camera3DFrame
import com.evnenor.core.recording.mcie2.tracktypes.MCFloatFrame
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameType
import com.evnenor.core.recording.mcie2.tracktypes.MCIndexFrame
import com.evnenor.core.recording.mcie2.tracktypes.MCRange
import com.evnenor.core.recording.mcie2.tracktypes.MCSettingsType
import com.evnenor.core.recording.mcie2.tracktypes.MCSizeFrame
import com.evnenor.core.recording.mcie2.tracktypes.MCTextDeltaFrame
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack
import com.evnenor.core.recording.mcie2.tracktypes.MultimediaState
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCColor
import com.evnenor.core.types.MCPlaceholderType
import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.MCRect
import com.evnenor.core.types.MCShadow
import com.evnenor.core.types.MCSize
import com.evnenor.gui.puppets.rendering.BitmapFrame
import com.evnenor.gui.puppets.rendering.command.VectorRenderCommand
import com.evnenor.gui.puppets.rendering.renderSource.VectorRenderSource
import com.evnenor.gui.views.observableView.ObservableImageView
import com.evnenor.pdf.DocumentRadaee
import com.evnenor.pdf.PageRadaee
import com.evnenor.tools.lasertool.LaserPointerType
import com.evnenor.tools.lasertool.LaserToolView
import com.evnenor.tools.texttool.utility.TextToolUtility
import com.evnenor.utility.BitmapUtility
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.FileUtility
import com.evnenor.utility.MathUtility
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.MediaUtility
import com.evnenor.utility.PuppetsUtility
import com.evnenor.utility.TracksUtility

import java.io.File
import java.util.ArrayList
import java.util.UUID

object PuppetFactory {
    @JvmField
    val videoObservable = VideoPuppetObservable()

    /**
     * Builds an audio puppet whose recording listener is the current slide's animation device
     * manager, so a current Slide must exist. A SoundManager is created twice; the one that
     * survives is made after the optional placeholder asset has been attached. The root multimedia
     * track and the float volume track are then given to a new MCAudioPuppetTrackManager.
     */
    @JvmStatic
    fun createAudioPuppet(ensureAsset: Boolean): MCAudioPuppet {
        val puppet = MCAudioPuppet(0)
        // simple property inits
        puppet.soundManager = null
        puppet.recordingListener = null
        puppet.ready = false
        puppet.state = MultimediaState.MultimediaStatePause
        puppet.volume = 1.0f
        puppet.currentTime = 0.0f
        puppet.type = "MCAudioPuppet"
        puppet.soundManager = SoundManager(puppet)
        // Both casts throw if the current slide is not a Slide or its device manager is not an
        // AnimationDeviceManager.
        puppet.recordingListener =
            (ActivityInterfaceProvider.getInstance().slide as Slide).recordingService.getAnimationDeviceManager() as AnimationDeviceManager
        // A placeholder asset with zero duration and an m4a extension is attached only when the
        // caller asks for one and no asset is present yet.
        if (ensureAsset && puppet.imageAsset == null) {
            puppet.imageAsset = MCAudioAsset(0.0f, "m4a", "MCIE_sound")
        }
        // Replaces the SoundManager created above with one made after the asset step.
        puppet.soundManager = SoundManager(puppet)

        /* ensure tracks */
        val rootTrack = MCTrack(
            MCFrameType.MCFrameStructTypeMultimedia,
            MCSettingsType.MCSettingsStructTypeNone,
            TracksUtility.createDefaultVersion(),
            0
        )
        // No initial frame is set on either track here; both get a default version and the
        // trailing 0 argument.
        val volumeTrack =
            MCTrack(
                MCFrameType.MCFrameTypeFloat,
                MCSettingsType.MCSettingsStructTypeNone,
                TracksUtility.createDefaultVersion(),
                0
            )
        // The manager is bound to the puppet first and then receives its tracks;
        // createEmptyAudioPuppet repeats this same wiring.
        val audioTrackManager = MCAudioPuppetTrackManager(puppet)
        puppet.trackManager = audioTrackManager
        audioTrackManager.setRootTrack(rootTrack)
        audioTrackManager.volumeTrack = volumeTrack

        return puppet
    }

    /**
     * Returns null unless both dimensions are positive, so 0x600 or 800x-1 give null. Otherwise it
     * builds a DrawingPuppet of that size with the shared default brush size and tags its type.
     */
    @JvmStatic
    fun createDrawingPuppet(width: Int, height: Int, type: DrawingType): IDrawingPuppet? {
        Point(width, height).toString()
        val drawingPuppet = if (width > 0 && height > 0) {

            val brushSize = IDrawingPuppetBase.defaultBrushSize

            val drawingPuppet =
                DrawingPuppet(width, height, type, brushSize)
            drawingPuppet.type = "MCDrawingPuppet"


            drawingPuppet
        } else null

        return drawingPuppet
    }

    /**
     * Uses the same size rule as createDrawingPuppet: a non-positive width or height gives null.
     * The islWall flag is passed through unchanged.
     */
    @JvmStatic
    fun createEraserPuppet(width: Int, height: Int, islWall: Boolean): EraserPuppet? {
        Point(width, height).toString()
        return if (width > 0 && height > 0) {
            EraserPuppet(width, height, islWall)
        } else null
    }

    /**
     * A null path gives a puppet with a null asset and skips the copy. Otherwise the asset takes
     * its name and extension from the file name and its duration from the native wrapper. The file
     * is copied, and setThumbnailAsset is called, only when shouldCopyToProject is true.
     */
    @JvmStatic
    fun createGraphicAudioPuppetFromPath(audioFilePath: String?, shouldCopyToProject: Boolean): IGraphicAudioPuppet {
        var asset: MCAudioAsset? = null
        if (audioFilePath != null) {
            val originalFile = File(audioFilePath)
            val fileName: String = FileUtility.stripExtension(originalFile.name)
            var fileExt: String? = FileUtility.getExtension(originalFile.name)
            // The native duration is divided by 1000 before it is stored, e.g. 2500 becomes 2.5.
            val duration: Float = (AudioUtilsNativeWrapper.getAudioDuration(audioFilePath) / 1000.0f)
            asset = MCAudioAsset(duration, fileExt, fileName)
        }
        // The puppet is created paused, holding both the asset and the original source path.
        val sound: IGraphicAudioPuppet = MCGraphicAudioPuppet(asset, MultimediaState.MultimediaStatePause, audioFilePath)


        //copy Audio file from source to the Project
        if (shouldCopyToProject && asset != null) {
            // The destination is the path the asset manager assigns to this asset, so the copy
            // lands where the project will look it up; this needs a current Project.
            val assetManager = (ActivityInterfaceProvider.getInstance().project as Project).assetManager
            val fileDestPath = assetManager.getAssetPath(asset)
            val fileDest = File(fileDestPath)
            FileUtility.copyFileWithRetry(File(audioFilePath), fileDest)
            // Only the copying branch sets the thumbnail asset; without copying, the puppet keeps
            // just the asset passed to its constructor.
            sound.setThumbnailAsset(asset)
        }
        return sound
    }

    /**
     * A null bitmap throws at the !! before anything is written. The full bitmap is saved as a PNG
     * under a random UUID name. A thumbnail that fits 100x100 is saved as its own asset. The
     * puppet's display size is the image size passed through scaleToFit with the 2048 limit.
     */
    @JvmStatic // create a MCNewImagePuppet an its asset(image + thumbnail) from a bitmap
    fun createNewImagePuppetFromBitmap(bitmap: Bitmap?): INewImagePuppet {
        val assetManager = (ActivityInterfaceProvider.getInstance().project as Project).assetManager


        // image asset for the new puppet
        val imageAsset = MCImageAsset(
            UUID.randomUUID().toString(),
            "png",
            bitmap!!.width,
            bitmap.height
        )
        // saveBitmap writes to exactly this path, so the asset and its file stay linked by the
        // asset manager's naming.
        val imagePath = assetManager.getAssetPath(imageAsset)

        BitmapUtility.saveBitmap(bitmap, imagePath)

        // thumbnail of the image
        val size = PointF(100f, 100f) /* for proper scaling*/
        // The longer side stays 100 and the shorter side is scaled in proportion, never below 1.
        // For example, 400x100 gives 100x25, and 5000x10 gives 100x0.2, which is clamped to 1.
        val originalWidth = bitmap.width.toFloat()
        val originalHeight = bitmap.height.toFloat()
        // A square image takes the else branch: 300x300 gives x = 100*300/300 = 100, and y stays
        // 100.
        if (originalWidth > originalHeight) {
            size.y =
                Math.max(size.y * originalHeight / originalWidth, 1.0f) //must be minimally 1 pixel high for aspect ratio work
        } else {
            size.x =
                Math.max(size.x * originalWidth / originalHeight, 1.0f) //must be minimally 1 pixel wide for aspect ratio to work
        }

        // toInt truncates, so 100x37.5 becomes a 100x37 thumbnail; the true argument asks for
        // filtered scaling.
        val thumbBitmap = Bitmap.createScaledBitmap(
            bitmap,
            size.x.toInt(),
            size.y.toInt(),
            true
        )

        // The thumbnail gets its own random UUID name, separate from the full image asset.
        val imageThumbnailAsset = createThumbnailAsset(assetManager, thumbBitmap)

        // create the puppet
        val puppetSize = MathUtility.scaleToFit(
            PointF(
                imageAsset.size.mWidth,
                imageAsset.size.mHeight
            ),
            2048f,
            false
        )
        // The puppet keeps both assets plus the size from scaleToFit, using the same 2048 limit as
        // the file and vector variants.
        return NewImagePuppet(
            imageAsset,
            imageThumbnailAsset,
            MCSize(puppetSize.x, puppetSize.y)
        )
    }

    /**
     * Reads only the image bounds from the source file, copies the file into the project under its
     * own name and extension, decodes a thumbnail from the copied file, and sizes the puppet from
     * the bounds with the 2048 limit.
     */
    @JvmStatic
    fun createNewImagePuppetFromFile(imageFile: File): INewImagePuppet {

        val assetManager = (ActivityInterfaceProvider.getInstance().project as Project).assetManager

        val path = imageFile.absolutePath

        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates
        // no pixels; if the file cannot be decoded, both are -1.
        val boundsOptions = BitmapFactory.Options()
        boundsOptions.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, boundsOptions)
        val originalImageSize = Point(boundsOptions.outWidth, boundsOptions.outHeight)

        val imageAsset = MCImageAsset(
            FileUtility.stripExtension(imageFile.name),
            FileUtility.getExtension(imageFile.name),
            originalImageSize.x,
            originalImageSize.y
        )
        // The asset manager derives the destination from the asset's name and extension.
        val imagePath = assetManager.getAssetPath(imageAsset)

        val imageDestFile = File(imagePath)
        // The thumbnail below is decoded from this copy, not from the source file.
        FileUtility.copyFileWithRetry(imageFile, imageDestFile)

        // thumbnail
        val thumbnailBitmap = BitmapUtility.decodeScaledBitmap(100, imageDestFile.absolutePath)
        // A file that cannot be decoded gives no thumbnail; the puppet then takes a null asset.
        val imageThumbnailAsset = thumbnailBitmap?.let { createThumbnailAsset(assetManager, it) }


        // create the puppet

        val originalWidth = originalImageSize.x.toFloat()
        // The puppet size comes from the bounds pass, not from the thumbnail.
        val originalHeight = originalImageSize.y.toFloat()

        // The limit of 2048 and the false flag are the same as in the bitmap and vector variants.
        val puppetSize = MathUtility.scaleToFit(PointF(originalWidth, originalHeight), 2048f, false)
        val puppetSizeMc = MCSize(puppetSize.x, puppetSize.y)

        val newImagePuppet: INewImagePuppet = NewImagePuppet(imageAsset, imageThumbnailAsset, puppetSizeMc)


        return newImagePuppet
    }

    /**
     * Builds an image-backed pointer puppet. It sets up an ObservableImageView pivoted at its
     * top-left corner, starts the visibility track at 0, and loads the pointer bitmap through
     * setPointerType. It then checks that bitmap, sizes the puppet by laserScale and registers the
     * puppet's asset with the current Project. It throws IllegalArgumentException when the bitmap
     * is missing or has zero width or height.
     */
    @JvmStatic
    fun createLaserPointerPuppet(
        context: Context,
        laserToolView: LaserToolView,
        laserPointerType: LaserPointerType
    ): ILaserPointerPuppet {
        val puppet = LaserPointerPuppet(context)

        // image puppet init
        puppet.imageView = null
        // bitmap and imagePath start null; setPointerType below is the only step here that can
        // give bitmap a value.
        puppet.bitmap = null
        puppet.imagePath = null
        // The same view is stored as both imageView and mView. Pivot (0,0) is set through
        // imageView for X and through puppet.view for Y.
        val imageView = ObservableImageView(context)
        puppet.imageView = imageView
        puppet.mView = imageView
        puppet.bitmap = null
        imageView.pivotX = 0f
        puppet.view.pivotY = 0f
        // type is written twice; the pointer value set below replaces this image value.
        puppet.type = "MCImagePuppet"

        // pointer specific init
        puppet.laserToolView = null
        puppet.pointerType = LaserPointerType.eLaserPointerType_None
        puppet.laserToolView = laserToolView
        puppet.type = "MCPointerPuppet"

        // the puppet starts hidden: its visibility track begins at 0, prepared here
        val trackManager = puppet.trackManager as IMCLaserPointerPuppetTrackManager
        // The cast throws if the puppet's track manager is not a laser pointer track manager.
        val imageTrack = trackManager.visibilityManager
        imageTrack.visibilityTrack.initialFrame = MCFloatFrame(
            0.0f
        )

        // This must run before the check below, because bitmap was set to null above and the check
        // passes only if this call loads one.
        puppet.setPointerType(laserPointerType)

        // check that the image was properly loaded
        val bitmap = puppet.bitmap
        // For example, a 0x40 bitmap throws with "Bitmap width: 0 ,height: 40", and a missing
        // bitmap throws with "Bitmap is null".
        if (bitmap == null || bitmap.width == 0 || puppet.bitmap.height == 0) {
            val errorMessage =
                if (puppet.bitmap != null) "Bitmap width: " + puppet.bitmap.width + " ,height: " + puppet.bitmap.height else "Bitmap is null"
            throw IllegalArgumentException(errorMessage)
        }

        // The puppet size is the bitmap's pixel size times laserScale.
        puppet.size = MCSize(
            puppet.bitmap.width.toFloat() * LaserPointerPuppet.laserScale,
            puppet.bitmap.height.toFloat() * LaserPointerPuppet.laserScale
        )

        // ensure the image asset and register it in the project
        val bitmapAsset: MCAsset = puppet.ensureAsset()
        // The asset from ensureAsset is added to the current project; if the current project is
        // not a Project, the cast throws.
        val project = ActivityInterfaceProvider.getInstance().project as Project
        project.addAsset(bitmapAsset)

        // Applies the puppet's current visibility value once the size and asset are in place.
        puppet.setVisibilityState(puppet.visibility)
        return puppet
    }

    /**
     * Passes the type and size straight to the constructor; no tracks or assets are created here.
     */
    @JvmStatic
    fun createPlaceholderPuppet(puppetType: MCPlaceholderType, placeholderSize: MCSize): IPlaceholderPuppet {
        return PlaceholderPuppet(puppetType, placeholderSize)
    }

    /**
     * Uses the same root and volume track wiring as createAudioPuppet, but with the no-argument
     * constructor. It sets no sound manager, listener or asset, and does not touch the current
     * slide.
     */
    @JvmStatic
    fun createEmptyAudioPuppet():MCAudioPuppet {
        val puppet =  MCAudioPuppet()

        // tracks
        val rootTrack = MCTrack(
            MCFrameType.MCFrameStructTypeMultimedia,
            MCSettingsType.MCSettingsStructTypeNone,
            TracksUtility.createDefaultVersion(),
            0
        )
        val volumeTrack =
            MCTrack(
                MCFrameType.MCFrameTypeFloat,
                MCSettingsType.MCSettingsStructTypeNone,
                TracksUtility.createDefaultVersion(),
                0
            )
        val audioTrackManager = MCAudioPuppetTrackManager(puppet)
        puppet.trackManager = audioTrackManager
        audioTrackManager.setRootTrack(rootTrack)
        audioTrackManager.volumeTrack = volumeTrack

        return puppet
    }

    /**
     * Builds two camera tracks and two size tracks. Only the first of each pair gets an initial
     * frame: a default Camera3DFrame and the given size. The size recorder works on sizeTrack1
     * with sizeTrack2 as its second track, and the camera recorder is given no track.
     */
    @JvmStatic
    fun createModel3DPuppet(imageAsset: EmptyAsset?, thumbnail: EmptyAsset?, puppetSize: MCSize): Model3DPuppet {

        val puppet = Model3DPuppet()

        /* init assets */
        puppet.imageAsset = imageAsset
        puppet.thumbnail = thumbnail
        // The size must be assigned before sizeTrack1's initial frame reads puppet.size.
        puppet.size = puppetSize

        /* ensure tracks */
        val camera3DTrack1 = MCTrack(
            MCFrameType.MCFrameStructTypeCamera3D,
            MCSettingsType.MCSettingsStructTypeNone,
            TracksUtility.createDefaultVersion(),
            0
        )
        camera3DTrack1.setInitialFrame(Camera3DFrame())
        val sizeTrack1 = MCTrack(
            MCFrameType.MCFrameTypeSize,
            MCSettingsType.MCSettingsStructTypeNone,
            TracksUtility.createDefaultVersion(),
            0
        )
        sizeTrack1.setInitialFrame(MCSizeFrame(puppet.size))

        // The second camera and size tracks get no initial frame; they end up as the manager's
        // container tracks.
        val camera3DTrack2 = MCTrack(
            MCFrameType.MCFrameStructTypeCamera3D,
            MCSettingsType.MCSettingsStructTypeNone,
            TracksUtility.createDefaultVersion(),
            0
        )
        val sizeTrack2 = MCTrack(
            MCFrameType.MCFrameTypeSize,
            MCSettingsType.MCSettingsStructTypeNone,
            TracksUtility.createDefaultVersion(),
            0
        )

        /* collect */
        val trackManager = Model3DPuppetTrackManager(puppet)
        // Only the player receives camera3DTrack1; the recorder is constructed without a track.
        val camera3DRecorder1 = Camera3DTrackRecorder()
        val camera3DPlayer1 = Camera3DTrackPlayer(camera3DTrack1, puppet)
        trackManager.camera3DTrackRecorder = camera3DRecorder1
        trackManager.camera3DTrackPlayer = camera3DPlayer1
        val sizeTrackRecorder1 =
            SizeTrackRecorder(sizeTrack1, sizeTrack2, puppet, trackManager)
        val sizeTrackPlayer1 = SizeTrackPlayer(sizeTrack1, puppet)
        trackManager.sizeTrackRecorder = sizeTrackRecorder1
        trackManager.sizeTrackPlayer = sizeTrackPlayer1
        // The manager is attached to the puppet before its track fields are filled. sizeTrack1
        // goes into the field named sizeTrack2, and sizeTrack2 goes into sizeTrackContainer.
        puppet.trackManager = trackManager
        trackManager.camera3DTrack = camera3DTrack1
        trackManager.sizeTrack2 = sizeTrack1
        trackManager.camera3DTrackContainer = camera3DTrack2
        trackManager.sizeTrackContainer = sizeTrack2
        return puppet
    }

    /**
     * Opens the document once and copies the file into the project as a single document asset. It
     * then builds puppets for the requested pages in list order. Indexes at or above the page
     * count are skipped; a page that createDocumentPuppet cannot build adds a null entry. For
     * example, indexes [0, 5, 2] on a 3-page file give puppets for pages 0 and 2. A null file
     * throws at the !!.
     */
    @JvmStatic
    fun createDocumentPuppets(filePath: File?, pagesIndexes: List<Int>): ArrayList<IDocumentPuppet?> {
        val assetManager = (ActivityInterfaceProvider.getInstance().project as Project).assetManager
        val result = ArrayList<IDocumentPuppet?>()

        // make a document asset from the source file
        val doc = DocumentRadaee(filePath!!)
        // The document stays open through the loop so each page can be rendered, and is closed
        // after the last page.
        doc.open()
        val pagesCount = doc.pageCount
        var fileExt = FileUtility.getExtension(filePath.name)
        // Falls back to the pdf extension when the file name has none.
        if (fileExt == null) fileExt = "pdf" // fallback
        val docAsset = MCDocumentAsset(
            pagesCount,
            FileUtility.stripExtension(filePath.name),
            fileExt
        )
        // Every page puppet made below shares this one copied file and asset.
        val docPath = assetManager.getAssetPath(docAsset)
        FileUtility.copyFileWithRetry(filePath, File(docPath))


        // make DocumentPuppets for the specified pages
        for (i in pagesIndexes) {
            // The same docAsset is passed to each page, and each call records that page's box rect
            // on it.
            if (i < pagesCount) result.add(createDocumentPuppet(assetManager, docAsset, i, doc))
        }
        doc.close()
        return result
    }

    /**
     * Wires text and size tracks into a TextTrackManager, matching the plain-text part of
     * createTextPuppet but without rich-text tracks. The text track starts as an empty delta at
     * range (0,0), the size track starts at the size the constructor gave the puppet, and the
     * temporary tracks get no initial frame.
     */
    @JvmStatic
    fun createEquationPuppet(): IEquationPuppet {
        val puppet = EquationPuppet()

        /* ensure tracks */
        val textTrack = MCTrack(
            MCFrameType.MCFrameTypeTextDelta,
            MCSettingsType.MCSettingsStructTypeNone,
            TracksUtility.createDefaultVersion(),
            0
        )
        // This is set through the property here, while other methods call setInitialFrame.
        textTrack.initialFrame = MCTextDeltaFrame(
            MCRange(0, 0), ""
        )
        val sizeTrack = MCTrack(
            MCFrameType.MCFrameTypeSize,
            MCSettingsType.MCSettingsStructTypeNone,
            TracksUtility.createDefaultVersion(),
            0
        )
        sizeTrack.initialFrame = MCSizeFrame(
            puppet.size
        )
        // The temporary tracks go to the recorders and are stored as the manager's recording
        // tracks.
        val textTempTrack = MCTrack(
            MCFrameType.MCFrameTypeTextDelta,
            MCSettingsType.MCSettingsStructTypeNone,
            TracksUtility.createDefaultVersion(),
            0
        )
        val sizeTempTrack = MCTrack(
            MCFrameType.MCFrameTypeSize,
            MCSettingsType.MCSettingsStructTypeNone,
            TracksUtility.createDefaultVersion(),
            0
        )

        val textTrackManager = TextTrackManager(puppet)
        // Each recorder gets its main track, its temporary track, the puppet and the manager; each
        // player gets only the main track.
        val textRecorder = TextTrackRecorder(
            textTrack,
            textTempTrack,
            puppet,
            textTrackManager
        )
        val textPlayer = TextTrackPlayer(textTrack, puppet)
        textTrackManager.textRecorder = textRecorder
        textTrackManager.textPlayer = textPlayer
        val sizeRecorder = SizeTrackRecorder(
            sizeTrack,
            sizeTempTrack,
            puppet,
            textTrackManager
        )
        val sizePlayer = SizeTrackPlayer(sizeTrack, puppet)
        textTrackManager.sizeRecorder = sizeRecorder
        textTrackManager.sizePlayer = sizePlayer
        // The manager is attached to the puppet before its track fields are set; the size track
        // goes into the field named sizeTrack3.
        puppet.trackManager = textTrackManager
        textTrackManager.textTrack = textTrack
        textTrackManager.sizeTrack3 = sizeTrack
        textTrackManager.textRecordingTrack = textTempTrack
        textTrackManager.sizeRecordingTrack = sizeTempTrack
        return puppet
    }

    /**
     * Unlike the path variant, this method always copies the file when an asset exists and always
     * calls setThumbnailAsset. The asset's name and extension come from the file name, and its
     * duration comes from the native wrapper.
     */
    @JvmStatic
    fun createGraphicAudioPuppetFromFile(audioFile: File): IGraphicAudioPuppet {
        val assetManager = (ActivityInterfaceProvider.getInstance().project as Project).assetManager

        // The puppet starts paused with no asset; the asset is attached only after the copy.
        val audioPuppet: IGraphicAudioPuppet = MCGraphicAudioPuppet(MultimediaState.MultimediaStatePause)

        val path = audioFile.absolutePath
        var asset: MCAudioAsset? = null
        if (path != null) {
            val originalFile = File(path)
            val fileName: String = FileUtility.stripExtension(originalFile.name)
            val fileExt: String? = FileUtility.getExtension(originalFile.name)
            // The native value is divided by 1000, as in createGraphicAudioPuppetFromPath, e.g.
            // 2500 becomes 2.5.
            val duration: Float = (AudioUtilsNativeWrapper.getAudioDuration(path) / 1000.0f)
            asset = MCAudioAsset(duration, fileExt, fileName)
        }

        // copy the file to the asset folder
        if (asset != null) {
            val assetPath = assetManager.getAssetPath(asset)
            // The destination is the asset manager's path for this asset; a current Project is
            // required.
            FileUtility.copyFileWithRetry(audioFile, File(assetPath))
        }

        audioPuppet.setThumbnailAsset(asset)

        return audioPuppet
    }

    /**
     * Border and fill default to white. A non-null fillColor replaces fillColor, and a non-null
     * borderColor is written to strokeColor. The size, which may be null, seeds a size track that
     * is recorded through a SizeTrackRecorder into a temporary track.
     */
    @JvmStatic
    fun createShapePuppet(
        shapeType: ShapeType,
        size: MCSize?,
        shadow: MCShadow?,
        strokeWidth: Float,
        borderColor: MCColor?,
        fillColor: MCColor?,
        shape: Shape?,
        relatedObjectId: String?
    ): ShapePuppet {
        val puppet = ShapePuppet(0)

        // simple property inits
        puppet.shapeType = ShapeType.None
        puppet.borderColor = MCColor(Color.WHITE)
        puppet.fillColor = MCColor(Color.WHITE)
        puppet.shapeType = shapeType
        puppet.strokeWidth = strokeWidth
        // A missing colour keeps the white set above.
        fillColor?.let { puppet.fillColor = it }
        borderColor?.let { puppet.strokeColor = it }
        puppet.shape = shape
        puppet.relatedObjectId = relatedObjectId
        puppet.shadow = shadow
        // mLoaded is set true directly; no loading step runs here.
        puppet.mLoaded = true
        puppet.type = "MCShapePuppet"
        // This must come before the resize track reads puppet.size for its initial frame.
        puppet.size = size

        /* ensure tracks */
        val resizeTrack = MCTrack(
            MCFrameType.MCFrameTypeSize,
            MCSettingsType.MCSettingsStructTypeNone,
            TracksUtility.createDefaultVersion(),
            0
        )
        resizeTrack.setInitialFrame(MCSizeFrame(puppet.size))
        val sizeTempTrack = MCTrack(
            MCFrameType.MCFrameTypeSize,
            MCSettingsType.MCSettingsStructTypeNone,
            TracksUtility.createDefaultVersion(),
            0
        )
        // The main size track goes into sizeTrack2 and the temporary one into mixSizeTrack; the
        // recorder below gets the same pair.
        val trackManager = MCShapePuppetTrackManager(puppet)
        trackManager.sizeTrack2 = resizeTrack
        trackManager.mixSizeTrack = sizeTempTrack
        val sizeRecorder = SizeTrackRecorder(
            resizeTrack,
            sizeTempTrack,
            puppet,
            trackManager
        )
        val sizePlayer = SizeTrackPlayer(resizeTrack, puppet)
        trackManager.sizeTrackRecorder = sizeRecorder
        trackManager.sizeTrackPlayer = sizePlayer
        puppet.trackManager = trackManager
        return puppet
    }

    /**
     * Builds three pairs of tracks — plain text, size and rich text — each with a temporary track,
     * all wired into one RichTextTrackManager. The plain text starts as an empty delta and the
     * size starts as the constructor's size. The rich text starts as the RTF form of an empty
     * string in the puppet's font, while its temporary track starts as a plain empty string.
     */
    @JvmStatic
    fun createTextPuppet(): ITextPuppet {
        val puppet = TextPuppet()

        /* ensure tracks */
        val textTrack = MCTrack(
            MCFrameType.MCFrameTypeTextDelta,
            MCSettingsType.MCSettingsStructTypeNone,
            TracksUtility.createDefaultVersion(),
            0
        )
        val sizeTrack = MCTrack(
            MCFrameType.MCFrameTypeSize,
            MCSettingsType.MCSettingsStructTypeNone,
            TracksUtility.createDefaultVersion(),
            0
        )
        // The range (0,0) with empty text is the starting delta before anything is typed.
        textTrack.setInitialFrame(
            MCTextDeltaFrame(
                MCRange(0, 0), ""
            )
        )
        sizeTrack.setInitialFrame(
            MCSizeFrame(
                puppet.size
            )
        )
        val textTempTrack = MCTrack(
            MCFrameType.MCFrameTypeTextDelta,
            MCSettingsType.MCSettingsStructTypeNone,
            TracksUtility.createDefaultVersion(),
            0
        )
        val sizeTempTrack = MCTrack(
            MCFrameType.MCFrameTypeSize,
            MCSettingsType.MCSettingsStructTypeNone,
            TracksUtility.createDefaultVersion(),
            0
        )
        val textTrackManager = RichTextTrackManager(puppet)
        // The rich-text fields are cleared first and then set below.
        textTrackManager.attributedTextTrack = null
        textTrackManager.attributedTempTrack = null
        textTrackManager.richTextRecorder = null
        textTrackManager.richTextPlayer = null

        // build richtext tracks
        val rtfTrack = MCTrack(
            MCFrameType.MCFrameTypeTextDelta,
            MCSettingsType.MCSettingsStructTypeNone,
            TracksUtility.createDefaultVersion(),
            0
        )
        // toRtf reads puppet.font from the freshly constructed puppet, so the initial RTF carries
        // that font.
        rtfTrack.setInitialFrame(
            MCTextDeltaFrame(
                MCRange(0, 0),
                TextToolUtility.toRtf("", puppet.font)
            )
        )

        textTrackManager.attributedTextTrack = rtfTrack
        val rtfTempTrack = MCTrack(
            MCFrameType.MCFrameTypeTextDelta,
            MCSettingsType.MCSettingsStructTypeNone,
            TracksUtility.createDefaultVersion(),
            0
        )
        textTrackManager.attributedTempTrack = rtfTempTrack
        // Unlike the main rich-text track, the temporary track starts with a plain empty string,
        // not RTF.
        rtfTempTrack.setInitialFrame(
            MCTextDeltaFrame(
                MCRange(0, 0),
                ""
            )
        )
        // The rich-text recorder and player mirror the plain-text pair but use the RTF tracks.
        val rtfRecorder = RichTextTrackRecorder(
            rtfTrack,
            rtfTempTrack,
            puppet,
            textTrackManager
        )
        val rtfPlayer = RichTextTrackPlayer(rtfTrack, puppet)
        textTrackManager.richTextRecorder = rtfRecorder
        textTrackManager.richTextPlayer = rtfPlayer

        // normal text tracks
        val textRecorder = TextTrackRecorder(
            textTrack,
            textTempTrack,
            puppet,
            textTrackManager
        )
        val textPlayer = TextTrackPlayer(textTrack, puppet)
        textTrackManager.textRecorder = textRecorder
        textTrackManager.textPlayer = textPlayer
        val sizeRecorder = SizeTrackRecorder(
            sizeTrack,
            sizeTempTrack,
            puppet,
            textTrackManager
        )
        val sizePlayer = SizeTrackPlayer(sizeTrack, puppet)
        textTrackManager.sizeRecorder = sizeRecorder
        textTrackManager.sizePlayer = sizePlayer
        // The manager is attached before its plain-text and size track fields are filled; the size
        // track goes into sizeTrack3.
        puppet.trackManager = textTrackManager
        textTrackManager.textTrack = textTrack
        textTrackManager.sizeTrack3 = sizeTrack
        textTrackManager.textRecordingTrack = textTempTrack
        textTrackManager.sizeRecordingTrack = sizeTempTrack
        return puppet
    }

    /**
     * Single-player devices get a VideoPuppetSinglePlayer tied to the shared videoObservable, and
     * other devices get a VideoPuppet. No asset, size or tracks are set here.
     */
    @JvmStatic
    fun createVideoPuppet(): IVideoPuppet {
        val video: IVideoPuppet = if (DeviceUtility.isSinglePlayerDevice()) {
            VideoPuppetSinglePlayer(videoObservable)
        } else {
            VideoPuppet()
        }
        return video
    }

    /**
     * Takes the size from the media metadata, builds a video-source asset, sets its revision to
     * 100, copies the file to the asset's path and attaches the asset as the thumbnail asset. A
     * current Project is required.
     */
    @JvmStatic
    fun createVideoPuppetFromFile(videoFile: File): IVideoPuppet {
        val assetManager = (ActivityInterfaceProvider.getInstance().project as Project).assetManager

        val path = videoFile.absolutePath
        val puppet = createVideoPuppet()

        /* prepare metadata */
        val size = MediaUtility.getMediaSize(path)
        puppet.size = size
        // createVideoAsset uses the puppet's videoMatrix if it has one; otherwise it takes the
        // rotation from the file.
        val videoAsset = createVideoAsset(path, puppet, MultimediaPuppetSource.MultimediaPuppetSourceVideo)
        // The safe call sets the revision only when an asset was made.
        videoAsset?.revision = 100
        if (videoAsset != null) {
            val assetPath = assetManager.getAssetPath(videoAsset)
            FileUtility.copyFileWithRetry(videoFile, File(assetPath))
        }
        // This is called even when the asset is null.
        puppet.setThumbnailAsset(videoAsset)
        return puppet
    }

    /**
     * Builds URL and title text tracks, an index track and a temporary index track. Each track
     * gets an initial frame only if it has none yet: empty text for the URL and title, and index 1
     * for the index track. The URL and title recorders get null as their temporary track.
     */
    @JvmStatic
    fun createWebPuppet(absoluteUrl: String?): IWebPuppet {
        val puppet = WebPuppet(absoluteUrl)

        /* ensure tracks */
        val webUrlTextTrack = MCTrack(
            MCFrameType.MCFrameTypeTextDelta,
            MCSettingsType.MCSettingsStructTypeNone,
            TracksUtility.createDefaultVersion(),
            0
        )
        val webTitleTextTrack = MCTrack(
            MCFrameType.MCFrameTypeTextDelta,
            MCSettingsType.MCSettingsStructTypeNone,
            TracksUtility.createDefaultVersion(),
            0
        )
        val webIndexTrack = MCTrack(
            MCFrameType.MCFrameTypeIndex,
            MCSettingsType.MCSettingsStructTypeNone,
            TracksUtility.createDefaultVersion(),
            0
        )
        val webIndexTempTrack = MCTrack(
            MCFrameType.MCFrameTypeIndex,
            MCSettingsType.MCSettingsStructTypeNone,
            TracksUtility.createDefaultVersion(),
            0
        )
        // Each initial frame is assigned only when the track has none, so any existing frame is
        // kept.
        if (webUrlTextTrack.initialFrame == null) webUrlTextTrack.initialFrame =
            MCTextDeltaFrame(MCRange(0, 0), "")
        if (webTitleTextTrack.initialFrame == null) webTitleTextTrack.initialFrame =
            MCTextDeltaFrame(MCRange(0, 0), "")
        // The index track starts at 1.
        if (webIndexTrack.initialFrame == null) webIndexTrack.initialFrame =
            MCIndexFrame(1)
        val trackManager = MCWebPuppetTrackManager(puppet)
        val webIndexRecorder = IndexTrackRecorder(
            webIndexTrack,
            webIndexTempTrack,
            puppet,
            trackManager
        )
        val webIndexPlayer = IndexTrackPlayer(webIndexTrack, puppet)
        // The URL and title recorders receive null where other recorders take a temporary track.
        val webUrlTextRecorder = UrlTextTrackRecorder(
            webUrlTextTrack,
            null,
            puppet,
            trackManager
        )
        val webUrlTextPlayer = UrlTextTrackPlayer(webUrlTextTrack, puppet)
        val webTitleTextRecorder = TitleTextTrackRecorder(
            webTitleTextTrack,
            null,
            puppet,
            trackManager
        )
        val webTitleTextPlayer = TitleTextTrackPlayer(webTitleTextTrack, puppet)
        // Only the index track has a temporary track stored on the manager; the URL and title
        // tracks are stored alone.
        trackManager.indexTrack = webIndexTrack
        trackManager.indexTempTrack = webIndexTempTrack
        trackManager.indexRecorder = webIndexRecorder
        trackManager.indexPlayer = webIndexPlayer
        trackManager.urlTrack = webUrlTextTrack
        trackManager.titleTrack = webTitleTextTrack
        trackManager.urlRecorder = webUrlTextRecorder
        trackManager.urlPlayer = webUrlTextPlayer
        trackManager.titleRecorder = webTitleTextRecorder
        trackManager.titlePlayer = webTitleTextPlayer
        puppet.trackManager = trackManager
        return puppet
    }

    /**
     * Copies the vector file into the project and loads it to learn its size. It renders a
     * full-size PNG and a thumbnail, then builds an image puppet that also carries the vector
     * asset through setAsset. It returns null when the vector source fails to load.
     */
    @JvmStatic
    fun createVectorNewImagePuppet(filePath: File): INewImagePuppet? {
        val assetManager = (ActivityInterfaceProvider.getInstance().project as Project).assetManager
        // The asset is named with the full file name, extension included, and the extension is
        // also passed separately.
        var asset = MCVectorImageAsset(filePath.name, FileUtility.getExtension(filePath.name))
        val fileDestPath = assetManager.getAssetPath(asset)
        val fileDest = File(fileDestPath)
        FileUtility.copyFileWithRetry(filePath, fileDest)
        val vectorSource = VectorRenderSource(fileDest, "")
        vectorSource.load()
        // The size is read before the isLoaded check but is only used when loading succeeded.
        val puppetSize = vectorSource.size
        var fullSizeImageAsset: MCImageAsset? = null
        var thumSizeImageAsset: MCThumbnailAsset? = null
        if (vectorSource.isLoaded()) {
            // full size image asset
            val rtVector = RectF(0F, 0F, puppetSize.x, puppetSize.y)
            val renderCommand = VectorRenderCommand(vectorSource)
            // Renders the rect covering the whole vector into a bitmap of the truncated puppet
            // size; the cast throws if the result is not a BitmapFrame.
            var vectorFrame: BitmapFrame = renderCommand.render(
                rtVector, Point(
                    puppetSize.x.toInt(), puppetSize.y.toInt()
                )
            ) as BitmapFrame
            // The asset dimensions come from the rendered bitmap, not from the float size.
            fullSizeImageAsset = MCImageAsset(
                UUID.randomUUID().toString(),
                "png",
                vectorFrame.bitmap.width,
                vectorFrame.bitmap.height
            )
            var path = assetManager.getAssetPath(fullSizeImageAsset)
            BitmapUtility.saveBitmap(vectorFrame.bitmap, path)
            // Recycled only after saveBitmap has written the file; the bitmap cannot be used after
            // this.
            vectorFrame.bitmap.recycle()
            // thumb size
            val thumbSize = MathUtility.scaleToFit(puppetSize, 100.0f, false)
            vectorFrame = renderCommand.render(
                rtVector,
                Point(
                    thumbSize.x.toInt(),
                    thumbSize.y.toInt()
                )
            ) as BitmapFrame
            thumSizeImageAsset = createThumbnailAsset(
                assetManager,
                vectorFrame.bitmap
            )
            // This second bitmap is recycled after createThumbnailAsset has saved it.
            vectorFrame.bitmap.recycle()
        }
        // The source is cleared whether or not it loaded.
        vectorSource.clear()
        // The rendered PNG is the puppet's image, the thumbnail may be null only if loading failed
        // (which already returns null), and the size is fitted against 2048.
        return if (fullSizeImageAsset != null) {
            val scaledSize = MathUtility.scaleToFit(PointF(puppetSize.x, puppetSize.y), 2048f, false)
            val newImagePuppet: INewImagePuppet = NewImagePuppet(fullSizeImageAsset, thumSizeImageAsset,
                MCSize(scaledSize.x, scaledSize.y)
            )
            // Attaches the copied vector file as an extra asset next to the rendered PNG.
            newImagePuppet.setAsset(asset)
            newImagePuppet
        } else null
    }

    /**
     * Picks the implementation by device type, passes the path and source type to it, and turns
     * autoplay on. Only when copying is requested and the source type is video does it build an
     * asset, set its revision to 100, copy the file and call setThumbnailAsset. The current
     * Project is read only in that branch.
     */
    @JvmStatic
    fun createVideoPuppetFromSource(
        context: Context?,
        filePath: String,
        sourceType: MultimediaPuppetSource,
        shouldCopyToProject: Boolean
    ): IVideoPuppet {
        var puppet: IVideoPuppet? = null
        if (DeviceUtility.isSinglePlayerDevice()) {
            puppet = VideoPuppetSinglePlayer(context, filePath, sourceType, videoObservable)
        } else {
            puppet = VideoPuppet(context, filePath, sourceType)
        }
        puppet.setAutoPlay(true)
        // The enum is compared by identity; non-video sources never get an asset or a copy here.
        if (shouldCopyToProject && sourceType === MultimediaPuppetSource.MultimediaPuppetSourceVideo) {
            val videoAsset = createVideoAsset(filePath, puppet, sourceType)
            if (videoAsset != null) {
                videoAsset.revision = 100
                val assetManager = (ActivityInterfaceProvider.getInstance().project as Project).assetManager
                val fileDestPath = assetManager.getAssetPath(videoAsset)
                val fileDest = File(fileDestPath)
                FileUtility.copyFileWithRetry(File(filePath), fileDest)
            }
            // Inside this branch the thumbnail asset is set even when createVideoAsset returned
            // null.
            puppet.setThumbnailAsset(videoAsset)
        }
        return puppet
    }

    /**
     * Returns null when the page cannot be fetched. The puppet size is the page size, truncated to
     * ints, passed through scaleToMaxSize. That size is recorded as the page's box rect at the
     * origin on docAsset. The whole page is rendered into a thumbnail fitted against 100 and saved
     * as the puppet's main asset. doc must be open and stays owned by the caller.
     */
    @JvmStatic
    fun createDocumentPuppet(
        assetManager: IMCAssetManager,
        docAsset: MCDocumentAsset,
        pageIndex: Int,
        doc: DocumentRadaee
    ): IDocumentPuppet? {
        val page = doc.getPage(pageIndex) ?: return null

        // The cast throws if the page is not a PageRadaee.
        val pageSizeRU = PointF((page as PageRadaee).pageSize)

        // determine scaled puppet size
        val puppetSize: MCSize = PuppetsUtility.scaleToMaxSize(pageSizeRU.x.toInt(), pageSizeRU.y.toInt())

        // This changes the shared docAsset, so each page built from the same asset adds its own
        // rect.
        docAsset.setPageBoxRect(pageIndex, MCRect(MCPoint(), MCSize(puppetSize)))

        // prepare a thumbnail
        val size100ru = MathUtility.scaleToFit(pageSizeRU, 100.0f, false)
        // The full page rect is drawn into a bitmap of the truncated thumbnail size.
        val thumbnailBitmap = page.renderBitmap(
            RectF(0f, 0f, pageSizeRU.x, pageSizeRU.y),
            Point(
                size100ru.x.toInt(),
                size100ru.y.toInt()
            )
        )
        val thumbnailAsset = createThumbnailAsset(assetManager, thumbnailBitmap)
        // Recycled only after createThumbnailAsset has written the file.
        thumbnailBitmap.recycle()
        // The page index is kept so the puppet knows which page of the shared document asset it
        // shows.
        val page2 = DocumentPuppet(docAsset, puppetSize, pageIndex)
        page2.setMainAsset(thumbnailAsset)
        return page2
    }

    /**
     * Writes the bitmap as a PNG under a random UUID name at the path the manager assigns; the
     * asset's dimensions are the bitmap's pixel size. The bitmap is not recycled here, so callers
     * decide when to do that.
     */
    @JvmStatic
    fun createThumbnailAsset(
        assetManager: IMCAssetManager,
        thumbnailBitmap: Bitmap
    ): MCThumbnailAsset {
        // write thumbnail to disk
        val thumbnailAsset = MCThumbnailAsset(
            UUID.randomUUID().toString(),
            "png",
            thumbnailBitmap.width,
            thumbnailBitmap.height
        )
        val thumbnailPath = assetManager.getAssetPath(thumbnailAsset)
        BitmapUtility.saveBitmap(thumbnailBitmap, thumbnailPath)
        return thumbnailAsset
    }


    /**
     * create a MCVideoAsset from a video file path
     *
     * @param videoFilePath: path to a video file, or null
     */
    @JvmStatic
    fun createVideoAsset(
        videoFilePath: String?,
        puppet: IVideoPuppet,
        sourceType: MultimediaPuppetSource
    ): MCVideoAsset? {
        // A null path skips everything and returns null.
        var videoAsset: MCVideoAsset? = null
        if (videoFilePath != null) {
            val originalFile = File(videoFilePath)
            val videoFileName: String = FileUtility.stripExtension(originalFile.name)
            val videoExt: String? = FileUtility.getExtension(originalFile.name)
            // This duration is stored as returned, with no division by 1000, unlike the audio
            // paths.
            val duration: Float = MediaUtility.getDuration(videoFilePath)
            val videoNativeWidth: Int
            val videoNativeHeight: Int
            // Non-video sources keep this default MCSize for the width and height passed below.
            var videoNativeSize = MCSize()
            if (sourceType === MultimediaPuppetSource.MultimediaPuppetSourceVideo) {
                videoNativeWidth = VideoUtilsNativeWrapper.getVideoWidth(videoFilePath)
                videoNativeHeight = VideoUtilsNativeWrapper.getVideoHeight(videoFilePath)
                videoNativeSize = MCSize(videoNativeWidth.toFloat(), videoNativeHeight.toFloat())
            }
            // The puppet's own matrix wins if it has one; otherwise a new matrix is rotated by the
            // rotation read from the file.
            var videoMatrix = puppet.videoMatrix
            if (videoMatrix == null) {
                videoMatrix = EE4AMatrix()
                videoMatrix.setRotate(MediaUtility.getVideoRotation(videoFilePath))
            }
            // The width and height are truncated to Int, and the matrix is converted to an affine
            // transform for the asset.
            videoAsset = MCVideoAsset(
                videoFileName,
                videoExt,
                duration,
                videoNativeSize.mWidth.toInt(), videoNativeSize.mHeight.toInt(),
                MatrixUtility.toAffineTransform(videoMatrix)
            )
        }
        // This is null only when videoFilePath was null.
        return videoAsset
    }


}
