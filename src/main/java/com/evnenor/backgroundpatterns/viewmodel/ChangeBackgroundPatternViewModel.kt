/*
 * Drives a background change: builds a working template and metadata from the project's current
 * slide into the compose service, edits that template's color, pattern and granularity, then
 * applies it to chosen slides and optionally the project. Observers follow progress through
 * LiveEvent fields, chiefly template-metadata pairs and template-changed signals. prepareTemplate
 * must run first, since updateTemplate and applyToSlides work on composeService.template. The
 * service's running flag gates changeTemplate, and a thumbnail updater, when present, finishes
 * each change through its completion callback.
 */
package com.evnenor.backgroundpatterns.viewmodel

import androidx.lifecycle.ViewModel

import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.analytics.getAnalyticsBackgroundName
import com.evnenor.analytics.getAnalyticsBackgroundType
import com.evnenor.backgroundpatterns.model.TemplateAndProjectMetadata
import com.evnenor.backgroundpatterns.services.ComposeNewTemplateService
import com.evnenor.core.MCObject
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.types.BackgroundPattern
import com.evnenor.core.types.MCColor
import com.evnenor.core.types.MCMetadata
import com.evnenor.core.types.MCTemplate
import com.evnenor.core.types.ProjectOrientationType
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.services.ProjectChangeTemplateService
import com.evnenor.services.events.OnServiceStatusListener
import com.evnenor.templates.model.NewSlideTemplateData
import com.evnenor.tools.operationwrappers.propertychangeoperationwrappers.ProjectTemplatePropertyChangeOperationWrapper
import com.evnenor.tools.operationwrappers.propertychangeoperationwrappers.SlideTemplatePropertyChangeOperationWrapper
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ScreenUtility

/**
 * composeService holds the working template; projectChangeService supplies the project, running
 * flag, thumbnail updater and template task.
 */
class ChangeBackgroundPatternViewModel(
    private val composeService: ComposeNewTemplateService,
    internal val projectChangeService: ProjectChangeTemplateService
) : ViewModel(), IChangeBackgroundPatternViewModel {

    private val templateMetadataEvent = LiveEvent<TemplateAndProjectMetadata>()
    /**
     * changeTemplate posts true here at several points, not only on completion, so observers may
     * see repeated values.
     */
    private val templateChangedEvent = LiveEvent<Boolean>()
    private val progressEvent = LiveEvent<Any>()
    private val errorEvent = LiveEvent<Any>()
    /**
     * Public and absent from the interface; showLoading posts true to it.
     */
    val loadingEvent = LiveEvent<Boolean>()
    private val closeEvent = LiveEvent<Any>()
    private val finishedEvent = LiveEvent<Any>()
    private val resetEvent = LiveEvent<Any>()

    /**
     * Runs in the constructor so templateOperation and templateTask are set before changeTemplate
     * dereferences them with !!.
     */
    init {
        setupProjectChangeService()
    }

    private fun setupProjectChangeService() {
        // Stores whatever template the service applies back into composeService, keeping the
        // working template in step.
        projectChangeService.templateOperation = {
            composeService.template = it
        }

        // An empty task, so the execute() at the end of changeTemplate adds nothing further.
        projectChangeService.templateTask = {}
    }

    override fun getTemplateChangedEvent(): LiveEvent<Boolean> {
        return templateChangedEvent
    }

    override fun getProgressEvent(): LiveEvent<Any> {
        return progressEvent
    }

    override fun getErrorEvent(): LiveEvent<Any> {
        return errorEvent
    }

    override fun getCloseEvent(): LiveEvent<Any> {
        return closeEvent
    }

    /**
     * Builds new MCTemplate and MCMetadata from the current slide's template and the project
     * metadata; composeService.project must be set first or the !! throws.
     */
    override fun prepareTemplate() {
        val project = composeService.project!!
        val ownTemplate = MCTemplate(project.currentSlide.getTemplate2())
        composeService.template = ownTemplate
        val ownMetadata = MCMetadata(project.metadata)
        composeService.metadata = ownMetadata
        templateMetadataEvent?.let { it.setValue(TemplateAndProjectMetadata(ownTemplate, ownMetadata)) }
    }

    override fun cancel() {
        // Needs a thumbnail updater; once onCleared has set it to null, this !! throws.
        projectChangeService.thumbnailsUpdater!!.thumbnailsJob.cancel(null)
    }

    /**
     * Does nothing when no template has been prepared; otherwise finalSlidesList must be non-null.
     */
    override fun applyToSlides(finalSlidesList: ArrayList<*>?, applyToProject: Boolean) {
        composeService!!.template?.let {
            changeTemplate(
                finalSlidesList!!,
                it, applyToProject
            )
            // Orientation follows the device screen: width 1920 over height 1080 gives landscape,
            // while equal sides count as portrait.
            if (applyToProject) {
                val projectOrientation: ProjectOrientationType
                val screenSize = DeviceUtility.getScreenSize()
                if (screenSize.mWidth > screenSize.mHeight) {
                    projectOrientation = ProjectOrientationType.ProjectOrientationLandscape
                } else {
                    projectOrientation = ProjectOrientationType.ProjectOrientationPortrait
                }
                // Records a new MCTemplate built from the applied one, with orientation and screen
                // size, as the provider's new-slide data.
                projectChangeService.templateProvider.newSlideTemplateData =
                    NewSlideTemplateData(
                        null, MCTemplate(it),
                        projectOrientation, screenSize)
            }

            /*
             * Send event to tracking.
             */
            val backgroundType = getAnalyticsBackgroundType(it.getBackgroundPattern())
            val backgroundName = getAnalyticsBackgroundName(it.getBackgroundPattern())
            AnalyticsUtility.sendChooseBackgroundEvent(backgroundType, backgroundName)
        }
    }

    /**
     * Applies template to the listed slides and, if asked, the project, then refreshes thumbnails;
     * each element of finalSlidesList is a slide index cast to Int.
     */
    override fun changeTemplate(
        finalSlidesList: List<*>,
        template: MCTemplate,
        applyToProject: Boolean
    ) {
        val callback: OnServiceStatusListener = object : OnServiceStatusListener {
            override fun onServiceFinished() {
                templateChangedEvent.postValue(true)
            }
        }
        // A call made while a change is running returns without effect rather than being queued;
        // pending is cleared when one starts.
        if (!projectChangeService.running.get()) {
            projectChangeService.pending.set(false)
            projectChangeService.running.set(true)
            callback.onServiceFinished()
            // Passes the template through the service hook, which stores it as
            // composeService.template.
            projectChangeService.templateOperation!!.invoke(template)
            val project = projectChangeService.project
            if (applyToProject) {
                val operationWrapper = ProjectTemplatePropertyChangeOperationWrapper(
                    project,
                    MCTemplate(template)
                )
                operationWrapper.canApply()
            }
            // Resolves every index before any slide wrapper is built, so a non-Int element or null
            // project throws before slides change.
            val slides = ArrayList<ISlide?>()
            for (index in finalSlidesList) {
                slides.add(project!!.getSlide2(index as Int))
            }
            for (slide in slides) {
                // Each slide gets its own MCTemplate instance built from template.
                val wrapper =
                    SlideTemplatePropertyChangeOperationWrapper(slide as MCObject?, MCTemplate(template))
                wrapper.canApply()
            }
            // Clears running and signals completion; runs at once without an updater, otherwise
            // from the thumbnail completion callback.
            val notificationCallback = Runnable {
                projectChangeService.running.set(false)
                callback.onServiceFinished()
            }
            if (projectChangeService.thumbnailsUpdater == null) {
                notificationCallback.run()
            } else {
                // Turns each updater listener notification into another template-changed signal.
                val thumbnailUpdateCallback = { callback.onServiceFinished() }
                callback.onServiceFinished()
                projectChangeService.thumbnailsUpdater!!.setListener(thumbnailUpdateCallback)
                projectChangeService.thumbnailsUpdater!!.updateThumbnails(slides) {
                    // Detaches the listener before finishing so later updater notifications post
                    // no more signals.
                    projectChangeService.thumbnailsUpdater?.setListener(null)
                    notificationCallback.run()
                }
            }
            // Runs right after updateThumbnails is called, not from its completion callback.
            projectChangeService.templateTask!!.execute()
        }
    }

    override fun getTemplateMetadataEvent(): LiveEvent<TemplateAndProjectMetadata> {
        return templateMetadataEvent
    }

    /**
     * Re-posts the current value so observers receive it again; the nullable cast lets a null
     * value through.
     */
    override fun refreshTemplateMetadata() {
        templateMetadataEvent?.let { it.postValue(it.getValue() as TemplateAndProjectMetadata?) }
    }

    /**
     * Null arguments leave that property unchanged, but granularity is reset on every call with a
     * template present.
     */
    override fun updateTemplate(
        pattern: BackgroundPattern?,
        selectedColor: MCColor?,
        selectedColorForPattern: MCColor?
    ): MCTemplate? {
        selectedColor?.let {
            composeService!!.template?.setBackgroundColor(selectedColor)
        }
        pattern?.let {
            composeService!!.template?.setBackgroundPattern(pattern)
        }
        selectedColorForPattern?.let {
            composeService!!.template?.setBackgroundPatternColor(selectedColorForPattern)
        }
        // A Prw pattern gets granularity 6; any other result, including no pattern, gets 25.
        if (BackgroundPattern.isPrwPattern(composeService!!.template?.getBackgroundPattern())) {
            composeService!!.template?.setBackgroundPatternGranularity(6f)
        } else {
            composeService!!.template?.setBackgroundPatternGranularity(25f)
        }
        templateMetadataEvent?.let {
            it.postValue(
                TemplateAndProjectMetadata(
                    composeService!!.template,
                    composeService!!.metadata
                )
            )
        }
        return composeService!!.template
    }

    /**
     * Clears the updater on the shared service, so a later changeTemplate completes immediately
     * with no thumbnail refresh.
     */
    public override fun onCleared() {
        projectChangeService.thumbnailsUpdater = null
    }

    override fun showLoading() {
        loadingEvent?.postValue(true)
    }
}
