/*
 * Builds and shows slide views inside the activity's project view group. buildViews attaches the
 * project to the group, wires the text and zoom view models into the slide view group, lays that
 * group out to the project view's size and then calls showSlide for the project's current slide.
 * showSlide moves the listeners from the old slide to the new one, clears the slide view group and
 * starts a puppets build task whose finish callback reports back. renderViews forces the current
 * slide's renderable views to render while audio puppets preload on a pool, and it calls back once
 * both parts end.
 */
package com.evnenor.animationprojectload.viewsbuilder

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import renderstate.SlideTemplateChangedListener
import viewschange.ViewsChangeListener
import com.evnenor.animationprojectload.AudioPuppetsLoadManager
import com.evnenor.core.PuppetsViewsProvider
import com.evnenor.core.Slide
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.interfaces.IProjectViewGroup
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.interfaces.IGraphicAudioPuppet
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.core.activities.MainActivity
import com.evnenor.tools.texttool.interfaces.IRichTextToolViewModel
import com.evnenor.tools.texttool.viewmodels.RichTextToolViewModel
import com.evnenor.tools.zoomtool.model.ZoomWithActionData
import com.evnenor.tools.zoomtool.viewmodels.IZoomViewModel
import com.evnenor.tools.zoomtool.viewmodels.ZoomViewModel
import com.evnenor.utility.DeviceUtility
import com.weltaren.common.featureaccess.DeviceContext
import com.evnenor.utility.Lambda
import com.evnenor.utility.PuppetsUtility
import com.evnenor.utility.threadpool.ThreadPoolManager
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * activity is a nullable var because the attachLayer callback releases it. puppetsViewsProvider is
 * passed to every build task.
 */
class ProjectViewsBuilder(
    private var activity: MainActivity?,
    val puppetsViewsProvider: PuppetsViewsProvider
) : IProjectViewsBuilder {

    /**
     * Assigned only in showSlide; it names the slide whose view group is the slide view group.
     */
    override var currentSlide: ISlide? = null
        private set
    /**
     * The most recently started task. When showSlide is asked for the same slide while this is
     * set, it reuses the task instead of starting another.
     */
    private var buildTask: IPuppetsViewsBuildTask? = null

    /**
     * Both listeners take this builder and are registered only on currentSlide, moving to each new
     * slide in showSlide.
     */
    private val slideListener: SlideTemplateChangedListener
    private val viewsChangeListener: ViewsChangeListener

    /**
     * Lives across renderViews calls, so it keeps the preload pool that the next call stops.
     */
    private val audioPuppetsLoadManager: AudioPuppetsLoadManager

    init {
        slideListener = SlideTemplateChangedListener(this)
        viewsChangeListener = ViewsChangeListener(this)
        audioPuppetsLoadManager = AudioPuppetsLoadManager()
    }

    //clears puppets views on current slide, assign current slide to a new one, and construct it's puppets views
    override fun showSlide(slide: ISlide, onShowed: Lambda) {
        // A task exists for the same slide, so the new onShowed is handed to it with setOnFinished
        // instead of starting a second build, and progress is ignored.
        if (buildTask != null && currentSlide == slide) {
            buildTask?.setOnProgress { }
            buildTask?.setOnFinished { onShowed.invoke() }
            return
        }
        // This is reached for the same slide only when buildTask is null. If the slide still has a
        // view group, no rebuild is needed and onShowed runs at once.
        if (currentSlide == slide) {
            val group = currentSlide!!.getViewGroup()
            if (group != null) {
                onShowed.invoke()
                return
            }
        }
        // The old slide gives up the shared slide view group before the new slide takes it.
        if (currentSlide != null) {
            currentSlide!!.setViewGroup(null)
        }
        // The old slide stops notifying this builder, so its puppet-added and template changes no
        // longer reach the listeners.
        if (currentSlide != null) {
            currentSlide!!.removePuppetAddedObserver(viewsChangeListener)
            currentSlide!!.removeTemplateChangedListener(slideListener)
        }
        currentSlide = slide
        slide.addPuppetAddedObserver(viewsChangeListener)
        slide.addTemplateChangedListener(slideListener)
        val slideViewGroup = projectViewGroup.slideViewGroup
        // Cleared so that no views of the previous slide remain; the build task fills it again.
        slideViewGroup.removeAllViews()
        slide.setViewGroup(slideViewGroup)
        slideViewGroup.setBackgroundTemplate(slide.getTemplate())
        // Low-end devices get the chunked build task and all others the regular one. Both receive
        // the slide, the cleared group and the provider.
        if (DeviceContext.isLowEndDevice()) {
            buildTask = PuppetsViewsChunkBuildTask(slide, slideViewGroup, puppetsViewsProvider)
        } else {
            buildTask = PuppetsViewsBuildTask(slide, slideViewGroup, puppetsViewsProvider)
        }
        // Callbacks are set before start, so they are in place however soon the task finishes.
        buildTask?.setOnProgress { }
        buildTask?.setOnFinished { onShowed.invoke() }
        buildTask?.start()
    }

    override fun buildViews(project: IProject, onFinished: () -> Unit) {
        // The getter looks the view up on each access. Reading it once keeps every step on the
        // same group, and it throws here if the activity is gone or has no project view.
        val projectViewGroup = projectViewGroup
        project.addProjectViewGroup(projectViewGroup)
        // The lambda clears activity. Once it has run, projectViewGroup throws
        // IllegalStateException.
        projectViewGroup.attachLayer { activity = null }
        val slideViewGroup = projectViewGroup.slideViewGroup

        // Both view models come from ViewModelProvider with ViewModelFactory.getInstance(). The
        // text model is scoped to the activity and the zoom model to the slide group's context.
        // The casts require both of those to be FragmentActivity.
        val richTextViewModel = ViewModelProvider(
            activity as FragmentActivity,
            ViewModelFactory.getInstance()
        )[RichTextToolViewModel::class.java] as IRichTextToolViewModel
        slideViewGroup.project = project
        slideViewGroup.richTextViewModel = richTextViewModel
        slideViewGroup.zoomViewModel = ViewModelProvider(
            (slideViewGroup.context as FragmentActivity),
            ViewModelFactory.getInstance()
        )[ZoomViewModel::class.java] as IZoomViewModel

        // Re-register the text and zoom observers for the new view models
        slideViewGroup.textToolObserver?.let { observer ->
            slideViewGroup.richTextViewModel?.selectionChangedEvent?.removeObserver(observer)
        }
        // Either event only invalidates the slide group so it redraws. Each observer is stored so
        // that a later buildViews removes it first and does not stack duplicates.
        val textEditObserver = Observer<Any?> { slideViewGroup.invalidate() }
        slideViewGroup.richTextViewModel?.selectionChangedEvent?.observe(slideViewGroup.context as FragmentActivity, textEditObserver)
        slideViewGroup.textToolObserver = textEditObserver

        slideViewGroup.zoomObserver?.let { observer ->
            slideViewGroup.zoomViewModel?.toolZoomEvent?.removeObserver(observer)
        }
        val zoomChangedObserver = Observer<ZoomWithActionData?> { slideViewGroup.invalidate() }
        slideViewGroup.zoomViewModel?.toolZoomEvent?.observe(slideViewGroup.context as FragmentActivity, zoomChangedObserver)
        slideViewGroup.zoomObserver = zoomChangedObserver

        // Gives the slide group the project view's full size from its origin before any slide
        // views are built.
        slideViewGroup.layout(0, 0, projectViewGroup.width, projectViewGroup.height)
        val slide: Slide = project.currentSlide
        // onFinished runs only when showSlide reports the slide as shown.
        showSlide(slide, Lambda { onFinished() })
    }

    /**
     * With no current slide, onRendered runs at once. Otherwise two parts, the views and the
     * audio, each count down pendingParts, and onRendered runs in whichever part brings it to 0.
     * For example, views done gives 1 and audio done gives 0, so onRendered runs.
     */
    override fun renderViews(onRendered: () -> Unit) {
        currentSlide?.let {
            val asyncPuppets = PuppetsUtility.getAsyncRenderablePuppets(it)
            val renderableViews = PuppetsUtility.collectRenderableViews(asyncPuppets)
            // The copy works as a pending set. Each render callback removes its view, and emptying
            // the copy completes the views part once.
            val referencesList = ArrayList(renderableViews)

            // Two parts have to finish: rendering the views and preloading the audio puppets
            val pendingParts = AtomicInteger(2)
            val counterCallback = {
                if (pendingParts.decrementAndGet() == 0) {
                    onRendered()
                }
            }
            val completeCallback = {
                counterCallback()
            }

            // Each view is switched to on-demand rendering and then forced to render now.
            renderableViews.forEach { renderableView ->
                renderableView.setRenderOnDemand(true)
                renderableView.render(true) {
                    referencesList.remove(renderableView)
                    if (referencesList.isEmpty()) {
                        completeCallback()
                    }
                }
            }
            // With no renderable views no render callback ever comes, so the views part completes
            // here.
            if (renderableViews.isEmpty()) {
                completeCallback()
            }
            // The audio part counts down the same counter directly.
            preloadAudioPuppets(it, counterCallback)
        } ?: onRendered()
    }

    /**
     * Throws IllegalStateException when activity is null or has no project_view.
     */
    private val projectViewGroup: IProjectViewGroup
        get() = activity?.findViewById<View>(R.id.project_view) as IProjectViewGroup? ?: throw IllegalStateException("can't build views without project view")

    /**
     * Collects the slide's audio puppets, stops any pool left from an earlier call, then replaces
     * each puppet with a bitmap on a new pool. onFinished is called after the last replacement, or
     * at once when there are none.
     */
    private fun preloadAudioPuppets(slide: ISlide, onFinished: () -> Unit) {
        val audioPuppets = slide.getCanvasPuppets(IGraphicAudioPuppet::class.java).filterIsInstance<IGraphicAudioPuppet>()
        val completionRunnable = Runnable { onFinished() }
        // cancelAll and shutdown are called on the previous call's pool before a new one replaces
        // it.
        audioPuppetsLoadManager.threadPoolManager?.let {
            it.cancelAll()
            it.shutdown()
        }
        if (audioPuppets.isEmpty()) {
            completionRunnable.run()
            return
        }

        // Each task removes its puppet from this copy, and callback completes only when the copy
        // is empty.
        val replacedAudiosList = ArrayList(audioPuppets)
        val callback = Runnable {
            if (replacedAudiosList.isEmpty()) {
                completionRunnable.run()
            }
        }

        audioPuppetsLoadManager.threadPoolManager = ThreadPoolManager(1)

        // The task that brings the counter to 0 runs callback. For example, 3 puppets start the
        // counter at 3; after the third task it reaches 0, callback finds the list empty and
        // onFinished runs.
        val counter = AtomicInteger(audioPuppets.size)

        audioPuppets.forEach { puppet ->
            audioPuppetsLoadManager.threadPoolManager?.submit {
                audioPuppetsLoadManager.replaceWithBitmap(puppet)
                replacedAudiosList.remove(puppet)
                if (counter.decrementAndGet() == 0) {
                    callback.run()
                }
            }
        }
    }

    companion object {
        private const val INITIAL_VALUE = 0
    }
}
