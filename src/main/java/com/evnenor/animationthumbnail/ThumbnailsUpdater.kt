package com.evnenor.animationthumbnail

import com.evnenor.core.Project
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.interfaces.ITemplateChangedListener
import com.evnenor.core.types.MCTemplate
import com.evnenor.projectstorage.ProjectStorageHandler
import com.evnenor.utility.execution.ProgressCounter
import com.evnenor.utility.waitingtask.WaitingTask
import java.util.UUID

/**
 * Helper class for updating thumbnails in an optimized way.
 *
 * It uses a delay when generating to allow for more changes during this period.
 */
class ThumbnailsUpdater(
    private val project: Project,
    private val generator: ThumbnailsGenerator
) : IThumbnailsUpdater {

    companion object {}

    /**
     * Contains the task which will generate thumbnails for [slideIds] and all subsequent
     * scheduled task callbacks.
     */
    private class GenerationTask(val slideIds: ArrayList<UUID>, val generator: ThumbnailsGenerator) {

        /**
         * All callbacks added to this [GenerationTask]. These callbacks get called when this task
         * is finished.
         */
        val callbacks: ArrayList<(List<UUID>) -> Unit> = arrayListOf()

        /**
         * Generation task which waits for the specified time, then it generates thumbnails
         * for [slideIds].
         */
        val taskImpl = object : WaitingTask() {
            // Every scheduled callback is always called once: with the generated slide ids, or
            // with an empty list when generation is skipped.
            override fun execute() {
                val onGenerated: (List<UUID>) -> Unit = { generatedSlideIds ->
                    callbacks.forEach { it(generatedSlideIds) }
                }
                val project = generator.project

                // Thumbnails are not generated while recording, playing or closing, or when there
                // is no current slide; callbacks then receive an empty list.
                if (!project.isRecording() && !project.isPlaying() && !project.isReadOnly() &&
                    project.currentSlide != null
                ) {
                    val thumbnailFileResolver = SlideThumbnailFileResolver()
                    // LinkedHashMap keeps slide order, so commands and the ids passed to the
                    // project thumbnail follow the order of slideIds; a duplicate id keeps only
                    // its last command.
                    val slideGenerators = LinkedHashMap<UUID, ICommand>()

                    for (slideId in slideIds) {
                        val bitmapGenerator = SpecificSlideBitmapGenerator(
                            slideId, project, generator.viewsBuilder, generator.bitmapGenerator!!
                        )
                        slideGenerators[slideId] = SlideThumbnailFileGenerator(
                            slideId, thumbnailFileResolver.getThumbnailFile(slideId), bitmapGenerator, generator.threadPoolManager
                        )
                    }

                    val commands = ArrayList<ICommand>(slideGenerators.values)

                    // The thumbnail of the slide currently held by the views builder is generated first.
                    val currentSlideCommand = generator.viewsBuilder.currentSlide?.let {
                        slideGenerators[it.uniqueID]
                    }
                    if (currentSlideCommand != null) {
                        commands.remove(currentSlideCommand)
                        commands.add(0, currentSlideCommand)
                    }

                    // The project thumbnail is built last, after all slide thumbnails, and the
                    // prepare command always runs first, ahead of the current slide.
                    commands.add(
                        ProjectThumbnailFileGenerator(project, slideGenerators.keys.toList(), generator.threadPoolManager)
                    )
                    commands.add(0, PrepareBeforeStartCommand(generator.activity))

                    // No progress is reported when only the current slide is generated.
                    val progressListeners =
                        if (slideIds.size == 1 && slideIds.contains(project.currentSlide!!.uniqueID)) {
                            emptySet()
                        } else {
                            generator.progressListeners
                        }

                    val generationTask = ThumbnailsGenerator.GenerationTask(commands, progressListeners)
                    generator.currentTask = generationTask

                    // Only slides whose command finished are reported; ids of commands that never
                    // ran are left out.
                    val onCommandsFinished: (List<ICommand>) -> Unit = { finishedCommands ->
                        generator.currentTask = null
                        onGenerated(slideGenerators.filterValues { it in finishedCommands }.keys.toList())
                    }

                    // One step more than there are commands; the first increment is made at once
                    // so progress is above zero before any command finishes.
                    val counter = ProgressCounter(commands.size + 1) { progress ->
                        generationTask.progressListeners.forEach { it.onProgress(progress) }
                    }
                    counter.increment(1)

                    val iterator = commands.iterator()
                    val finishedCommands = ArrayList<ICommand>()

                    // Runs the commands one after another until the task is aborted.
                    fun runCommand(command: ICommand) {
                        // Stored so that replacing the task can abort the running command.
                        generationTask.currentCommand = command
                        command.execute {
                            finishedCommands.add(command)
                            counter.increment(1)

                            // After an abort the chain stops here and onCommandsFinished is never
                            // called, so this task's callbacks do not run.
                            if (!generationTask.aborted) {
                                if (iterator.hasNext()) {
                                    runCommand(iterator.next())
                                } else {
                                    onCommandsFinished(finishedCommands)
                                }
                            }
                        }
                    }

                    // Safe to call next() without a check: commands always holds at least the
                    // prepare and project commands.
                    runCommand(iterator.next())
                    return
                }

                onGenerated(emptyList())
            }
        }
    }

    /**
     *  Current task responsible for updating thumbnails.
     */
    private var currentTask: GenerationTask? = null

    /**
     * List of slides which need to be updated.
     */
    private val dirtySlides = mutableSetOf<ISlide>()

    /**
     * Template observers registered on the project's slides.
     */
    private val templateObservers = mutableSetOf<SlideTemplateObserver>()

    /**
     * Listeners told which slides got new thumbnails.
     */
    private val listeners = mutableSetOf<(List<UUID>) -> Unit>()


    init {
        // Add listeners.
        val action: (ISlide) -> Unit = { slide ->
            val observer = SlideTemplateObserver(slide)
            templateObservers.add(observer)
            slide.addTemplateChangedListener(observer)
        }

        // Slides already in the project get observers now; later slides get them when inserted.
        project.infoSlideList.map { it.slide!! }.forEach(action::invoke)
        project.addSlideInsertedListener { slide -> action(slide!!) }
        project.registerSlideRemovedListener { slide -> templateObservers.removeAll { it.slide == slide } }
        // Any slide change refreshes the current slide's thumbnail at once, with no delay.
        project.addSlideChangedListener { _, _ -> updateCurrentSlide {} }
    }

    /**
     * Replaces current [GenerationTask] and cancels the older one.
     */
    private fun replaceTask(newTask: GenerationTask) {
        val oldTask = currentTask

        if (oldTask != null) {
            // The old task's timer is cancelled and any command still running in the generator is
            // aborted, so only the new task reaches the generator.
            oldTask.taskImpl.cancel()

            oldTask.generator.let {
                it.currentTask?.let { task ->
                    task.currentCommand?.abort()
                    task.aborted = true
                }
                it.currentTask = null
            }
        }

        currentTask = newTask
    }

    /**
     * Schedules an update of the given [slides] with the given [delay].
     *
     * If an update is already scheduled, [updateAction] is only added to its callbacks.
     */
    private fun scheduleUpdate(slides: Set<ISlide>, delay: Long, updateAction: () -> Unit) {
        // While a task is pending, later requests only add a callback; their slides are not added
        // to that task's slide list.
        val currentTask = currentTask

        if (currentTask == null) {
            // Clears currentTask when the task finishes, so the next request starts a new task.
            val callback: (List<UUID>) -> Unit = { generatedSlideIds ->
                this.currentTask = null
                listeners.toList().forEach { it(generatedSlideIds) }
                updateAction()
            }
            val ids = ArrayList(slides.map { it.uniqueID })
            val task = GenerationTask(ids, generator)

            task.callbacks.add(callback)

            replaceTask(task)

            this.currentTask?.let {
                it.taskImpl.delay = delay
                it.taskImpl.start()
            }
        } else {
            currentTask.callbacks.add { updateAction() }
        }
    }

    /**
     * Adds a listener that gets the ids of the slides whose thumbnails were generated.
     */
    fun addListener(listener: (List<UUID>) -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: (List<UUID>) -> Unit) {
        listeners.remove(listener)
    }

    /**
     * Cancels the pending or running update and forgets the slides waiting for one.
     */
    fun reset() {
        currentTask?.let { task ->
            task.taskImpl.cancel()
            task.generator.currentTask?.let {
                it.currentCommand?.abort()
                it.aborted = true
            }
            task.generator.currentTask = null
        }
        currentTask = null
        dirtySlides.clear()
    }

    /**
     * Updates the thumbnail for the current slide.
     */
    fun updateCurrentSlide(updateAction: () -> Unit) {
        // The slide is marked dirty but only the current slide is passed to scheduleUpdate.
        dirtySlides.add(project.currentSlide!!)
        scheduleUpdate(setOf(project.currentSlide!!), 0L, updateAction)
    }

    /**
     * Listens for updates on slide's templates and updates thumbnails.
     */
    private inner class SlideTemplateObserver(val slide: ISlide) : ITemplateChangedListener {
        override fun onTemplateChanged(template: MCTemplate?) {
            dirtySlides.add(slide)

            // The 100 ms delay lets several template changes fall into one generation; all slides
            // marked dirty so far are included.
            scheduleUpdate(dirtySlides, 100) {}
        }
    }
}
