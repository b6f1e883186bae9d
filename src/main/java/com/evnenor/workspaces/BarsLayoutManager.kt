package com.evnenor.workspaces

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.weltaren.animationscreen.tools.EditorToolType

/**
 * Lays out the editor's bars (static toolbar with its floating toolbar, control bar, navigation
 * bar, redo bar, collaboration bar, follow frame and the split-screen toolbars), hands each one
 * the toolbars configuration and moves them to the side or edge the preferences ask for.
 */
class BarsLayoutManager(
    activity: FragmentActivity,
    val staticToolbarDescriptor: BarDescriptor<*>,
    val floatingToolbarDescriptor: BarDescriptor<*>,
    val controlBarDescriptor: BarDescriptor<*>,
    val navigationBarDescriptor: BarDescriptor<*>,
    val redoBarDescriptor: BarDescriptor<*>,
    val collaborationBarDescriptor: BarDescriptor<*>,
    val followFrameDescriptor: BarDescriptor<*>,
    val splitStaticToolbarDescriptor: BarDescriptor<*>?,
    val splitFloatingToolbarDescriptor: BarDescriptor<*>?
) {

    /**
     * One bar: the controller that drives it and the view that holds it in the editor's layout.
     */
    class BarDescriptor<T>(val controller: T, val view: View) {
        fun getContainer(): View = view
    }

    lateinit var toolbarsConfiguration: IToolbarsConfigurationProvider
        private set

    /** Told of the user's actions on the bars. */
    var actionsListener: (() -> Unit)? = null

    private var viewOnlyMode = false
    private var barsCollapsed = false

    private val descriptors: List<BarDescriptor<*>>
        get() = listOfNotNull(
            staticToolbarDescriptor,
            floatingToolbarDescriptor,
            controlBarDescriptor,
            navigationBarDescriptor,
            redoBarDescriptor,
            collaborationBarDescriptor,
            followFrameDescriptor,
            splitStaticToolbarDescriptor,
            splitFloatingToolbarDescriptor
        )

    private val barControllers: List<BarController<IBaseToolbarConfiguration>>
        @Suppress("UNCHECKED_CAST")
        get() = descriptors.mapNotNull { it.controller as? BarController<IBaseToolbarConfiguration> }

    private val staticToolbars: List<StaticToolbarController>
        get() = listOfNotNull(
            staticToolbarDescriptor.controller as? StaticToolbarController,
            splitStaticToolbarDescriptor?.controller as? StaticToolbarController
        )

    fun getStaticToolbar(): BarDescriptor<*> = staticToolbarDescriptor

    fun getSplitSecondBar(): BarDescriptor<*>? = splitStaticToolbarDescriptor

    fun getNavigationBar(): BarDescriptor<*> = navigationBarDescriptor

    fun getControlBar(): BarDescriptor<*> = controlBarDescriptor

    /**
     * Every bar takes its part of the configuration; the provider answers for all bar kinds.
     */
    fun applyConfiguration(configuration: IToolbarsConfigurationProvider, inViewOnlyMode: Boolean) {
        toolbarsConfiguration = configuration
        viewOnlyMode = inViewOnlyMode
        barControllers.forEach { it.applyConfiguration(configuration, inViewOnlyMode) }
    }

    /**
     * In a session the read-only state follows the client's permission, see [updateReadOnlyMode].
     */
    fun applyCollaborationConfiguration(configuration: IToolbarsConfigurationProvider) {
        applyConfiguration(configuration, viewOnlyMode)
    }

    fun updateReadOnlyMode(readOnly: Boolean) {
        if (viewOnlyMode == readOnly) return
        viewOnlyMode = readOnly
        if (::toolbarsConfiguration.isInitialized) applyConfiguration(toolbarsConfiguration, readOnly)
    }

    fun applyWindowInsets(insets: WindowInsetsCompat?, inViewOnlyMode: Boolean) {
        barControllers.forEach { it.insets = insets }
        if (::toolbarsConfiguration.isInitialized) applyConfiguration(toolbarsConfiguration, inViewOnlyMode)
    }

    /**
     * Anchors the static toolbar to the left or the right edge of the workspace. The split
     * toolbar takes the other edge.
     */
    fun placeToolbarOnLeft(onLeft: Boolean) {
        anchorHorizontally(staticToolbarDescriptor.view, onLeft)
        splitStaticToolbarDescriptor?.let { anchorHorizontally(it.view, !onLeft) }
    }

    /**
     * With the navigation bar on top the control bar goes to the bottom edge, and the other way
     * round.
     */
    fun placeNavigationBarOnTop(onTop: Boolean) {
        anchorVertically(navigationBarDescriptor.view, onTop)
        anchorVertically(controlBarDescriptor.view, !onTop)
    }

    private fun anchorHorizontally(view: View, onLeft: Boolean) {
        val params = view.layoutParams as? ConstraintLayout.LayoutParams ?: return
        if (onLeft) {
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            params.rightToRight = ConstraintLayout.LayoutParams.UNSET
        } else {
            params.leftToLeft = ConstraintLayout.LayoutParams.UNSET
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        }
        view.layoutParams = params
    }

    private fun anchorVertically(view: View, onTop: Boolean) {
        val params = view.layoutParams as? ConstraintLayout.LayoutParams ?: return
        if (onTop) {
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        } else {
            params.topToTop = ConstraintLayout.LayoutParams.UNSET
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
        view.layoutParams = params
    }

    fun setControlBarWidth(width: Int) {
        val view = controlBarDescriptor.view
        val params = view.layoutParams ?: return
        params.width = width
        view.layoutParams = params
    }

    /**
     * Takes the collaboration users bar and the redo bar out of the way while recording or
     * playing; with animation they fade out first.
     */
    fun collapseBars(withAnimation: Boolean) {
        barsCollapsed = true
        listOf(collaborationBarDescriptor.view, redoBarDescriptor.view).forEach { view ->
            if (withAnimation) {
                view.animate().alpha(0f).withEndAction { view.visibility = View.GONE }
            } else {
                view.visibility = View.GONE
            }
        }
    }

    fun expandBars() {
        if (!barsCollapsed) return
        barsCollapsed = false
        listOf(collaborationBarDescriptor.view, redoBarDescriptor.view).forEach { view ->
            view.animate().cancel()
            view.alpha = 1f
            view.visibility = View.VISIBLE
        }
    }

    fun hideToolbars() {
        staticToolbarDescriptor.view.visibility = View.GONE
        floatingToolbarDescriptor.view.visibility = View.GONE
        splitStaticToolbarDescriptor?.view?.visibility = View.GONE
        splitFloatingToolbarDescriptor?.view?.visibility = View.GONE
    }

    fun showToolbars() {
        staticToolbarDescriptor.view.visibility = View.VISIBLE
        floatingToolbarDescriptor.view.visibility = View.VISIBLE
        splitStaticToolbarDescriptor?.view?.visibility = View.VISIBLE
        splitFloatingToolbarDescriptor?.view?.visibility = View.VISIBLE
    }

    /**
     * Hands the recording or playback state, the frame count and the disabled features to the
     * control bar and its slide sorter.
     */
    fun updateRecordingState(isRecordingOrPlaying: Boolean, framesCount: Int, disabledFeatures: List<ProjectEditingFeature>?) {
        (controlBarDescriptor.controller as? ControlBarController)?.refreshSorter(isRecordingOrPlaying, framesCount, disabledFeatures)
    }

    fun selectTool(toolType: EditorToolType) {
        staticToolbars.forEach { it.selectToolType(toolType) }
    }

    fun refreshToolButtons(toolButtons: ToolButtons) {
        staticToolbars.forEach { it.refreshToolButton(toolButtons) }
    }

    /**
     * Drops every listener the bars registered; the bars are not used after this.
     */
    fun release() {
        barControllers.forEach { it.clearListeners() }
    }
}
