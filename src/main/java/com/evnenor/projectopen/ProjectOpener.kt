/*
 * Fills an existing IProject in place from the project, metadata, assets and slide JSON, then fits
 * it to the given screen. load runs readProjectInto for 90% of the progress and applyProjectSize
 * for the remaining 10%. Any Throwable from either step becomes a failed Result wrapping
 * OpenProjectErrorException, while cancel sets a shared flag that slide tasks, the transform loop
 * and load itself check. Slides are built in parallel on a thread pool, then inserted in the order
 * the entry file lists them before a current slide is chosen.
 */
package com.evnenor.projectopen

import com.evnenor.json.toMap
import com.evnenor.animationprojectload.loadproject.IProjectLoader
import com.evnenor.collab.CollabUtility
import com.evnenor.core.InfoSlide
import com.evnenor.core.Project
import com.evnenor.core.Slide
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.recording.AnimationDeviceManager
import com.evnenor.core.recording.mcie2.tracktypes.MCTime
import com.evnenor.core.types.MCMetadata
import com.evnenor.core.types.MCSize
import com.evnenor.core.types.MCTemplate
import com.evnenor.core.types.ProjectOrientationType
import com.evnenor.core.types.ProjectRatioType
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.projectdeserialisation.ProjectBuilder
import com.evnenor.projectdeserialisation.ProjectDeserializer
import com.evnenor.projectstorage.IProjectJSONReader
import com.evnenor.projectstorage.ITracksReader
import com.evnenor.templates.helpers.ProjectUUIDUpdater
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.ScreenTransformUtility
import com.evnenor.utility.applyScreenTransform
import com.evnenor.utility.relinkAssets
import com.evnenor.utility.execution.FractionProgressCounter
import com.evnenor.utility.execution.IntProgressCounter
import com.evnenor.utility.execution.ProgressCounter
import com.evnenor.utility.threadpool.ThreadPoolCloseable
import java.util.LinkedHashSet
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt
import java.io.Serializable

/**
 * The project passed in is filled in place and returned on success; fitToScreen is passed on as
 * applyRatio and decides whether size, ids and ratio are rewritten.
 */
class ProjectOpener(
    private val project: IProject,
    private val projectJsonReader: IProjectJSONReader,
    private val tracksReader: ITracksReader,
    private val screenSize: MCSize,
    private val fitToScreen: Boolean,
) : IProjectOpener {

    /**
     * load builds the message from the cause's message, falling back to its toString when the
     * message is null.
     */
    class OpenProjectErrorException(
        override val message: String,
        override val cause: Throwable,
    ) : IProjectOpener.NotOpenableProjectException()

    private var progressObserver: FractionProgressCounter.ChildObserver? = null
    /**
     * Set only through the callback setter; receives the fix list that
     * projectJsonReader.assertConsumer yields after a successful load.
     */
    internal var loadListener: ((List<*>) -> Unit)? = null
    /**
     * Shared between the caller of cancel and the pool threads building slides, hence atomic;
     * nothing in this class clears it again.
     */
    private val cancelled : AtomicBoolean = AtomicBoolean(false)

    override var childObserver: FractionProgressCounter.ChildObserver?
        get() = progressObserver
        set(observer) {
            progressObserver = observer
        }

    /**
     * Setting a callback also installs loadListener, which copies the fix list into an ArrayList
     * so the callback receives a Serializable value.
     */
    override var callback: (Serializable) -> Unit = {}
        set(callback) {
            field = callback
            loadListener = { fixes -> callback(ArrayList(fixes)) }
        }

    /**
     * Cancellation is checked after the try, so a cancelled load throws CanceledException instead
     * of returning a Result, even if reading also failed.
     */
    override fun load() : Result<IProject> {
        val result: Result<Unit> = try {
            // Without an observer an empty lambda is used, so the counters can report progress
            // unconditionally.
            val counter = FractionProgressCounter(progressObserver ?: {})
            // Saving stays disabled while a collaboration session is active.
            project.setSaveEnabled(CollabUtility.getCollaborationController() == null)
            // Weights 0.9 and 0.1 split the overall progress; reading half the slides reports
            // about 0.45 overall.
            readProjectInto(project, cancelled::get, counter.createChildObserver(0.9f))
            applyProjectSize(project, fitToScreen, screenSize, cancelled::get, counter.createChildObserver(0.1f))
            Result.success(Unit)
        } catch (e : Throwable) {
            Result.failure(e)
        }
        if (cancelled.get()) {
            throw IProjectLoader.CanceledException()
        }
        if (result.isSuccess) {
            // Fixes are reported only when both steps succeeded; a failed load never reaches the
            // listener.
            val projectFixList = projectJsonReader.assertConsumer?.get()
            if (projectFixList != null) {
                loadListener?.invoke(projectFixList)
            }
        }
        val e = result.exceptionOrNull()
        return if (e == null) {
            Result.success(project)
        } else {
            Result.failure(OpenProjectErrorException("open failed. cause: ${e.message ?: e.toString()}", e))
        }
    }

    override fun cancel() {
        cancelled.getAndSet(true)
    }

    /**
     * Each missing JSON part sets a JsonReadException naming that step; getOrThrow at the end
     * throws the failure, which load then catches.
     */
    fun readProjectInto(project: IProject, canceled: () -> Boolean, progressObserver: FractionProgressCounter.ChildObserver) {
        val projectBuilder = ProjectBuilder(projectJsonReader, tracksReader)
        val projectJson = projectJsonReader.readProjectJson()
        var readResult: Result<Unit>
        if (projectJson == null) {
            readResult = Result.failure(ProjectBuilder.JsonReadException("failed readProjectJson"))
        } else {
            // A throwaway Project receives the deserialized entry data so that only the fields
            // below are copied onto the target project.
            val projTmp = Project(ProjectOrientationType.ProjectOrientationInvalid)
            ProjectDeserializer.applyObjectData(projTmp, projectJson)
            val template = projectJson.template
            if (template != null) {
                projTmp.template = MCTemplate(template.toMap())
            }
            val time = projectJson.time
            if (time != null) {
                projTmp.time = MCTime(time.toMap())
            }
            // copy the project fields read from the project entry file
            project.setUniqueID(projTmp.getUniqueID())
            project.setType(projTmp.getType())
            project.setCreationDate(projTmp.getCreationDate())
            project.setLastChangeDate(projTmp.getLastChangeDate())
            project.template = projTmp.template
            project.setCurrentTime(projTmp.time)
            val metadataJson = projectJsonReader.readMetadataJson()
            if (metadataJson != null) {
                project.setMetadata(MCMetadata(metadataJson.toMap()))
                val assetsJson = projectJsonReader.readAssetsJson()
                if (assetsJson != null) {
                    for (asset in ProjectDeserializer.loadAssets(assetsJson)) {
                        project.addAsset(asset)
                    }
                    // An entry that is not a String throws ClassCastException here, which
                    // propagates to load as a failure.
                    val slidesUuids = projectJson.slidesUUIDs?.map { it as String }
                    if (slidesUuids != null) {
                        // Duplicates are dropped while keeping first-seen order, e.g. [a, b, a]
                        // becomes [a, b] and the latch counts 2.
                        val uuidList = LinkedHashSet(slidesUuids)
                        val assetManager = project.assetManager
                        val slidesMap = ConcurrentHashMap<String, ISlide>()
                        // Sized to the unique ids, so each task must count down exactly once; the
                        // finally block ensures that even when building throws or is skipped.
                        val latch = CountDownLatch(uuidList.size)
                        // One child observer per slide, so each finished slide adds an equal share
                        // of this step's progress.
                        val slidesProgress = IntProgressCounter(uuidList.size, progressObserver)
                        val tasks = ArrayList<() -> Unit>()
                        for (uuid in uuidList) {
                            val slideObserver = slidesProgress.createChildObserver()
                            val onSlideProgress = { progress: Float -> slideObserver(progress) }
                            // each slide is built on the pool; the latch counts finished slides
                            tasks.add {
                                try {
                                    if (!canceled()) {
                                        // A null from buildSlide leaves the slide out of
                                        // slidesMap; its progress is reported as complete through
                                        // the callback.
                                        projectBuilder.buildSlide(uuid, canceled) { onSlideProgress(1f) }?.let {
                                            it.relinkAssets(assetManager)
                                            // Tasks run on pool threads, which is why a
                                            // ConcurrentHashMap collects the results.
                                            slidesMap[uuid] = it
                                        }
                                    }
                                } finally {
                                    latch.countDown()
                                }
                            }
                        }
                        // All tasks are queued first, and await blocks until every task has
                        // counted down before use closes the pool.
                        ThreadPoolCloseable(ProjectBuilder.threadCount).use { pool ->
                            for (task in tasks) {
                                pool.submit { task() }
                            }
                            try {
                                latch.await()
                            } catch (e: InterruptedException) {
                            }
                        }
                        // A cancelled read counts as success here so that load sees the flag and
                        // throws CanceledException.
                        if (canceled()) {
                            readResult = Result.success(Unit)
                        } else if (slidesMap.isEmpty()) {
                            // Only a total failure is an error; slides that failed individually
                            // are simply missing from the project.
                            readResult = Result.failure(RuntimeException("failed to build any slides"))
                        } else {
                            // insert slides into project with order defined in project entry file
                            for (uuid in uuidList) {
                                slidesMap[uuid]?.let {
                                    it.addSlideListener(project as Slide.IOnSlide2ProjectListener)
                                    // Each slide is appended, and the slide chosen below is made
                                    // current.
                                    project.insertInfoSlide(InfoSlide(it), project.slideCount)
                                }
                            }
                            // The selected slide is the first id in currentSlides.
                            val lastSlideUUID = projectJson.currentSlides?.firstOrNull()
                            if (lastSlideUUID != null) {
                                // The slide named first in the entry file's selected list is
                                // made current; when the id matches no slide, the first slide
                                // is.
                                val lastSlide = project.infoSlideList.firstOrNull { it.slide.canonicalUniqueID == lastSlideUUID }
                                if (lastSlide != null) {
                                    (project as Project).setCurrentInfoSlide(lastSlide)
                                } else {
                                    (project as Project).setCurrentInfoSlide(project.infoSlideList.first())
                                }
                            } else {
                                (project as Project).setCurrentInfoSlide(project.infoSlideList.first())
                            }
                            // Succeeds only when setCurrentInfoSlide left a current slide set.
                            readResult = if (project.currentInfoSlide != null) {
                                Result.success(Unit)
                            } else {
                                Result.failure(RuntimeException("failed to build current slide"))
                            }
                        }
                    } else {
                        readResult = Result.failure(ProjectBuilder.JsonReadException("failed readSlidesUuids"))
                    }
                } else {
                    readResult = Result.failure(ProjectBuilder.JsonReadException("failed readAssetsJson"))
                }
            } else {
                readResult = Result.failure(ProjectBuilder.JsonReadException("failed readMetadataJson"))
            }
        }
        readResult.getOrThrow()
    }

    /**
     * Throws CanceledException only when cancelled before starting; a cancel during the slide loop
     * just stops it early.
     */
    private fun applyProjectSize(project: IProject, applyRatio: Boolean, screenSize: MCSize, canceled: () -> Boolean, progressObserver: FractionProgressCounter.ChildObserver) {
        if (canceled()) {
            throw IProjectLoader.CanceledException()
        }
        // Equal width and height count as portrait, e.g. 1000x1000.
        val orientationType = if (screenSize.mWidth > screenSize.mHeight) ProjectOrientationType.ProjectOrientationLandscape else ProjectOrientationType.ProjectOrientationPortrait
        project.metadata.mOrientation = orientationType

        if (applyRatio) {
            val projectRatioType: ProjectRatioType
            ApplicationPreferences.getInstance().apply {
                val defaultValue = ProjectRatioType.ProjectRatioDeviceRatio.value
                // The ratio comes from the "ProjectRatio" preference, defaulting to
                // ProjectRatioDeviceRatio.
                projectRatioType = ProjectRatioType.FromInteger(preferences.getInt("ProjectRatio", defaultValue))
            }
            // landscape 16:9 projects use @IProject.DEFAULT_SIZE
            val finalSize = if (orientationType == ProjectOrientationType.ProjectOrientationLandscape && projectRatioType == ProjectRatioType.ProjectRatio16x9) IProject.DEFAULT_SIZE else screenSize
            with(project.metadata) {
                val originalScreenSize = mOriginalScreenSize

                // The transform is computed from the previous original size to metadata whose
                // mScreenSize is already set to finalSize; the original size is then reset so
                // later transforms start from the new size.
                ScreenTransformUtility.updateScreenTransform(
                    originalScreenSize,
                    this.apply { mScreenSize = finalSize }
                )
                mOriginalScreenSize = MCSize(mScreenSize)
            }

            ProjectUUIDUpdater()
            // A fitted project gets a fresh project id and regenerated slide ids, and each slide
            // is marked modified.
            project.setUniqueID(UUID.randomUUID().toString())
            for (slideModel in project.infoSlideList) {
                // Regenerate all unique ids.
                ProjectUUIDUpdater.regenerateSlideIds(project, slideModel.slide)
                slideModel.slide.isModified = true
            }
        }

        AnimationDeviceManager.setFps(project.metadata.mFPS)
        // The model screen uses the actual screen in rounded pixels, not finalSize; its
        // screenTransform then drives the matrix applied to every slide.
        project.modelScreen.updateFromMetadata(project.metadata, screenSize.mWidth.roundToInt(), screenSize.mHeight.roundToInt())
        val transformMatrix = MatrixUtility.toEE4AMatrix(project.modelScreen.screenTransform)
        // Counts slides applied; slides after a cancel keep their old transform, and closeProject
        // still runs.
        val counter = ProgressCounter(project.infoSlideList.size, progressObserver)
        for (slide in project.infoSlideList.map { it.slide }) {
            if (canceled()) {
                break
            }
            slide.applyScreenTransform(transformMatrix)
            counter.increment(1)
        }

        project.closeProject()
    }
}
