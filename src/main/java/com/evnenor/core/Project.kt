/*
 * Project keeps an ordered list of InfoSlide entries, tracks which one is current, and copies its
 * own listener lists into the current slide's recording service whenever the slide changes or a
 * listener is added or removed. Playback runs through slides in order. play starts on the current
 * slide, and onPlaybackStopped moves on to the next slide: either the next one with a recording,
 * or, when the "slides without recording" time preference is nonzero, each following slide shown
 * for that many seconds. exportVideo saves the project, then starts compression from a main-looper
 * handler, and jumpToNextSlide and completeExport carry the export through the slides and restore
 * the slide and time saved at its start. Throughout, a slide duration of 1 or less counts as no
 * recording. Most playback, listener and export calls dereference currentSlide, mainActivity or
 * projectViewGroup with !!, so a current slide, the activity and the view group must be set first.
 */
package com.evnenor.core

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.evnenor.core.assets.MCAsset
import com.evnenor.core.assets.MCAssetManager
import com.evnenor.gui.puppets.rendering.renderer.IRenderer
import com.evnenor.core.interfaces.ICurrentFrameChangeListener
import com.evnenor.core.interfaces.IModifiable
import com.evnenor.core.interfaces.IPlayStateListener
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.interfaces.IProjectViewGroup
import com.evnenor.core.interfaces.IRecordStateListener
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.interfaces.ISlideChangedListener
import com.evnenor.core.interfaces.ISlideInsertedListener
import com.evnenor.core.interfaces.ISlideRemovedListener
import com.evnenor.core.interfaces.Modifiable
import com.evnenor.core.puppets.CopyPuppet
import com.evnenor.core.puppets.interfaces.IDrawingPuppet
import com.evnenor.core.puppets.interfaces.IPuppet
import com.evnenor.core.recording.AnimationDeviceManager
import com.evnenor.core.recording.mcie2.trackmanagers.TrackManagersDependenciesSetter
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IAudioPuppetTrackManager
import com.evnenor.core.recording.mcie2.tracktypes.MCMultimediaFrame
import com.evnenor.core.recording.mcie2.tracktypes.MCTime
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange
import com.evnenor.core.recording.mcie2.tracktypes.MultimediaState
import com.evnenor.core.services.videoexportservice.CompressionService
import com.evnenor.core.services.videoexportservice.GiphyCompressionService
import com.evnenor.core.services.videoexportservice.ICompressionService
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCMetadata
import com.evnenor.core.types.MCTemplate
import com.evnenor.core.types.ProjectOrientationType
import com.evnenor.core.types.SceneMetadata
import com.evnenor.core.types.puppetsfamilies.MCPuppetFamily
import com.evnenor.evnenor.R
import com.evnenor.core.activities.MainActivity
import com.evnenor.gui.dialogs.CompressionDialogBox
import com.evnenor.modelscreen.MCModelScreen
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.projectsave.modelsave.ProjectModelSaveService
import com.evnenor.projectstorage.ProjectChildFilesProvider
import com.evnenor.projectstorage.ProjectStorageHandler
import com.evnenor.projectstorage.ProjectZipPacker
import com.evnenor.tools.ToolType
import com.evnenor.tools.ToolsManager
import com.evnenor.tools.mathtools.MathToolsController
import com.evnenor.utility.CrashlyticsUtility
import com.evnenor.utility.FileUtility
import com.evnenor.utility.SlideUtility
import com.evnenor.utility.TimeUtility
import com.evnenor.utility.TracksUtility
import com.evnenor.utility.getAllPuppets as allPuppetsOfSlide

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

import org.json.simple.JSONArray

/**
 * The project object implements IProject and also receives callbacks from slides and from the
 * compression service; the orientation passed in is stored only in the metadata created below.
 */
open class Project(mOrientation: ProjectOrientationType) : MCObject(0), IProject, Slide.IOnSlide2ProjectListener,
    CompressionService.IOnCompressionMan2ProjectListener {
    /**
     * The Slide behind currentInfoSlide. runDelayed and onPlaybackStopped set it to null briefly,
     * until selectSlideAt sets it again through setCurrentInfoSlide.
     */
    @JvmField
    var currentSlide: Slide? = null
    /**
     * An entry of infoSlides; getCurrentSlideIndex finds it by indexOf, so it gives -1 when this
     * is null or not in the list.
     */
    @JvmField
    var currentInfoSlide: InfoSlide? = null

    /**
     * saveAsync reads this list to keep each copy puppet's source puppet and saved-state puppet on
     * their slides; clearCopyPuppets empties it.
     */
    @JvmField
    var copyPuppets = ArrayList<CopyPuppet>()

    /**
     * Set through setMainActivity. Playback, export and slide callbacks use it with !!, so they
     * require it to be set.
     */
    @JvmField
    var mainActivity: MainActivity? = null
    @JvmField
    var cloudPopupListener: IOnProject2CloudServicePopupListener? = null
    /**
     * Runnables that must run later on the UI, such as starting playback or playFrom, are posted
     * through this view group; addProjectViewGroup sets it.
     */
    @JvmField
    var projectViewGroup: IProjectViewGroup? = null
    /**
     * exportVideo replaces this with a new service for each export; its mExporting flag keeps a
     * second export from starting while one runs.
     */
    @JvmField
    var compressionService: CompressionService? = null

    /**
     * Current slide position at export start; cancelExport and completeExport seek back to it.
     */
    @JvmField
    var savedPlaybackTime: Long = 0
    /**
     * Index of the slide that was current at export start; cancelExport and completeExport reload
     * it.
     */
    @JvmField
    var savedSlideIndex = 0
    /**
     * True while a playback runs across slides. onPlaybackStopped advances to the next slide only
     * while this is true, and stop clears it.
     */
    @JvmField
    var playing = false
    /**
     * The start runnable posted by play or onPlaybackStopped; stop removes it from the view group
     * so playback cannot begin after a stop.
     */
    @JvmField
    var pendingRunnable: Runnable? = null
    /**
     * Stays -1 until exportVideo sets it from countPendingSlides. The export dialog uses it to
     * estimate the total duration when no time range is given.
     */
    @JvmField
    var unviewedSlidesCount = -1

    /**
     * Project-wide time; updateDuration writes the sum of all slide durations into its time range.
     */
    @JvmField
    var time: MCTime? = null

    /**
     * getMap serializes this with !!, so it must be set before the project is serialized; the
     * color updates also change the current slide's own template.
     */
    @JvmField
    var template: MCTemplate? = null

    //These are called on every open slide
    @JvmField
    val recordingTimeListeners = ArrayList<OnRecordingTimeChangedListener?>()
    /**
     * Master list of play state listeners. Each slide's recording service holds a copy that
     * setCurrentInfoSlide and the add/remove methods refill.
     */
    @JvmField
    val playStateListeners = ArrayList<IPlayStateListener>()
    /**
     * Master list of record state listeners, handed as a whole to the current slide's recording
     * service through setRecordStateListeners.
     */
    @JvmField
    val recordStateListeners = ArrayList<IRecordStateListener>()
    /**
     * Master list of frame change listeners, copied into the current slide's recording service
     * like the play state list.
     */
    @JvmField
    val frameChangeListeners = ArrayList<ICurrentFrameChangeListener>()
    /**
     * Set only by closeProject; isReadOnly and isLoaded read it.
     */
    @JvmField
    var closed = false

    /**
     * A flag separate from modifiable: setSaveEnabled writes it and hasUnsavedChanges and
     * isProjectOpen return it, while isModified goes through modifiable.
     */
    @JvmField
    var modified = false
    /**
     * A HashSet, so a listener added twice is stored once and the order of notification is not
     * fixed.
     */
    @JvmField
    val slideInsertedListeners = HashSet<ISlideInsertedListener>()
    @JvmField
    val slideRemovedListeners = HashSet<ISlideRemovedListener>()
    @JvmField
    val slideChangedListeners = HashSet<ISlideChangedListener>()
    /**
     * Backs isModified. Each slide added through insertInfoSlide registers a callback that sets it
     * when the slide changes.
     */
    @JvmField
    val modifiable = Modifiable()

    /**
     * Slide order used for playback, export and serialization; indexes into this list are the
     * slide indexes used by every navigation method.
     */
    @JvmField
    val infoSlides: ArrayList<InfoSlide> = ArrayList<InfoSlide>()

    /**
     * Kotlin runs initializers from top to bottom, so the type is set after the fields above and
     * before assetManager, metadata and modelScreen are created.
     */
    init {
        setType("MCLinearProject")
    }

    @JvmField
    val assetManager = MCAssetManager()

    /**
     * A fresh metadata object that carries the constructor's orientation.
     */
    @JvmField
    var metadata: MCMetadata = MCMetadata().also {
        it.mOrientation = mOrientation
    }

    @JvmField
    val modelScreen = MCModelScreen()

    private var folderName: String? = null

    /**
     * Runs after assetManager, metadata and modelScreen exist, so TrackManagersDependenciesSetter
     * receives a project whose earlier fields are initialized; properties declared further down
     * are initialized after this block.
     */
    init {
        closed = false
        time = MCTime()
        TrackManagersDependenciesSetter(this)
    }

    /**
     * Returns the single model screen whose matrices back getTransformMatrix and
     * getProjectionMatrix.
     */
    final override fun getModelScreen(): MCModelScreen {
        return modelScreen
    }

    /**
     * Builds the serialized project map on top of MCObject's map. Scenes lists the slides'
     * canonical IDs in slide order, CurrentScenes holds only the current slide's ID, Puppets is an
     * empty list and PuppetFamily comes from a new MCPuppetFamily. updateDuration runs before Time
     * is written, so Time carries the summed slide duration. The current info slide, time and
     * template are required, because each is dereferenced with !!.
     */
    final override fun getMap(deepcopy: Boolean): MutableMap<Any, Any> {
        val map = super.getMap(deepcopy)
        val metadata = metadata
        val title = if (metadata == null) "Empty Project" else metadata.mName
        val projectMap = map as HashMap<Any, Any>
        projectMap["Title"] = title
        projectMap["Puppets"] = ArrayList<Any>()
        val familyMap = MCPuppetFamily().getMap(deepcopy)
        projectMap["PuppetFamily"] = familyMap

        //scenes
        val scenes = JSONArray()
        val slides: MutableCollection<InfoSlide> = ArrayList<InfoSlide>(infoSlides)
        for (slide in slides) {
            if (slide != null) {
                scenes.add(slide.slide.canonicalUniqueID)
            }
        }
        projectMap["Scenes"] = scenes

        //currentScenes
        val currentScenes = JSONArray()
        // Throws a NullPointerException when there is no current info slide.
        currentScenes.add(currentInfoSlide!!.slide.canonicalUniqueID)
        projectMap["CurrentScenes"] = currentScenes

        updateDuration()

        projectMap["Time"] = time!!.getMap(deepcopy)
        projectMap["Template"] = template!!.getMap(deepcopy)
        return map
    }

    /**
     * Removes the listener from the master list, then hands the whole list to the current slide's
     * recording service again; a current slide is required.
     */
    final override fun removeRecordStateListener(listener: IRecordStateListener?) {
        if (listener != null) {
            recordStateListeners.remove(listener)
            currentSlide!!.recordingService.setRecordStateListeners(recordStateListeners)
        }
    }

    /**
     * Linear search by canonical unique ID. The first match wins, and -1 means no slide has that
     * ID.
     */
    final override fun findSlideIndex(s: String?): Int {
        var i = 0
        for (slide in infoSlides) {
            if (slide.slide.canonicalUniqueID == s) {
                return i
            }

            i++
        }

        return -1
    }

    /**
     * Gives -1 when there is no current info slide or it is not in the list.
     */
    final override fun getCurrentSlideIndex(): Int {
        return infoSlides.indexOf(currentInfoSlide)
    }

    final override fun getCurrentSlide(): Slide? {
        return currentSlide
    }

    /**
     * Lookup is delegated to the asset manager; a null result means no asset with that ID is
     * registered.
     */
    final override fun getAssetById(assetId: String?): MCAsset? {
        return assetManager.findAssetById(assetId)
    }

    /**
     * Null assets are ignored.
     */
    final override fun addAsset(asset: MCAsset?) {
        if (asset != null) {
            assetManager.addAsset(asset)
        }
    }

    final override fun getAssetManager(): MCAssetManager {
        return assetManager
    }

    /**
     * False when there is no current slide.
     */
    fun isRecording(): Boolean {
        val slide = currentSlide
        return if (slide != null) slide.recordingService.isRecording() else false
    }

    /**
     * Sums every slide's raw duration. Durations of 3000, 1 and 0 ms give 3001, because unlike
     * clearCache this sum does not turn a duration of 1 into 0.
     */
    fun updateDuration() {
        var duration: Long = 0
        for (slide in infoSlides) {
            duration += slide.getDuration()
        }
        time!!.timeRange.setDuration(duration)
    }

    /**
     * The transform is the screen matrix and the projection is its inverse, both from the same
     * model screen.
     */
    final override fun getTransformMatrix(): EE4AMatrix {
        return modelScreen.getScreenMatrix()
    }

    final override fun getProjectionMatrix(): EE4AMatrix {
        return modelScreen.getInverseScreenMatrix()
    }

    /**
     * Null puppets are not added.
     */
    fun addCopyPuppet(puppet: CopyPuppet?) {
        if (puppet != null) {
            copyPuppets.add(puppet)
        }
    }

    /**
     * Changes the project template, which must be set here, and then the current slide's template
     * when both exist.
     */
    fun updateStrokeColor(from: Int, to: Int) {
        template!!.updateStrokeColor(from, to)
        getCurrentSlide()?.getTemplate()?.updateStrokeColor(from, to)
    }

    /**
     * Same color change for fills, but skipped for the project template when it is null.
     */
    fun updateFillColor(from: Int, to: Int) {
        template?.updateFillColor(from, to)
        getCurrentSlide()?.getTemplate()?.updateFillColor(from, to)
    }

    /**
     * False when there is no current slide or recording service.
     */
    final override fun isPlaying(): Boolean {
        val slide = currentSlide
        if (slide != null) {
            val recordingService = slide.recordingService
            if (recordingService != null) {
                return recordingService.isPlaying()
            }
        }
        return false
    }

    final override fun addModifyCallback(cb: IModifiable.IModifyCallback) {
        modifiable.addModifyCallback(cb)
    }

    final override var isModified: Boolean
        get() = modifiable.isModified
        set(modified) {
            modifiable.isModified = modified
        }

    /**
     * Starts playback after resetting the zoom so the canvas plays unzoomed. A slide with a
     * recording plays from 0 at once. With no recording and a zero slide-time preference, the
     * first playable slide from index 0 is loaded and its start is posted and kept in
     * pendingRunnable so stop can cancel it; if no slide is playable, playback ends at once. With
     * a nonzero preference, the current slide is shown for that many seconds: a stop notification
     * is scheduled and Start is sent by hand, because startPlayback is not called.
     */
    fun play() {
        currentSlide!!.mainCanvas.setZoomMatrix(EE4AMatrix())
        if (currentSlide!!.recordingService.getAnimationDuration() > 0L) {
            mainActivity?.prepareForPlayback()
            (ToolsManager.getInstance() as ToolsManager).onPlaybackStart()
            playing = true
            currentSlide!!.recordingService.startPlayback(0L, false, false)
        } else {
            // Slide time in seconds for slides without a recording; 0 plays only recorded slides
            val slideTime = ApplicationPreferences.getInstance().getSlidesWithoutRecordingDuration()
            if (slideTime == 0) {
                // playing is still false here, so seekToPlayableSlide loads the found slide with
                // no callback and the start is posted separately below.
                if (seekToPlayableSlide(null, 0)) {
                    mainActivity?.prepareForPlayback()
                    val startRunnable = Runnable {
                        currentSlide!!.recordingService.startPlayback(0L, false, false)
                    }
                    pendingRunnable = startRunnable
                    projectViewGroup!!.post(startRunnable)
                    playing = true
                } else {
                    mainActivity!!.finishPlayback()
                }
            } else {
                playing = true
                mainActivity?.prepareForPlayback()
                projectViewGroup!!.post(Runnable {
                    val recordingService = currentSlide!!.recordingService
                    // The preference is in seconds. For 3 seconds, 3000 ms is divided by
                    // AnimationDeviceManager.frameDurationMs to give the number of frames until
                    // the stop notification.
                    val duration = TimeUtility.secondsToMillis(slideTime).toLong()
                    (recordingService.getAnimationDeviceManager() as AnimationDeviceManager).scheduleStopNotification((duration / AnimationDeviceManager.frameDurationMs).toLong())
                    recordingService.notifyPlayStateChanged(IPlayStateListener.PlayingState.Start)
                })
            }
        }
    }

    /**
     * Plays the current slide from the given time. The activity is prepared for playback unless
     * the laser tool is selected, and the tool is restored right after playback starts.
     */
    fun playFrom(time: Long, notify: Boolean) {
        if ((ToolsManager.getInstance() as ToolsManager).currentTool != ToolType.LaserTool) {
            mainActivity!!.prepareForPlayback()
        }
        (ToolsManager.getInstance() as ToolsManager).onPlaybackStart()
        currentSlide!!.recordingService.startPlayback(time, false, notify)
        (ToolsManager.getInstance() as ToolsManager).restoreTool()
    }

    /**
     * While playing, stop cancels any pending start and clears playing. If onPlaybackStopped runs
     * later, it therefore takes its non-playing branch and does not advance. When not playing, it
     * only removes the empty-slides bottom sheet if one is shown.
     */
    fun stop() {
        if (playing) {
            (ToolsManager.getInstance() as ToolsManager).onPlaybackStop()

            val runnable = pendingRunnable
            if (runnable != null) {
                projectViewGroup!!.removeCallbacks(runnable)
                pendingRunnable = null
            }

            playing = false

            // A slide with a recording stops through stopAndReset. A timed slide has no recording,
            // so the device manager's delayed runnable, if any, is removed from its handler and
            // Stop is sent by hand.
            if (currentSlide!!.recordingService.getAnimationDuration() != 0L) {
                stopAndReset()
            } else {
                val recordingService = currentSlide!!.recordingService
                val deviceManager = recordingService.getAnimationDeviceManager() as AnimationDeviceManager
                val stopRunnable = deviceManager.delayedRunnable
                if (stopRunnable != null) {
                    deviceManager.handler.removeCallbacks(stopRunnable)
                    deviceManager.delayedRunnable = null
                }
                recordingService.notifyPlayStateChanged(IPlayStateListener.PlayingState.Stop)
            }

            mainActivity?.finishPlayback()
        } else {
            // The bottom sheet is removed from the root layout and the reference is cleared so a
            // later call does not remove it again.
            val mainActivity = mainActivity
            if (mainActivity != null && mainActivity.emptySlidesBottomSheet != null) {
                val root = mainActivity.findViewById<ViewGroup>(R.id.ui_root_layout)
                root.removeView(mainActivity.emptySlidesBottomSheet)
                mainActivity.emptySlidesBottomSheet = null
            }
        }
    }

    /**
     * Stops the current slide's recording service, then tells the tools manager that playback
     * stopped and restores the tool.
     */
    fun stopAndReset() {
        currentSlide!!.recordingService.stopRecording()
        (ToolsManager.getInstance() as ToolsManager).onPlaybackStop()
        (ToolsManager.getInstance() as ToolsManager).restoreTool()
    }

    /**
     * Refreshes the metadata's recording summary from the slides, treating a duration of 1 as no
     * recording. Durations 1, 2500 and 0 give a total of 2500, mHasRecording true, and scene
     * entries (false, 0), (true, 2500) and (false, 0). mScenesMetadata is cleared first, so
     * repeated calls do not add duplicate scenes. The per-scene duration is cast to Int.
     */
    final override fun clearCache() {
        var scenesRecordingTime: Long = 0

        for (slide in ArrayList<InfoSlide>(infoSlides)) {
            if (slide != null) {
                var slideRecordLength: Long = slide.getDuration()

                if (slideRecordLength == 1L) {
                    slideRecordLength = 0 // a duration of 1 counts as no recording
                }

                scenesRecordingTime += slideRecordLength
            }
        }

        val metadata = metadata
        if (metadata != null) {
            metadata.mHasRecording = scenesRecordingTime > 0
            metadata.mRecordingDuration = scenesRecordingTime
            metadata.mScenesCount = getSlideCount()
            this.metadata!!.mScenesMetadata.clear()

            for (slide in ArrayList<InfoSlide>(infoSlides)) {
                var slideRecordLength: Int = slide.getDuration().toInt()

                if (slideRecordLength == 1) {
                    slideRecordLength = 0 // a duration of 1 counts as no recording
                }

                val sceneMetadata = SceneMetadata(slide.slide.canonicalUniqueID, slideRecordLength > 0, slideRecordLength)
                this.metadata!!.mScenesMetadata.add(sceneMetadata)
            }
        }
    }

    /**
     * Does all its work within the call. For each slide it removes puppets and audio clips that
     * play no part, marking the slide modified if anything went. It then deletes every asset that
     * no puppet on any slide uses, removing it from the asset manager's per-class map and deleting
     * its file.
     */
    final override fun saveAsync() {
        val slideList = infoSlides.map { it.slide }
        for (slide in slideList) {
            // Remove puppets that are not animated and can be removed
            val puppetsToRemove = slide.getCanvasPuppets().filter { puppet ->
                if (puppet is IDrawingPuppet && !puppet.hasLines() && puppet.isFinished()) {
                    return@filter true
                }
                if (TracksUtility.isPuppetVisibleOnSlide(slide, puppet) || puppet.getIsLocked()) {
                    return@filter false
                }

                // Copy puppets are read from the project that ActivityInterfaceProvider returns;
                // with no project there, the puppet is removed.
                val project = ActivityInterfaceProvider.getInstance().getProject()

                if (project != null) {
                    //Puppets that a copy puppet was made from, or holds as its saved copy, are kept on the slide
                    for (copyPuppet in (project as Project).copyPuppets) {
                        if (copyPuppet.sourcePuppet === puppet) {
                            return@filter false
                        }

                        if (copyPuppet.savedState.puppet === puppet) {
                            return@filter false
                        }
                    }
                }
                true
            }

            // Each puppet is removed from its slide first, then released.
            for (pup in puppetsToRemove) {
                (slide as Slide).removePuppet(pup, true)
                pup.release3()
            }

            val nonAnimatedPuppetsSize = puppetsToRemove.size

            // Remove audio clips that have no recording or playing frames
            val audioPuppets = slide.getSoundtrack().getMCAudioPuppetList()
            // An audio puppet is kept only if some frame in some subtrack of its current track is
            // in the recording or playing state.
            val audioPuppetsToRemove = audioPuppets.filter { audioPuppet ->
                val trackManager = audioPuppet.getTrackManager() as IAudioPuppetTrackManager
                val baseTrack = trackManager.getCurrentTrack()

                var noRecordingPlayingAudioSubtracks = true

                val subtracksCount = baseTrack.getSubtracksCount()
                for (j in 0 until subtracksCount) {
                    val subTrack = baseTrack.getSubtrack(j)
                    val framesCount = subTrack.getFramesCount()
                    for (i in 0 until framesCount) {
                        // Frames that are not MCMultimediaFrame give a null state and do not count
                        // as recording or playing.
                        val multimediaFrame = subTrack.getFrame(i) as? MCMultimediaFrame
                        val state = multimediaFrame?.getState()
                        if (state == MultimediaState.MultimediaStateRecording || state == MultimediaState.MultimediaStatePlaying) {
                            noRecordingPlayingAudioSubtracks = false
                            // Leaves only the frame loop; the remaining subtracks are still
                            // scanned, but the result is already false.
                            break
                        }
                    }
                }

                noRecordingPlayingAudioSubtracks
            }

            for (audioPuppet in audioPuppetsToRemove) {
                slide.getSoundtrack().removeAudioPuppet(audioPuppet)
                audioPuppet.release4()
            }

            // The slide is marked modified only when at least one puppet or audio clip was
            // removed.
            if (audioPuppetsToRemove.size + nonAnimatedPuppetsSize > 0) {
                slide.isModified = true
            }
        }

        //CLEANUP

        val puppets = ArrayList<IPuppet<*>>()

        // Puppets from every slide are gathered, not only the current one, so an asset used on any
        // slide is kept.
        for (info in infoSlides) {
            val slide = info.slide
            // ISlide's own getAllPuppets gives only the mask canvas; the extension gives every puppet.
            puppets.addAll(slide.allPuppetsOfSlide())
        }

        //Check all assets if it is not used by any puppet
        @Suppress("UNCHECKED_CAST")
        val assets = assetManager.getAllAssets() as ArrayList<MCAsset>
        val assetsToDelete = mutableListOf<MCAsset>()
        for (asset in assets) {
            val assetID = asset.uniqueID
            // The search stops at the first puppet that uses the asset.
            val foundPuppetUsingAsset = puppets.find { puppet -> puppet.usesAsset(assetID) }

            if (foundPuppetUsingAsset == null) {
                assetsToDelete.add(asset)
            }
        }

        // Deleting happens in a second pass, after the scan over the asset list has finished.
        for (asset in assetsToDelete) {
            try {
                @Suppress("UNCHECKED_CAST")
                val assetsOfClass = assetManager.assetsByClass[asset.javaClass] as MutableMap<Any?, Any?>?
                    ?: throw IllegalArgumentException("Removing asset. Unknown asset class")
                // The asset is removed from its class's map by its unique ID.
                assetsOfClass.remove(asset.uniqueID)
                // The file is deleted only when the asset manager returns a path for it.
                assetManager.getAssetPath(asset)?.let {
                    FileUtility.deleteFile(File(it))
                }
            } catch (err: Exception) {
                // Any failure, including an unknown asset class, is logged, and the loop goes on
                // with the next asset.
                CrashlyticsUtility.logException(err)
            }
        }
    }

    /**
     * The project's folder is where its model is saved (ProjectStorageHandler.baseDir). A failed
     * file is logged and ends the packing.
     */
    final override fun pauseRendering() {
        // Pauses the renderer of each asset whose render source is in the cache; assets without a
        // cached source are skipped.
        forEachAssetRenderer { it.pause() }
    }

    /**
     * The renderer's stop() lifts its pause and schedules again the requests kept while paused.
     */
    final override fun resumeRendering() {
        // Uses the same lookup as pauseRendering, so only assets with a cached render source are
        // resumed.
        forEachAssetRenderer { it.stop() }
    }

    /**
     * The renderers of the render sources that are cached for the project's assets.
     */
    private fun forEachAssetRenderer(action: (IRenderer) -> Unit) {
        // The cache is keyed by the asset's unique ID as a string.
        val cache = ActivityInterfaceProvider.getInstance().puppetsViewsProvider.renderSourceCache
        for (asset in assetManager.getAllAssets()) {
            cache.getSource((asset as MCAsset).uniqueID.toString())?.getRenderer()?.let(action)
        }
    }

    /**
     * Packs the child files of ProjectStorageHandler.baseDir into the zip. The lambda reads the
     * AtomicBoolean on each check, so another thread can set it to cancel. A failed result is
     * logged, and the packer is closed after the result has been handled.
     */
    final override fun generateZip(zipFile: File, cancelled: AtomicBoolean) {
        val packer = ProjectZipPacker(zipFile)
        packer.packFiles(ProjectChildFilesProvider(ProjectStorageHandler.baseDir).getChildFiles()) { cancelled.get() }
            .onFailure { CrashlyticsUtility.logException(it) }
        packer.close()
    }

    /**
     * A null argument is logged and then throws at the !! below. If the new slide differs from the
     * current one, the slide's time, play state and frame listener lists are replaced with the
     * project's lists, its record state list is set, and each slide-changed listener gets the old
     * and new slide. Choosing the same slide again updates only currentInfoSlide.
     */
    fun setCurrentInfoSlide(infoSlide: InfoSlide?) {
        if (infoSlide == null) {
            CrashlyticsUtility.logException(NullPointerException("pInfoSlide"))
        }

        currentInfoSlide = infoSlide

        val slide = infoSlide!!.slide
        if (slide != null) {
            val oldSlide = currentSlide
            if (oldSlide !== slide) {
                currentSlide = slide as Slide

                // The slide keeps its own copy of the listeners, so later changes to the project's
                // lists must be copied into it again, as the add and remove methods do.
                val timeListeners = currentSlide!!.recordingTimeListeners
                timeListeners.clear()
                timeListeners.addAll(recordingTimeListeners)

                val currentSlidePlayStateListeners = currentSlide!!.recordingService.playStateListeners
                currentSlidePlayStateListeners.clear()
                currentSlidePlayStateListeners.addAll(playStateListeners)

                currentSlide!!.recordingService.setRecordStateListeners(recordStateListeners)

                //Set frame change listeners to new Slide MViewRecordingService
                val currentSlideFrameListeners = currentSlide!!.recordingService.frameChangeListeners
                currentSlideFrameListeners.clear()
                currentSlideFrameListeners.addAll(frameChangeListeners)

                for (listener in slideChangedListeners) {
                    listener.onSlideChanged(oldSlide, slide)
                }
            }
        }
    }

    /**
     * Null when no slide is current.
     */
    fun getSlideView(): ViewGroup? {
        return currentSlide?.viewGroup
    }

    fun removeSlideChangedListener(controller: MathToolsController) {
        slideChangedListeners.remove(controller)
    }

    /**
     * An index past the end is clamped to the size: with 3 slides, index 7 inserts at 3. A
     * negative index makes ArrayList.add throw. Any change to the inserted slide then marks the
     * project modified. The current slide does not change.
     */
    final override fun insertInfoSlide(infoSlide: InfoSlide, index: Int) {
        infoSlides.add(if (index > infoSlides.size) infoSlides.size else index, infoSlide)
        infoSlide.slide.addModifyCallback(IModifiable.IModifyCallback { isModified = true })
        for (listener in slideInsertedListeners) {
            listener.onSlideInserted(infoSlide.slide)
        }
    }

    /**
     * Null for an index outside the list or -1, as getInfoSlide decides.
     */
    final override fun getSlide2(index: Int): ISlide? {
        val infoSlide = getInfoSlide(index)
        return if (infoSlide != null) {
            infoSlide.slide
        } else {
            null
        }
    }

    fun getMetadata2(): MCMetadata? {
        return metadata
    }

    final override fun getProjectViewGroup(): IProjectViewGroup? {
        return projectViewGroup
    }

    final override fun setFolderName(folderName: String?) {
        this.folderName = folderName
    }

    final override fun getMetadata(): MCMetadata {
        return metadata
    }

    final override fun setMetadata(metadata: MCMetadata) {
        this.metadata = metadata
    }

    /**
     * The project is marked modified only when the new name differs from the old one.
     */
    final override fun setName(newName: String?) {
        val metadata = metadata
        if (metadata != null) {
            val isEqual = metadata.mName == newName
            this.metadata!!.mName = newName
            if (!isEqual) {
                modifiable.isModified = true
            }
        }
    }

    /**
     * Empties the project's play and record state lists and gives the current slide's recording
     * service an empty record state list; the slide's own play state, frame and time listener
     * lists are left as they are.
     */
    fun clearListeners() {
        playStateListeners.clear()
        recordStateListeners.clear()
        val slide = currentSlide
        if (slide != null) {
            val recordingService = slide.recordingService
            if (recordingService != null) {
                recordingService.setRecordStateListeners(ArrayList<IRecordStateListener>())
                currentSlide!!.recordingService.setRecordStateListeners(ArrayList<IRecordStateListener>())
            }
        }
    }

    /**
     * Needed before play, onPlaybackStopped, postPlayFromStart or postResetPlayback, which post
     * through this view group with !!.
     */
    final override fun addProjectViewGroup(projectViewGroup: IProjectViewGroup?) {
        this.projectViewGroup = projectViewGroup
    }

    final override fun getSlideCount(): Int {
        return infoSlides.size
    }

    final override fun getName(): String? {
        return metadata!!.mName
    }

    final override fun getTemplate(): MCTemplate? {
        return template
    }

    final override fun setTemplate(template: MCTemplate?) {
        this.template = template
    }

    /**
     * Refreshes the timeline if the activity has a timeline controller; the activity itself must
     * be set.
     */
    final override fun onSlideChanged() {
        val controller = mainActivity!!.timelineController
        if (controller != null) {
            controller.updateTimeline()
        }
    }

    final override fun onSlideReleased() {
        mainActivity!!.updateSlidePosition()
    }

    /**
     * A loaded slide refreshes the timeline the same way as a changed one.
     */
    final override fun onSlideLoaded() {
        onSlideChanged()
    }

    /**
     * A closed slide is handled like a released one: the activity updates its slide position.
     */
    final override fun onSlideClosed() {
        onSlideReleased()
    }

    /**
     * Any edit to a slide marks the project modified.
     */
    final override fun onSlideEdited() {
        isModified = true
    }

    /**
     * Registers the math tools controller as a slide-changed listener; removeSlideChangedListener
     * takes it off again.
     */
    final override fun setMathTools(math_tools: MathToolsController) {
        addSlideChangedListener(math_tools)
    }

    /**
     * Called when a slide's playback ends. Outside a multi-slide playback, it only restores the
     * tool and refreshes the UI. With a zero slide-time preference, it loads the next slide with a
     * recording, and the loaded slide's start is posted and kept in pendingRunnable. If none is
     * left, it stops and seeks the current slide to its current position. With a nonzero
     * preference, every following slide is shown for that many seconds through the stop
     * notification, and startPlayback is not called for it; after the last slide, playback stops.
     */
    final override fun onPlaybackStopped() {
        (ToolsManager.getInstance() as ToolsManager).onPlaybackStop()

        if (!playing) {
            (ToolsManager.getInstance() as ToolsManager).restoreTool()
            mainActivity?.refreshUi(true)
            return
        }

        val slideIndex = getCurrentSlideIndex()
        val slideTime = ApplicationPreferences.getInstance().getSlidesWithoutRecordingDuration()

        if (slideTime == 0) {
            val startNextSlide = Runnable {
                (ToolsManager.getInstance() as ToolsManager).onPlaybackStart()
                val startRunnable = Runnable {
                    currentSlide!!.recordingService.startPlayback(0L, false, false)
                }
                pendingRunnable = startRunnable
                projectViewGroup!!.post(startRunnable)
            }
            // Searches from the slide after the current one. Since playing is true, startNextSlide
            // is passed as the callback run after the slide loads.
            if (!seekToPlayableSlide(startNextSlide, slideIndex + 1)) {
                stop()

                // Seeks only slides whose recording lasts more than 1, so the position stays where
                // playback ended.
                if (currentSlide!!.recordingService.getAnimationDuration() > 0L) {
                    val recordingService = currentSlide!!.recordingService
                    val lengthPlaying = recordingService.getCurrentPosition()
                    if (recordingService.getAnimationDuration() > 1L) {
                        recordingService.seekFrame(lengthPlaying, false, true)
                    }
                }
            }
        } else {
            val nextIndex = slideIndex + 1
            // With 3 slides and the current index 2, nextIndex 3 is not below 3, so playback
            // stops.
            if (nextIndex < getSlideCount()!!) {
                currentSlide!!.clearSlide(true)
                currentSlide = null

                // currentInfoSlide is still set, so if the next index has no slide, the current
                // index is selected again.
                selectSlideAt(if (getSlide2(nextIndex) == null) getCurrentSlideIndex() else nextIndex)
                mainActivity!!.clearSlideView()

                val startRunnable = Runnable {
                    val recordingService = currentSlide!!.recordingService
                    val duration = TimeUtility.secondsToMillis(slideTime).toLong()
                    (recordingService.getAnimationDeviceManager() as AnimationDeviceManager).scheduleStopNotification((duration / AnimationDeviceManager.frameDurationMs).toLong())
                    recordingService.notifyPlayStateChanged(IPlayStateListener.PlayingState.Start)
                }
                mainActivity?.loadCurrentSlide(startRunnable)
            } else {
                stop()

                if (currentSlide!!.recordingService.getAnimationDuration() > 0L) {
                    val recordingService = currentSlide!!.recordingService
                    val lengthPlaying = recordingService.getCurrentPosition()
                    if (recordingService.getAnimationDuration() > 1L) {
                        recordingService.seekFrame(lengthPlaying, false, true)
                    }
                }
            }
        }
    }

    fun addSlideInsertedListener(listener: ISlideInsertedListener) {
        slideInsertedListeners.add(listener)
    }

    fun registerSlideRemovedListener(listener: ISlideRemovedListener) {
        slideRemovedListeners.add(listener)
    }

    final override fun addSlideChangedListener(listener: ISlideChangedListener) {
        slideChangedListeners.add(listener)
    }

    /**
     * The slide is released even when it was not in the list, but removed-listeners are told only
     * when the list actually held it. The current slide is not changed here.
     */
    final override fun removeInfoSlide(infoSlide: InfoSlide) {
        val result = infoSlides.remove(infoSlide)
        val slide = infoSlide.slide
        slide.release()
        if (result) {
            for (listener in slideRemovedListeners) {
                listener.onSlideRemoved(slide)
            }
        }
    }

    /**
     * Only recomputes the project duration, and only when a slide is current.
     */
    final override fun save() {
        if (currentSlide == null) {
            return
        }
        updateDuration()
    }

    /**
     * Reads the modified flag set by setSaveEnabled, not isModified.
     */
    final override fun hasUnsavedChanges(): Boolean {
        return modified
    }

    /**
     * After this, isReadOnly returns true and isLoaded returns false.
     */
    final override fun closeProject() {
        closed = true
    }

    /**
     * A closed project takes no more edits.
     */
    final override fun isReadOnly(): Boolean {
        return closed
    }

    /**
     * Returns the same modified flag as hasUnsavedChanges.
     */
    final override fun isProjectOpen(): Boolean {
        return modified
    }

    /**
     * Writes the flag that both hasUnsavedChanges and isProjectOpen return.
     */
    final override fun setSaveEnabled(enabled: Boolean) {
        modified = enabled
    }

    final override fun getCurrentInfoSlide(): InfoSlide? {
        return currentInfoSlide
    }

    /**
     * The project's list takes duplicates and null, but the current slide's list receives only a
     * non-null listener it does not already hold.
     */
    fun addRecordingTimeListener(listener: OnRecordingTimeChangedListener?) {
        recordingTimeListeners.add(listener)

        val slide = currentSlide
        if (slide != null && listener != null) {
            //Check if the recordingTimeListeners already contains the current listener
            val timeListeners = slide.recordingTimeListeners
            if (!timeListeners.contains(listener)) {
                timeListeners.add(listener)
            }
        }
    }

    final override fun setCurrentTime(time: MCTime?) {
        this.time = time
    }

    /**
     * Posted, so playFrom(0) runs later on the view's message queue rather than within this call.
     */
    fun postPlayFromStart() {
        projectViewGroup!!.post(Runnable { playFrom(0L, false) })
    }

    /**
     * Posted like postPlayFromStart; startRecording(null) runs on the current slide when the
     * runnable is handled.
     */
    fun postResetPlayback() {
        projectViewGroup!!.post(Runnable { currentSlide!!.recordingService.startRecording(null) })
    }

    /**
     * Returns at once if an export is running. Otherwise it creates a new service (the GIF service
     * or the regular one) and marks it exporting under its lock. It stops recording or pins the
     * playback position, saves the slide index and time, prunes unused puppets and assets, and
     * saves the model. When the save callback sends message 0, the main-looper handler starts
     * compression and shows the progress dialog.
     */
    fun exportVideo(
        timeRange: MCTimeRange?,
        filePath: String?,
        isAnimatedGif: Boolean
    ) {
        val currentService = compressionService
        if (currentService != null && currentService.mExporting) {
            return
        }

        compressionService = if (isAnimatedGif) GiphyCompressionService(this) else CompressionService(this)

        val service = compressionService!!
        run {
            synchronized(service) {
                if (compressionService!!.mExporting) {
                    return@run
                }
                compressionService!!.mExporting = true
            }

            if (currentSlide!!.recordingService.isRecording()) {
                stopAndReset()
            } else if (currentSlide!!.recordingService.isPlaying()) {
                // While playing, playback is ended at the current position and the project
                // duration is updated.
                setPlaybackPosition(currentSlide!!.recordingService.getCurrentPosition().toInt())
            }
            mainActivity!!.prepareForPlayback()

            savedSlideIndex = getCurrentSlideIndex()
            savedPlaybackTime = currentSlide!!.recordingService.getCurrentPosition()

            val handler: Handler = object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(inputMessage: Message) {
                    // Only message 0, which the save callback sends, starts the export.
                    if (inputMessage.what != 0) return
                    compressionService!!.mExporting = true

                    val exportAudio = ApplicationPreferences.getInstance().preferences.getBoolean("ExportAudio", true)

                    val startCompression = Runnable {
                        val compression: ICompressionService = compressionService!!
                        compression.startCompression(timeRange, filePath, exportAudio)
                        // The compression thread receives true when the current slide has no
                        // recording.
                        val playable = isSlidePlayable(getCurrentSlideIndex())
                        compressionService!!.startCompressionThread(!playable, timeRange)
                    }

                    val slideTime = ApplicationPreferences.getInstance().getSlidesWithoutRecordingDuration()

                    if (slideTime == 0) {
                        // Moves to the first slide with a recording; with none, the export ends at
                        // once with a null result.
                        if (!seekToPlayableSlide(null, 0)) {
                            compressionService!!.mExporting = false
                            cloudPopupListener?.onExportFinished(null)

                            mainActivity!!.onCompressionComplete(null)
                            return
                        }
                        startCompression.run()
                    } else if (timeRange == null && getCurrentSlideIndex() != 0) {
                        // Loads slide 0 first; compression starts from the load callback.
                        runDelayed(startCompression, 0)
                    } else {
                        startCompression.run()
                    }

                    val activity = mainActivity!!
                    // Without a time range, the total is the pending slide count times the slide
                    // time in ms plus the project duration: 2 unrecorded slides at 3 s and 10000
                    // ms give 16000. The count is assigned after the save has been requested, and
                    // the handler reads it when message 0 is handled.
                    var duration: Int? = timeRange?.getDuration()
                    if (duration == null) {
                        val slidesWithoutRecording = activity.project.unviewedSlidesCount
                        duration = slidesWithoutRecording * TimeUtility.secondsToMillis(ApplicationPreferences.getInstance().getSlidesWithoutRecordingDuration()) +
                                activity.project.time!!.timeRange.getDuration()
                    }

                    val supportFragmentManager = activity.supportFragmentManager
                    val box = CompressionDialogBox()
                    box.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen)
                    // A failure to show the dialog is printed and ignored; the box is still stored
                    // and its maximum is still set.
                    try {
                        box.show(supportFragmentManager, null)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    activity.compressionDialog = box
                    val maxProgress = duration!!.toInt()
                    box.maxProgress = maxProgress
                    val progressIndicator = box.progressBar
                    if (progressIndicator != null) {
                        progressIndicator.max = maxProgress
                    }
                }
            }

            saveAsync()
            ProjectModelSaveService.instance.saveProject(this, ProjectStorageHandler.baseDir) {
                handler.sendEmptyMessage(0)
            }
        }
        unviewedSlidesCount = countPendingSlides()
    }

    fun clearCopyPuppets() {
        copyPuppets.clear()
    }

    /**
     * Switches to another slide and passes the callback to the activity's slide loading. The
     * current slide is cleared and dropped, the slide at the index is selected, or the current
     * index again if there is no slide at that index, and the view is cleared before the load.
     */
    final override fun runDelayed(callback: Runnable?, slideIndex: Int) {
        currentSlide!!.clearSlide(true)
        currentSlide = null
        selectSlideAt(if (getSlide2(slideIndex) == null) getCurrentSlideIndex() else slideIndex)
        mainActivity!!.clearSlideView()
        mainActivity?.loadCurrentSlide(callback)
    }

    /**
     * Reloads the slide saved at export start, then seeks to the saved time and dismisses the
     * compression dialog if one is shown.
     */
    fun cancelExport() {
        runDelayed(Runnable {
            seekTo(savedPlaybackTime)
            val activity = mainActivity!!
            val dialog = activity.compressionDialog
            if (dialog != null) {
                dialog.dismissAllowingStateLoss()
                activity.compressionDialog = null
            }
        }, savedSlideIndex)
    }

    /**
     * Each call adds one to the activity's progress counter and shows it on the dialog; after the
     * third call the progress is 3. The first positive value hides the indeterminate bar and shows
     * the determinate one.
     */
    fun updateCompressionProgress(totalResSize: Long) {
        val activity = mainActivity!!
        activity.compressionProgress += 1L
        val processedCount = activity.compressionProgress
        val box = activity.compressionDialog
        if (box != null) {
            val progress: Int = processedCount.toInt()

            if (progress > 0) {
                val processingTextView = box.infiniteProgressBar
                if (processingTextView != null) {
                    processingTextView.visibility = View.GONE
                    box.progressBar?.visibility = View.VISIBLE
                }
            }
            box.progressBar?.setProgressCompat(progress, true)
        }
    }

    /**
     * Stops the compressor and stores the result path. If the export ended on another slide, the
     * saved slide is reloaded first; then the saved time is restored and both the cloud listener
     * and the activity get the path.
     */
    fun completeExport(filePath: String?) {
        compressionService!!.stopCompressor()
        compressionResult = filePath

        val finish = Runnable {
            seekTo(savedPlaybackTime)
            cloudPopupListener?.onExportFinished(filePath)
            mainActivity!!.onCompressionComplete(filePath)
        }

        if (savedSlideIndex != getCurrentSlideIndex()) {
            runDelayed(finish, savedSlideIndex)
        } else {
            finish.run()
        }
    }

    /**
     * The file of the last export that finished, shown once the compression dialog closes.
     */
    var compressionResult: String? = null
        /**
         * Written only by completeExport.
         */
        private set

    /**
     * The display state of the current slide: full screen, and whether it must be laid out again.
     */
    val slideState = o7.SlideState()

    /**
     * Follow the project's timeline for a collaboration session while it leads.
     */
    private val timelineListeners = HashSet<h6.TimelineCallbacks>()

    /**
     * A HashSet, so adding the same listener twice keeps one entry.
     */
    fun addTimelineListener(listener: h6.TimelineCallbacks) {
        timelineListeners.add(listener)
    }

    /**
     * Removing null or an absent listener leaves the set as it is.
     */
    fun removeTimelineListener(listener: h6.TimelineCallbacks?) {
        timelineListeners.remove(listener)
    }

    /**
     * A project is loaded once its slides are in, until it closes.
     */
    fun isLoaded(): Boolean = !closed && infoSlides.isNotEmpty()

    /**
     * The zoom applies to the current slide's canvas while a slide is shown, else to the view.
     */
    fun usesSlideMatrix(): Boolean = currentSlide != null

    /**
     * False when no export service has been created.
     */
    fun isCompressing(): Boolean {
        return compressionService?.mExporting ?: false
    }

    /**
     * Resets the activity's tool options panel with no tool selected.
     */
    final override fun onSlideUpdated() {
        val activity = mainActivity
        if (activity != null) {
            activity.toolsPanel.showToolOptions(0, null)
        }
    }

    /**
     * Opens the tool options for the text tool.
     */
    fun showTextTool() {
        val activity = mainActivity
        if (activity != null) {
            activity.toolsPanel.showToolOptions(0, ToolType.TextTool)
        }
    }

    /**
     * Moves the export to the next slide to compress. With a zero slide-time preference, only
     * slides with a recording qualify: with durations 5000, 0, 1 and 3000 and the current index 0,
     * indexes 1 and 2 are skipped and 3 is loaded. With a nonzero preference, the next slide is
     * used whatever its duration. The export thread restarts from the load callback; with no slide
     * left, the export completes.
     */
    fun jumpToNextSlide(filePath: String?) {
        var selectedIndex = getCurrentSlideIndex() + 1
        var videoSlide = false

        val slideTime = ApplicationPreferences.getInstance().getSlidesWithoutRecordingDuration()

        if (slideTime == 0) {
            while (!videoSlide && selectedIndex < getSlideCount()!!) {
                val playable = isSlidePlayable(selectedIndex)
                if (playable) {
                    runDelayed(
                        Runnable {
                            compressionService!!.resetExport()
                            compressionService!!.startCompressionThread(!playable, null)
                        },
                        selectedIndex
                    )
                    // Ends the search at the first slide found.
                    videoSlide = true
                }

                selectedIndex++
            }
        } else if (selectedIndex < getSlideCount()!!) {
            val playable = isSlidePlayable(selectedIndex)
            runDelayed(
                Runnable {
                    compressionService!!.resetExport()
                    compressionService!!.startCompressionThread(!playable, null)
                },
                selectedIndex
            )
            videoSlide = true
        }

        if (!videoSlide) {
            completeExport(filePath)
        }
    }

    /**
     * Slides whose duration is 1 or less are not sought.
     */
    final override fun seekTo(time: Long) {
        val recordingService = currentSlide!!.recordingService
        if (recordingService.getAnimationDuration() > 1L) {
            recordingService.seekFrame(time, false, true)
        }
    }

    /**
     * Ends playback at the given time, then updates the project duration through save.
     */
    fun setPlaybackPosition(timeMillis: Int) {
        currentSlide!!.recordingService.finishPlaybackAt(timeMillis.toLong(), true)
        save()
    }

    /**
     * Finds the first slide from seekIndex whose duration is over 1 and switches to it unless it
     * is already current. The callback is passed only while playing. It returns true whenever such
     * a slide exists: with the current index 2, seekIndex 0 and durations 0, 1 and 4000, index 2
     * is found, nothing is reloaded, and the result is true.
     */
    fun seekToPlayableSlide(finish: Runnable?, seekIndex: Int): Boolean {
        val selectedIndex = getCurrentSlideIndex()

        var videoSlide = false
        var t = seekIndex
        while (!videoSlide && t < getSlideCount()!!) {
            if (getInfoSlide(t) != null && getInfoSlide(t)!!.getDuration() > 1L) {
                if (t != selectedIndex) {
                    if (playing) {
                        runDelayed(finish, t)
                    } else {
                        runDelayed(null, t)
                    }
                }
                videoSlide = true
            }

            t++
        }

        return videoSlide
    }

    /**
     * False for an index with no slide and for durations of 0 or 1.
     */
    fun isSlidePlayable(slideIndex: Int): Boolean {
        val infoSlide: InfoSlide? = getInfoSlide(slideIndex)
        return infoSlide != null && infoSlide.getDuration() > 1L
    }

    /**
     * Returns the project's own list, not a copy, so changes made through it affect the project.
     */
    final override fun getInfoSlideList(): ArrayList<InfoSlide> {
        return infoSlides
    }

    /**
     * Returns the same list object as getInfoSlideList.
     */
    final override fun getSlides(): ArrayList<InfoSlide> {
        return infoSlides
    }

    /**
     * Appends the slide after the last one.
     */
    final override fun addInfoSlide(infoSlide: InfoSlide) {
        insertInfoSlide(infoSlide, infoSlides.size)
    }

    /**
     * Null for an index at or past the end and for -1; any other negative index makes the list
     * access throw.
     */
    final override fun getInfoSlide(slideIndex: Int): InfoSlide? {
        return if (slideIndex < infoSlides.size && slideIndex != -1) {
            infoSlides[slideIndex]
        } else {
            null
        }
    }

    /**
     * An index at or past the end is logged and nothing changes; the list access throws for a
     * negative index.
     */
    fun selectSlideAt(index: Int) {
        if (index < infoSlides.size) {
            setCurrentInfoSlide(infoSlides[index])
        } else {
            CrashlyticsUtility.logException(IllegalArgumentException("index < mInfoSlideList.size()"))
        }
    }

    /**
     * Counts slides with a duration of 1 or less, the reverse of isSlidePlayable: durations 0, 1
     * and 2 give 2.
     */
    fun countPendingSlides(): Int {
        var unviewedSlides = 0

        for (infoSlide in infoSlides) {
            if (infoSlide.getDuration() <= 1L) {
                unviewedSlides++
            }
        }

        return unviewedSlides
    }

    /**
     * True as soon as one slide lasts more than 1.
     */
    fun hasRecordedSlides(): Boolean {
        for (infoSlide in infoSlides) {
            if (infoSlide.getDuration() > 1L) {
                return true
            }
        }
        return false
    }

    /**
     * Compares by identity. A slide not in the list gives the list size, not -1: with 4 slides,
     * the result is 4.
     */
    final override fun indexOfInfoSlide(infoSlide: InfoSlide?): Int {
        val iterator = infoSlides.iterator()
        var index = 0
        while (iterator.hasNext() && iterator.next() !== infoSlide) {
            index++
        }
        return index
    }

    /**
     * Removes the listener and copies the whole list into the current slide again; a current slide
     * is required.
     */
    final override fun removeFrameChangeListener(listener: ICurrentFrameChangeListener?) {
        if (listener != null) {
            frameChangeListeners.remove(listener)
            val slideFrameListeners = currentSlide!!.recordingService.frameChangeListeners
            slideFrameListeners.clear()
            slideFrameListeners.addAll(frameChangeListeners)
        }
    }

    /**
     * A listener already held is ignored; otherwise the current slide, which must exist, receives
     * the new list.
     */
    final override fun addFrameChangeListener(listener: ICurrentFrameChangeListener?) {
        if (listener != null) {
            if (!frameChangeListeners.contains(listener)) {
                frameChangeListeners.add(listener)
                val slideFrameListeners = currentSlide!!.recordingService.frameChangeListeners
                slideFrameListeners.clear()
                slideFrameListeners.addAll(frameChangeListeners)
            }
        }
    }

    /**
     * Removes the listener and refills the current slide's play state list from the project's
     * list; a current slide is required.
     */
    final override fun removePlayStateListener(listener: IPlayStateListener?) {
        if (listener != null) {
            playStateListeners.remove(listener)
            val slidePlayStateListeners = currentSlide!!.recordingService.playStateListeners
            slidePlayStateListeners.clear()
            slidePlayStateListeners.addAll(playStateListeners)
        }
    }

    /**
     * With no current slide, the listener is not stored at all, so it must be added again once a
     * slide is current.
     */
    final override fun addPlayStateListener(listener: IPlayStateListener?) {
        if (listener != null) {
            if (!playStateListeners.contains(listener) && currentSlide != null) {
                playStateListeners.add(listener)
                val slidePlayStateListeners = currentSlide!!.recordingService.playStateListeners
                slidePlayStateListeners.clear()
                slidePlayStateListeners.addAll(playStateListeners)
            }
        }
    }

    /**
     * With no current slide, the listener is not stored; otherwise the whole list goes to the
     * slide's recording service.
     */
    final override fun addRecordStateListener(listener: IRecordStateListener?) {
        if (listener != null) {
            if (!recordStateListeners.contains(listener) && currentSlide != null) {
                recordStateListeners.add(listener)
                currentSlide!!.recordingService.setRecordStateListeners(recordStateListeners)
            }
        }
    }

    final override fun setCloudPopupListener(popupListener: IOnProject2CloudServicePopupListener?) {
        cloudPopupListener = popupListener
    }

    fun setMainActivity(r: MainActivity?) {
        mainActivity = r
    }

    interface IOnProject2ActivityListener {

    }

    /**
     * onExportFinished receives the exported file path, or null when the export ended with no
     * slide to compress.
     */
    interface IOnProject2CloudServicePopupListener {
        fun onExportFinished(s: String?)
        fun onPopupDismissed()
    }

    /**
     * Index of the first slide in infoSlides.
     */
    companion object {
        const val FIRST_SLIDE_INDEX = 0
    }
}
