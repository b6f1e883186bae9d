/*
 * Drives a floating, draggable tool bar for one drawing workspace: it shows the buttons configured
 * for the active editor tool, keeps five color-picker buttons in step with the SDK tool store,
 * opens tool dialogs and keeps itself inside its drawing area. SDK stores and the load-project
 * view model reach it through LiveData observers; colors then flow through withAppColors and
 * applyColorsFromPicker, and tool changes flow through updateToolbarForTool, which collects,
 * hides, shows and restores views in a fixed order. Position state lives in drawingRect,
 * lastBounds and the root view's translation, and layout callbacks run updateBounds, clampPosition
 * and updateTopMargin in that order. toolbarId, tested with WorkspaceUtility.isOne, decides which
 * color set and which side of a split screen the bar follows.
 */
package com.evnenor.workspaces

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.MotionEvent
import android.view.PointerIcon
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.view.forEach
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.evnenor.analytics.AnalyticsColorChangeToolType
import com.evnenor.analytics.AnalyticsColorChangeType
import com.evnenor.analytics.AnalyticsMathToolType
import com.evnenor.analytics.AnalyticsParametersKeys
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.FloatingToolbarLayoutBinding
import com.evnenor.gui.CustomSwitchWidget
import com.evnenor.gui.colorpicker.ColorPickerDialog
import com.evnenor.gui.dialogs.BaseDialog
import com.evnenor.gui.dialogs.PenWidthChoiceDialog
import com.evnenor.gui.dialogs.PencilHardnessDialog
import com.evnenor.gui.views.ColorPickerButton.ColorPickerButton
import com.evnenor.gui.views.ColorPickerButton.IColorPickerButton
import com.evnenor.gui.views.OnLayoutChangedListener
import com.evnenor.gui.views.ResizeEventFrameLayout
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.utility.ScreenUtility
import com.evnenor.utility.ViewUtility
import com.evnenor.workspaces.data.ColorPickerData
import com.evnenor.workspaces.helper.ColorPickerDataManager
import com.evnenor.workspaces.helper.DrawingToolIconHelper
import com.evnenor.workspaces.toolbarsInterfeces.IColorPickerButtonListener
import com.weltaren.animationscreen.changebackground.createDefaultTemplate
import com.weltaren.animationscreen.drawinginstrument.viewmodel.DrawingInstrumentViewModel
import com.weltaren.animationscreen.drawinginstrument.viewmodel.IDrawingInstrumentViewModel
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.animationscreen.tools.EditorToolType
import com.weltaren.animationscreen.tools.shapetool.getShapeIconRes
import com.weltaren.animationscreen.tools.shapetool.views.ShapeSettingsDialog
import com.weltaren.animationscreen.tools.shapetool.views.ShapeToolChoiceDialog
import com.weltaren.animationscreen.workspaces.utility.WorkspaceUtility
import com.weltaren.animationscreen.workspaces.viewmodel.IWorkspaceViewModel
import com.weltaren.animationscreen.workspaces.viewmodel.WorkspaceViewModel
import com.weltaren.common.ExplainApplication
import com.weltaren.common.templates.model.MCTemplate
import com.weltaren.homescreen.loadproject.viewmodel.LoadProjectViewModel
import com.weltaren.whiteboard.sdk.api.actions.IActions
import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.common.getPackedInt
import com.weltaren.whiteboard.sdk.api.common.intToColor
import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator
import com.weltaren.whiteboard.sdk.api.zoom.IZoom
import com.weltaren.whiteboard.sdk.source.wrappers.CutOutMode
import com.weltaren.whiteboard.sdk.source.wrappers.LineType
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeBorderStyle
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeEndCapType
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeType
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The container must be a ResizeEventFrameLayout, because init casts it. fragmentManager may be
 * null, and clearListeners sets it to null; while it is null, showDialog shows nothing.
 */
class FloatingToolbarController(
    private val lifecycleOwner: LifecycleOwner,
    container: ViewGroup,
    private val binding: FloatingToolbarLayoutBinding,
    private var fragmentManager: FragmentManager?,
    private val toolbarId: Int
) : BarController<IFloatingToolbarConfiguration>(), OnLayoutChangedListener,
    BaseDialog.IPositionFailListener {

    /**
     * Each of the five SDK collaborators below is resolved the same way, through the Hilt entry
     * point of the running application, while the controller is being constructed. The application
     * object must therefore exist before any controller is built.
     */
    private val actions: IActions = run {
        val packageContextProvider: InjectionEntryPoint =
            EntryPointAccessors.fromApplication(
                ExplainApplication.getApplication(),
                InjectionEntryPoint::class.java
            )
        packageContextProvider.actions
    }

    private val projectEditor: IProjectEditor = run {
        val packageContextProvider: InjectionEntryPoint =
            EntryPointAccessors.fromApplication(
                ExplainApplication.getApplication(),
                InjectionEntryPoint::class.java
            )
        packageContextProvider.projectEditor
    }

    private val toolsConfigurator: IToolsConfigurator = run {
        val packageContextProvider: InjectionEntryPoint =
            EntryPointAccessors.fromApplication(
                ExplainApplication.getApplication(),
                InjectionEntryPoint::class.java
            )
        packageContextProvider.toolsConfigurator
    }

    private val zoom: IZoom = run {
        val packageContextProvider: InjectionEntryPoint =
            EntryPointAccessors.fromApplication(
                ExplainApplication.getApplication(),
                InjectionEntryPoint::class.java
            )
        packageContextProvider.zoom
    }

    private val whiteboardSdk: IWhiteboardSdk = run {
        val packageContextProvider: InjectionEntryPoint =
            EntryPointAccessors.fromApplication(
                ExplainApplication.getApplication(),
                InjectionEntryPoint::class.java
            )
        packageContextProvider.whiteboardSdk
    }
    /**
     * Holds the picker dialog opened from an already selected color button while it is open. A
     * non-null value stops a second picker from opening, and the dialog's dismiss listener resets
     * it to null.
     */
    private var colorPickerDialog: ColorPickerDialog? = null
    /**
     * Area, in the container's coordinates, that the toolbar's translation must stay inside.
     * onSizeChanged is the only place that writes its top and bottom, taken from the container;
     * updateBounds later replaces only its left and right.
     */
    private val drawingRect = Rect()
    /**
     * drawingRect as it was at the end of the last clampPosition. When the rectangle changes,
     * translations are scaled from this old box into the new one. It stays empty until
     * updateBounds first copies drawingRect into it.
     */
    private val lastBounds = RectF()
    /**
     * Raw screen coordinates of the down event, then of each move that dragToolbar accepted on at
     * least one axis.
     */
    private val lastTouchPoint = Point()
    /**
     * The five buttons in binding order. A button's list position is its color index, and every
     * color list must have this same size before withAppColors or applyTemplate's app-color path
     * will use it.
     */
    private val colorPickerButtons: List<ColorPickerButton>

    /**
     * Platform short animation time in milliseconds, used for every animated height change.
     */
    private var animationDuration: Int = 0
    /**
     * Height given to every shown item. applyConfiguration sets it from
     * configuration.floatingWidth, and it stays 0 until then, so views "shown" earlier get no
     * height.
     */
    private var itemSpacing: Int = 0
    private var touchSlop: Int = 0
    /**
     * Set only once checkDragThreshold sees the touch leave the slop, and cleared on the next
     * ACTION_DOWN.
     */
    private var isDragging = false
    /**
     * Requested top margin for the bar; updateTopMargin may lower it so the tool column still
     * fits.
     */
    private var verticalMargin: Int = 0
    /**
     * These three view models stay null unless lifecycleOwner is a FragmentActivity, and every use
     * of them is null-safe, so their calls then do nothing.
     */
    private var drawingInstrumentViewModel: IDrawingInstrumentViewModel? = null
    private var workspaceViewModel: IWorkspaceViewModel? = null
    private var loadProjectViewModel: LoadProjectViewModel? = null
    /**
     * Told about every color button click, with the clicked button's current colors.
     */
    var colorPickerListener: IColorPickerButtonListener? = null
    var draggedListener: OnFloatingBarDraggedListener? = null
    /** Told each time the user picks a cut-out mode on this bar. */
    var controlBarController: (() -> Unit)? = null
    /**
     * Starts as Undefined. Only updateToolState changes it, and color routing, dialogs and the top
     * margin all look up their tool state by this value.
     */
    private var currentTool: EditorToolType = EditorToolType.Undefined
    /**
     * Holds one color list per workspace mode; callers pick the list with the split-screen draw
     * flag.
     */
    private val colorPickerDataManager = ColorPickerDataManager()
    /**
     * Nullable so clearListeners can detach it from the root view and drop it.
     */
    private var layoutChangeListener: View.OnLayoutChangeListener? =
        View.OnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            onLayoutBoundsChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }

    /**
     * Only onLayoutBoundsChanged registers this, when the root grows from zero size. It stays
     * registered, running resetLayoutState on each global layout, until a later size change
     * removes it.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener { onGlobalLayoutChanged() }

    private val container: ResizeEventFrameLayout
    /**
     * First selected button in list order, or null when none is selected.
     */
    val selectedColorButton: IColorPickerButton?
        get() {
            for (button in colorPickerButtons) {
                if (button.isSelected) {
                    return button
                }
            }
            return null
        }

    init {
        // Throws ClassCastException for any other container type; the resize callbacks depend on
        // this type.
        this.container = container as ResizeEventFrameLayout

        val root: View = binding.root
        // rootView must be set before addLayoutListener and the layout callbacks, which read it.
        rootView = root

        // Must be filled before setUpColorButtons and bindClickListeners, which iterate over it.
        colorPickerButtons = listOf(
            binding.colorPickerButton1,
            binding.colorPickerButton2,
            binding.colorPickerButton3,
            binding.colorPickerButton4,
            binding.colorPickerButton5
        )

        // Initial state for the shape tool button
        binding.shapeToolButton.isSelected = true
        binding.shapeToolButton.isActivated = true

        // Init color buttons
        setUpColorButtons()

        // Click listeners are bound only after the color button list exists, because each color
        // button gets its own listener.
        addLayoutListener()
        bindClickListeners()

        // Tooltips
        val context = binding.root.context
        setUpTooltips(context)

        // The platform's short animation time, read once for all height animations.
        animationDuration =
            binding.root.resources.getInteger(android.R.integer.config_shortAnimTime)

        // Minimal movement in pixels before a touch on the handle counts as a drag
        val density = binding.root.resources.displayMetrics.density
        // A density of 2.0 gives a slop of 5 pixels; a density of 2.625 gives 6.5625, rounded to
        // 7.
        touchSlop = (density * 2.5f).roundToInt()

        // Container resizes arrive in onSizeChanged, which refills drawingRect.
        this.container.addLayoutChangedListener(this)

        // ViewModel / store event registration
        registerStoreViewModelEvents(lifecycleOwner)
        // View models come after the store observers; if the owner is not a FragmentActivity, they
        // stay null.
        initViewModels(lifecycleOwner)
    }

    /**
     * Every observer maps one store to the fields it needs, drops repeats with
     * distinctUntilChanged and delivers through LiveData. The handlers therefore run on the main
     * thread, and only while lifecycleOwner is at least started.
     */
    private fun registerStoreViewModelEvents(lifecycleOwner: LifecycleOwner) {
        val store = toolsConfigurator.store
        // The mode chosen in the SDK updates the three cut-out buttons and is saved to
        // preferences.
        store.map { it.cutOutMode }
            .distinctUntilChanged()
            .asLiveData()
            .observe(lifecycleOwner) { onCutOutModeChanged(it) }

        // List equality compares elements, so a change to any one shape field emits all four.
        // onShapeStyleChanged reads them back by position, so the order here must match its casts.
        store.map { listOf(it.shapeType, it.shapeBorderStyle, it.shapeEndCapAType, it.shapeEndCapBType) }
            .distinctUntilChanged()
            .asLiveData()
            .observe(lifecycleOwner) { onShapeStyleChanged(it) }

        // Only toolbars for which isOne is false follow the tool colors and the first user's
        // drawing colors; the other toolbar follows only the second user's drawing colors.
        if (!WorkspaceUtility.isOne(this.toolbarId)) {
            // Positions 0 to 6 are what onToolColorsChanged indexes: pen, draw fill, pencil,
            // highlighter, shape border, shape fill and flood fill.
            store.map {
                listOf(
                    it.penColor,
                    it.drawFillColor,
                    it.pencilColor,
                    it.highlighterColor,
                    it.shapeBorderColor,
                    it.shapeFillColor,
                    it.floodFillColor
                )
            }
                .distinctUntilChanged()
                .asLiveData()
                .observe(lifecycleOwner) { onToolColorsChanged(it) }

            // These colors reach setPackedColors, which acts only while split-screen drawing is
            // active.
            store.map { listOf(it.firstUserDrawing.penColor, it.firstUserDrawing.pencilColor, it.firstUserDrawing.highlighterColor) }
                .distinctUntilChanged()
                .asLiveData()
                .observe(lifecycleOwner) { onEditorColorsChanged(it) }
        } else {
            // The counterpart of the first-user mapping above, taken from secondUserDrawing.
            store.map { listOf(it.secondUserDrawing.penColor, it.secondUserDrawing.pencilColor, it.secondUserDrawing.highlighterColor) }
                .distinctUntilChanged()
                .asLiveData()
                .observe(lifecycleOwner) { onSplitColorsChanged(it) }
        }

        val zoomStore = zoom.store
        // Emits true when zooming stops, so both action buttons are requested disabled while a
        // zoom is in progress.
        zoomStore.map { !it.isZooming }
            .distinctUntilChanged()
            .asLiveData()
            .observe(lifecycleOwner) { onZoomStateChanged(it) }

        val actionsStore = actions.store
        // canFillDrawing drives the right button, which is drawFillButton.
        actionsStore.map { it.canFillDrawing }
            .distinctUntilChanged()
            .asLiveData()
            .observe(lifecycleOwner) { onRightButtonEnabledChanged(it) }

        // canFinishDrawing drives the left button, which is acceptDrawingButton.
        actionsStore.map { it.canFinishDrawing }
            .distinctUntilChanged()
            .asLiveData()
            .observe(lifecycleOwner) { onLeftButtonEnabledChanged(it) }
    }

    /**
     * Positions 0 and 1 are shape type and border style; 2 and 3 are the start and end cap types,
     * in the order built in registerStoreViewModelEvents.
     */
    private fun onShapeStyleChanged(
        values: List<Any>
    ) {
        updateShapeIcon(
            values[0] as ShapeType,
            values[1] as ShapeBorderStyle,
            values[2] as ShapeEndCapType,
            values[3] as ShapeEndCapType
        )
    }

    /**
     * Positions 0 to 2 are the first user's pen, pencil and highlighter colors, as setPackedColors
     * expects.
     */
    private fun onEditorColorsChanged(
        values: List<Color>
    ) {
        setPackedColors(
            values[0].getPackedInt(),
            values[1].getPackedInt(),
            values[2].getPackedInt()
        )
    }

    /**
     * Picks the stroke and fill colors that belong to currentTool and writes them into the
     * selected color button and its stored data.
     */
    private fun onToolColorsChanged(
        values: List<Color>
    ) {
        // In split-screen drawing the per-user colors rule through setPackedColors, so the shared
        // tool colors are ignored here.
        if (projectEditor.store.value.isSplitScreenDrawActive) {
            return
        }

        // With currentTool set to Pen, stroke is position 0 and fill is position 1. Pencil,
        // Highlighter and FloodFill give only a stroke (positions 2, 3 and 6). Any other tool
        // gives null for both, which leaves the button unchanged.
        val (colorStroke, colorFill) =
            when (currentTool) {
                EditorToolType.SdkEditionTool(ProjectEditionTool.Pen) ->
                    values[0].getPackedInt() to values[1].getPackedInt()

                EditorToolType.SdkEditionTool(ProjectEditionTool.Pencil) ->
                    values[2].getPackedInt() to null

                EditorToolType.SdkEditionTool(ProjectEditionTool.Highlighter) ->
                    values[3].getPackedInt() to null

                EditorToolType.SdkEditionTool(ProjectEditionTool.Shape) ->
                    values[4].getPackedInt() to values[5].getPackedInt()

                EditorToolType.SdkEditionTool(ProjectEditionTool.FloodFill) ->
                    values[6].getPackedInt() to null

                else -> null to null
            }

        applyColorsFromPicker(colorStroke, colorFill)
    }

    /**
     * Same shape of input as onEditorColorsChanged, here from the second user's drawing colors.
     */
    private fun onSplitColorsChanged(
        values: List<Color>
    ) {
        setPackedColors(
            values[0].getPackedInt(),
            values[1].getPackedInt(),
            values[2].getPackedInt()
        )
    }

    /**
     * Receives true when zooming has stopped, and applies it to both action buttons.
     */
    private fun onZoomStateChanged(isEnabled: Boolean) {
        setRightButtonEnabled(isEnabled)
        setLeftButtonEnabled(isEnabled)
    }

    private fun onRightButtonEnabledChanged(enabled: Boolean) {
        this.setRightButtonEnabled(enabled)
    }

    private fun onLeftButtonEnabledChanged(enabled: Boolean) {
        this.setLeftButtonEnabled(enabled)
    }

    /**
     * Called with null when the load result is not an MCTemplate, which makes applyTemplate use
     * app colors or the default template.
     */
    private fun onTemplateSelected(template: MCTemplate?) {
        this.applyTemplate(template)
    }

    /**
     * Updates the button selection and saves the mode, so updateCutOutAndShape can later restore
     * it from preferences.
     */
    private fun onCutOutModeChanged(cutOutMode: CutOutMode) {
        this.setCutOutModeSelection(cutOutMode)
        val preferences = ApplicationPreferences.getInstance()
        preferences.setCutOutToolType(cutOutMode)
    }

    /**
     * viewModels on the activity returns activity-scoped instances, so these are shared with other
     * users of the same activity. Owners that are not a FragmentActivity leave all three null.
     */
    fun initViewModels(lifecycleOwner: LifecycleOwner) {
        (lifecycleOwner as? FragmentActivity)?.let { activity ->
            this.drawingInstrumentViewModel =
                activity.viewModels<DrawingInstrumentViewModel>().value
            this.workspaceViewModel =
                activity.viewModels<WorkspaceViewModel>().value
            this.loadProjectViewModel =
                activity.viewModels<LoadProjectViewModel>().value

            // Each load result reapplies the template colors to this toolbar.
            val event = this.loadProjectViewModel?.loadResultEvent
            event?.observe(activity) { template ->
                this.onTemplateSelected(template as? MCTemplate)
            }
        }
    }


    /**
     * Moves the bar by the finger's travel since lastTouchPoint, accepting each axis only if the
     * whole bar would stay inside drawingRect.
     */
    fun dragToolbar(touchX: Int, touchY: Int) {
        // Example: translationX 100, last x 400 and touch x 430 give newX 130.
        val newX = (rootView.translationX + touchX - lastTouchPoint.x).roundToInt()
        val newY = (rootView.translationY + touchY - lastTouchPoint.y).roundToInt()

        // The root's drawing rectangle starts at its scroll offset and has its size; shifted by
        // the candidate translation, it is where the bar would sit.
        val rect = Rect()
        rootView.getDrawingRect(rect)
        rect.offset(newX, newY)

        // Each axis is tested on its own, so the bar can slide along an edge it touches. If
        // neither axis is accepted, lastTouchPoint stays put and the next move measures from the
        // older point.
        if (this.drawingRect.left <= rect.left && this.drawingRect.right >= rect.right) {
            rootView.translationX = newX.toFloat()
            lastTouchPoint.x = touchX
            lastTouchPoint.y = touchY
        }

        if (this.drawingRect.top <= rect.top && this.drawingRect.bottom >= rect.bottom) {
            rootView.translationY = newY.toFloat()
            lastTouchPoint.x = touchX
            lastTouchPoint.y = touchY
        }

        // Listeners are notified after every move event, even when neither axis changed.
        this.notifyDragged()
    }

    /**
     * Builds one color entry per button, with only the first selected. A null template, or one
     * with no colors, is replaced by the default template.
     */
    fun buildColorData(template: MCTemplate?): List<ColorPickerData> {
        val context = binding.root.context
        val effectiveTemplate: MCTemplate =
            if (template == null || template.fillAndStrokeColors.isNullOrEmpty()) {
                createDefaultTemplate(context.resources)
            } else {
                template
            }

        val colors = effectiveTemplate.fillAndStrokeColors
        val result = ArrayList<ColorPickerData>()

        for (index in colorPickerButtons.indices) {
            val color = colors.getOrNull(index)

            // Buttons beyond the template's color count get the fixed value 0xFF000000 for both
            // fill and stroke; for example, a template with three colors leaves buttons 4 and 5 on
            // it.
            val fillColor = color?.mFillColor?.getPackedInt() ?: 0xFF000000.toInt()

            val strokeColor = color?.mStrokeColor?.getPackedInt() ?: 0xFF000000.toInt()

            val data = ColorPickerData(
                fillColor = fillColor,
                strokeColor = strokeColor,
                selected = index == 0
            )
            result.add(data)
        }

        return result
    }

    /**
     * Has an effect only for toolbars where isOne is false and only when the tool differs from the
     * editor's current one. Then it sets the tool and resizes the pen-dependent buttons.
     */
    fun setEditionTool(editionToolType: ProjectEditionTool) {
        if (!WorkspaceUtility.isOne(this.toolbarId)) {
            val currentQuickTool = projectEditor.store.value.tool
            if (currentQuickTool != editionToolType) {
                this.projectEditor.setTool(editionToolType)
                val isPen = (editionToolType == ProjectEditionTool.Pen)
                // Pen collapses the pencil-hardness button to height 0 and shows the draw-fill
                // button; any other tool does the reverse. The accept button is always shown.
                binding.pencilHardnessButton.resizeViewHeight(
                    if (!isPen) this.itemSpacing else 0
                )

                binding.drawFillButton.resizeViewHeight(
                    if (isPen) this.itemSpacing else 0
                )

                binding.acceptDrawingButton.resizeViewHeight(this.itemSpacing)
            }
        }
    }

    /**
     * Drops views from the list collectToolViews built, so they are treated as not shown. A view
     * that is not in the list is simply not removed.
     */
    fun removeHiddenViews(
        isPencilDrawingTool: Boolean,
        isPenDrawingTool: Boolean,
        addedViewsList: MutableList<View>
    ) {
        val rootView = binding
        // The view with id yj is kept only for the pen tool outside split-screen drawing.
        if (projectEditor.store.value.isSplitScreenDrawActive || !isPenDrawingTool) {
            val fillStroke = rootView.root.findViewById<View>(
                R.id.yj
            )
            addedViewsList.remove(fillStroke)
        }

        // In split-screen drawing, the views with ids j9 and qp are also dropped.
        if (projectEditor.store.value.isSplitScreenDrawActive) {
            val highlighter = rootView.root.findViewById<View>(
                R.id.j9
            )
            val shadowOptions = rootView.root.findViewById<View>(
                R.id.qp
            )
            addedViewsList.remove(highlighter)
            addedViewsList.remove(shadowOptions)
        }
        // The view with id tj is kept only for the pencil tool.
        if (!isPencilDrawingTool) {
            val drawingMode = rootView.root.findViewById<View>(
                R.id.tj
            )
            addedViewsList.remove(drawingMode)
        }
    }

    /**
     * Acts only during split-screen drawing, the case onToolColorsChanged skips. It picks the
     * color that matches currentTool as stroke and writes it to the selected button; other tools
     * change nothing.
     */
    fun setPackedColors(penColor: Int, pencilColor: Int, highlighterColor: Int) {
        if (projectEditor.store.value.isSplitScreenDrawActive) {
            val (colorStroke, colorFill) = when (currentTool) {
                EditorToolType.SdkEditionTool(ProjectEditionTool.Pen) ->
                    penColor to null

                EditorToolType.SdkEditionTool(ProjectEditionTool.Pencil) ->
                    pencilColor to null

                EditorToolType.SdkEditionTool(ProjectEditionTool.Highlighter) ->
                    highlighterColor to null

                else -> null to null
            }

            applyColorsFromPicker(colorStroke, colorFill)
        }
    }

    /**
     * Returns early when the state is unchanged, so the three icons are replaced only on a real
     * toggle.
     */
    fun setDrawingToolsSelected(isSelected: Boolean) {
        if (binding.drawingRecognitionButton.isSelected == isSelected) return

        binding.drawingRecognitionButton.isSelected = isSelected
        val iconHelper = DrawingToolIconHelper
        binding.penButton.setIconResource(
            iconHelper.getToolIcon(
                isSelected,
                EditorToolType.SdkEditionTool(ProjectEditionTool.Pen)
            )
        )
        binding.pencilButton.setIconResource(
            iconHelper.getToolIcon(
                isSelected,
                EditorToolType.SdkEditionTool(ProjectEditionTool.Pencil)
            )
        )
        binding.highlighterButton.setIconResource(
            iconHelper.getToolIcon(
                isSelected,
                EditorToolType.SdkEditionTool(ProjectEditionTool.Highlighter)
            )
        )
    }

    /**
     * Checks highlighter first, then pencil, and returns Pen even when none of the three is
     * selected.
     */
    fun getSelectedPenTool(): ProjectEditionTool {
        return when {
            binding.highlighterButton.isSelected -> ProjectEditionTool.Highlighter
            binding.pencilButton.isSelected -> ProjectEditionTool.Pencil
            else -> ProjectEditionTool.Pen
        }
    }

    fun updateShapeIcon(
        selectedShape: ShapeType,
        borderStyle: ShapeBorderStyle,
        shapeStartCapStyle: ShapeEndCapType,
        shapeEndCapStyle: ShapeEndCapType
    ) {
        val shapeIconResId = getShapeIconRes(
            selectedShape,
            borderStyle,
            shapeStartCapStyle,
            shapeEndCapStyle
        )
        binding.shapeToolButton.setIconResource(shapeIconResId)
    }

    fun getCurrentTool(): EditorToolType {
        return this.currentTool
    }

    /**
     * Both this setter and setRightButtonEnabled are called by the zoom observer and by their own
     * action observer; how the requests combine is up to buttonsDisablingService.
     */
    fun setLeftButtonEnabled(enable: Boolean) {
        buttonsDisablingService.requestEnabled(binding.acceptDrawingButton, enable)
    }

    fun setRightButtonEnabled(enable: Boolean) {
        buttonsDisablingService.requestEnabled(binding.drawFillButton, enable)
    }

    /**
     * The container's parent must be a ViewGroup, or this cast throws.
     */
    fun getContainerWidth(): Int {
        val parent: ViewGroup = this.container.parent as ViewGroup
        return parent.width
    }

    /**
     * Sends two lists, strokes and fills, in button order, so list index i belongs to button i.
     */
    fun pushAppColors() {
        val strokeColors =
            colorPickerButtons.map { view ->
                view.colorStroke.intToColor()
            }

        val fillColors =
            colorPickerButtons.map { view ->
                view.colorFill.intToColor()
            }

        toolsConfigurator.setAppColors(strokeColors, fillColors)
    }

    fun addLayoutListener() {
        val currentRootView = rootView
        currentRootView.addOnLayoutChangeListener(layoutChangeListener)
    }

    /**
     * Leaves exactly one button selected when the argument is in the list, and none otherwise.
     */
    fun selectColorButton(buttonThatGainsSelection: ColorPickerButton) {
        for (button in colorPickerButtons) {
            button.isSelected = button == buttonThatGainsSelection
        }
    }

    fun getToolbarId(): Int {
        return this.toolbarId
    }

    /**
     * The old tool's state is read before currentTool changes. If the new state uses color
     * buttons, they take its mode and height, and colors refresh only when a new tool type was
     * passed; otherwise, if the old tool used them, they collapse.
     */
    fun updateToolState(
        toolInfo: FloatingToolbarStateDescriptor?,
        newToolType: EditorToolType?
    ) {
        // Looked up with the old currentTool; after the next lines it could no longer be found.
        val oldToolTypeInfo =
            config.getToolStates()[currentTool]

        if (newToolType != null) {
            currentTool = newToolType
        }
        val toolTypeChanged = newToolType != null

        when {
            toolInfo != null && toolInfo.hasColorButtonMode() -> {
                applyToolState(toolInfo)
                if (toolTypeChanged) {
                    refreshColors(newToolType)
                }
            }

            oldToolTypeInfo != null && oldToolTypeInfo.hasColorButtonMode() -> resetColorButtons()
        }
    }

    /** Sets the exact vertical margin from the top border of drawing rect. */
    fun setVerticalMargin(margin: Int) {
        // The margin is reapplied at once, and updateTopMargin may lower it to fit the tool
        // column.
        this.verticalMargin = margin
        this.updateTopMargin()
    }

    /**
     * Old views shrink to height 0 with animation. The two separators are hidden for every new
     * tool other than pen, pencil and highlighter, including null.
     */
    fun hideOldViews(oldViews: List<View>, newToolType: EditorToolType?) {
        for (view in oldViews) {
            view.resizeViewHeight(0, animDur = this.animationDuration)
        }

        if (newToolType != EditorToolType.SdkEditionTool(ProjectEditionTool.Pen) && newToolType != EditorToolType.SdkEditionTool(
                ProjectEditionTool.Pencil
            ) && newToolType != EditorToolType.SdkEditionTool(ProjectEditionTool.Highlighter)
        ) {
            binding.separatorView2.visibility = View.GONE
            binding.separatorView1.visibility = View.GONE
        }
    }

    /**
     * Picks the first of pen, pencil and highlighter that is visible and not animating. The
     * highlighter is selected with false, so the editor tool is not changed through
     * selectHighlighter.
     */
    fun selectFallbackTool() {
        if (binding.penButton.visibility == View.VISIBLE &&
            !binding.penButton.hasAnimation()
        ) {
            selectPenTool()
        } else if (binding.pencilButton.visibility == View.VISIBLE &&
            !binding.pencilButton.hasAnimation()
        ) {
            selectPencilTool()
        } else if (binding.highlighterButton.visibility == View.VISIBLE &&
            !binding.highlighterButton.hasAnimation()
        ) {
            this.selectHighlighter(false)
        }
    }

    /**
     * LocalEraser only marks the local button. GlobalEraser goes through eraseWith, which also
     * sets the editor tool and the erase-only-drawings flag; other tools are ignored.
     */
    fun selectEraser(editionTool: ProjectEditionTool, eraseOnlyDrawings: Boolean = false) {
        val binding = binding
        when (editionTool) {
            ProjectEditionTool.LocalEraser -> selectEraserActive()

            ProjectEditionTool.GlobalEraser -> {
                this.eraseWith(
                    if (eraseOnlyDrawings)
                        binding.eraseDrawingsButton
                    else
                        binding.eraseAllButton
                )
            }
        }
    }

    /**
     * Deselects all three eraser buttons first, so only the given one ends up selected.
     */
    fun highlightEraserButton(eraserButtonToHighlight: View) {
        binding.localEraserButton.isSelected = false
        binding.eraseDrawingsButton.isSelected = false
        binding.eraseAllButton.isSelected = false

        eraserButtonToHighlight.isSelected = true
        // The local eraser button stays enabled only while it is selected, so choosing a global
        // eraser disables it until selectEraserActive runs.
        binding.localEraserButton.isEnabled = binding.localEraserButton.isSelected
    }

    /**
     * Marks the local eraser as the selected and enabled one, clears the two global buttons and
     * reports the use to analytics.
     */
    fun selectEraserActive() {
        val binding = binding
        binding.localEraserButton.isSelected = true
        binding.localEraserButton.isEnabled = binding.localEraserButton.isSelected

        binding.eraseDrawingsButton.isSelected = false
        binding.eraseAllButton.isSelected = false

        AnalyticsUtility.getInstance()
            .notifyEraserUsed(AnalyticsParametersKeys.ActiveDrawing)
    }

    override fun applyConfiguration(
        configuration: IFloatingToolbarConfiguration,
        inViewOnlyMode: Boolean
    ) {
        // The base class stores the configuration first; config and floatingWidth below depend on
        // it.
        super.applyConfiguration(configuration, inViewOnlyMode)

        val parentView = rootView.parent as View
        val params =
            parentView.layoutParams as ViewGroup.MarginLayoutParams

        // Split-screen drawing and normal mode use different dimension resources for both the left
        // and top margin of the parent view.
        val margin = if (projectEditor.store.value.isSplitScreenDrawActive) {
            rootView.resources.getDimensionPixelSize(R.dimen.N1)
        } else {
            rootView.resources.getDimensionPixelSize(R.dimen.H1)
        }
        params.leftMargin = margin
        params.topMargin = margin
        parentView.layoutParams = params

        // itemSpacing changes here, so every later resize uses the configured width.
        itemSpacing = configuration.floatingWidth

        ViewUtility.setViewWidth(
            binding.logoImage,
            itemSpacing
        )

        // The tool buttons carry words: they take their column's width, not the square item size.
        ViewUtility.setChildrenSize(
            binding.firstButtonRow,
            ViewGroup.LayoutParams.MATCH_PARENT,
            false,
            animationDuration
        )

        // Footer children are set to the configured floating width.
        ViewUtility.setChildrenSize(
            binding.footerLayout,
            this.config.floatingWidth,
            false,
            animationDuration
        )

        // Rebuilds the visible buttons for the current tool with the new sizes.
        updateToolbarForTool(currentTool)
    }

    /**
     * Selects at most one of the three line-tool buttons; any other tool type deselects all three.
     */
    fun updateToolSelection(toolType: EditorToolType) {
        binding.penButton.isSelected = toolType == EditorToolType.SdkEditionTool(
            ProjectEditionTool.Pen
        )
        binding.pencilButton.isSelected = toolType == EditorToolType.SdkEditionTool(
            ProjectEditionTool.Pencil
        )
        binding.highlighterButton.isSelected = toolType == EditorToolType.SdkEditionTool(
            ProjectEditionTool.Highlighter
        )
    }

    /**
     * Collapses the five color buttons to height 0 with animation.
     */
    fun resetColorButtons() {
        for (view in colorPickerButtons) {
            view.resizeViewHeight(0, animDur = this.animationDuration)
        }
    }

    /**
     * Every color button takes the descriptor's mode and animates to itemSpacing height.
     */
    fun applyToolState(toolInfo: FloatingToolbarStateDescriptor) {
        for (view in colorPickerButtons) {
            view.setMode(toolInfo.colorButtonMode)

            view.resizeViewHeight(
                this.itemSpacing,
                animDur = this.animationDuration
            )
        }
    }

    /**
     * The three line-tool buttons always change. The editor tool can change only when switchTool
     * is true and a workspace view model exists.
     */
    fun selectHighlighter(switchTool: Boolean) {
        binding.highlighterButton.isSelected = true
        binding.penButton.isSelected = false
        binding.pencilButton.isSelected = false

        val workspaceViewModel = this.workspaceViewModel
        if (workspaceViewModel != null && !workspaceViewModel.isLineTypeSupported(
                toolbarId,
                LineType.Highlighter
            )
        ) {
            if (switchTool) {
                this.projectEditor.setTool(ProjectEditionTool.Highlighter)
            }
        }
    }

    fun selectPenTool() {
        binding.penButton.isSelected = true
        binding.pencilButton.isSelected = false
        binding.highlighterButton.isSelected = false

        val workspaceViewModel = this.workspaceViewModel
        if (workspaceViewModel != null && !workspaceViewModel.isLineTypeSupported(
                this.toolbarId,
                LineType.Pen
            )
        ) {
            this.setEditionTool(ProjectEditionTool.Pen)
        }
    }

    fun selectPencilTool() {
        binding.pencilButton.isSelected = true
        binding.highlighterButton.isSelected = false
        binding.penButton.isSelected = false

        val workspaceViewModel = this.workspaceViewModel
        if (workspaceViewModel != null && !workspaceViewModel.isLineTypeSupported(
                this.toolbarId,
                LineType.Pencil
            )
        ) {
            this.setEditionTool(ProjectEditionTool.Pencil)
        }
    }

    /**
     * Returns early when neither the current tool nor the new one has a configured state; without
     * a configuration both lookups give null.
     */
    fun updateToolbarForTool(newToolType: EditorToolType?) {
        val toolInfo =
            if (isConfigured()) config.getToolStates()[this.currentTool]
            else null
        val newToolInfo =
            if (isConfigured()) config.getToolStates()[newToolType]
            else null

        // The order matters: views to show must be known before old ones are chosen, and
        // updateToolState runs after both lookups because it replaces currentTool.
        if (toolInfo != null || newToolInfo != null) {
            val isToolVisible = (newToolInfo != null)
            // Restores a collapsed root to wrap content only when the new tool has a state and the
            // height is not already wrap content.
            if (isToolVisible && rootView.layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                rootView.visibility = View.VISIBLE
                rootView.resizeViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT, false)
            }

            showIconForTool(newToolInfo)
            val addedViewsList: MutableList<View> = mutableListOf()
            val oldViewsList: MutableList<View> = mutableListOf()
            collectToolViews(newToolInfo, addedViewsList, newToolType)
            collectOldViews(addedViewsList, oldViewsList)
            hideOldViews(oldViewsList, newToolType)
            showToolViews(addedViewsList, newToolType)
            // currentTool becomes newToolType here when it is non-null.
            updateToolState(newToolInfo, newToolType)
            updateCutOutAndShape(newToolType, oldViewsList)
            // A tool with no state collapses the whole bar to height 0, after its old views were
            // hidden.
            if (!isToolVisible) {
                rootView.resizeViewHeight(0)
            }
        }
    }

    /**
     * The logo handle gets itemSpacing height when the tool has a state, and height 0 otherwise.
     */
    fun showIconForTool(toolInfo: FloatingToolbarStateDescriptor?) {
        val newSize =
            if (toolInfo != null) itemSpacing
            else 0

        val imageView = binding.logoImage
        imageView.resizeViewHeight(newSize)
        imageView.readDimension()
    }

    /**
     * Only the first true flag counts, in the order pen, pencil, highlighter. Each flag prefers a
     * fixed visible replacement, and if none is visible nothing changes; all false falls back to
     * selectFallbackTool.
     */
    fun selectFromSwitchState(
        switchFromPen: Boolean,
        switchFromPencil: Boolean,
        switchFromHighlighter: Boolean
    ) {
        when {
            switchFromPen -> {
                // Leaving pen prefers pencil, then highlighter; leaving pencil prefers pen, then
                // highlighter; leaving highlighter prefers pencil, then pen.
                when {
                    binding.pencilButton.visibility == View.VISIBLE -> {
                        this.selectPencilTool()
                    }

                    binding.highlighterButton.visibility == View.VISIBLE -> {
                        this.selectHighlighter(true)
                    }
                }
            }

            switchFromPencil -> {
                when {
                    binding.penButton.visibility == View.VISIBLE -> {
                        this.selectPenTool()
                    }

                    binding.highlighterButton.visibility == View.VISIBLE -> {
                        this.selectHighlighter(true)
                    }
                }
            }

            switchFromHighlighter -> {
                when {
                    binding.pencilButton.visibility == View.VISIBLE -> {
                        this.selectPencilTool()
                    }
                    binding.penButton.visibility == View.VISIBLE -> {
                        this.selectPenTool()
                    }
                }
            }

            else -> selectFallbackTool()
        }
    }

    /**
     * Writes each non-null color into the data entry marked selected and into the button, so a
     * null stroke or fill leaves that part unchanged.
     */
    private fun applyColorsToSelected(
        strokeColor: Int?,
        fillColor: Int?,
        button: IColorPickerButton,
        colors: List<ColorPickerData>
    ) {
        val selectedIndex = colors.indexOfFirst { it.selected }

        if (strokeColor != null) {
            colors[selectedIndex].strokeColor = strokeColor
            button.colorStroke = strokeColor
        }

        if (fillColor != null) {
            colors[selectedIndex].fillColor = fillColor
            button.colorFill = fillColor
        }
    }

    /**
     * Routes colors by tool: pencil and highlighter use only the stroke, pen sends both colors
     * through the workspace view model, shape sets fill and border in the configurator, and flood
     * fill uses the stroke. Any other tool, or null, does nothing.
     */
    fun applyToolColors(toolType: EditorToolType?, strokeColor: Int, fillColor: Int) {
        when (toolType) {
            EditorToolType.SdkEditionTool(ProjectEditionTool.Pencil) -> {
                workspaceViewModel?.setStrokeColor(toolbarId, strokeColor)
            }

            EditorToolType.SdkEditionTool(ProjectEditionTool.Pen) -> {
                workspaceViewModel?.setShapeColors(toolbarId, strokeColor, fillColor)
            }

            EditorToolType.SdkEditionTool(ProjectEditionTool.Highlighter) -> {
                workspaceViewModel?.applyStrokeColor(toolbarId, strokeColor)
            }

            EditorToolType.SdkEditionTool(ProjectEditionTool.Shape) -> {
                toolsConfigurator.setShapeFillColor(fillColor.intToColor())
                toolsConfigurator.setShapeBorderColor(strokeColor.intToColor())
            }

            EditorToolType.SdkEditionTool(ProjectEditionTool.FloodFill) -> {
                toolsConfigurator.setFloodFillColor(strokeColor.intToColor())
            }

            else -> {
            }
        }
    }

    /**
     * Collects every currently visible child of the first button row that is not going to be
     * shown, so it can be hidden.
     */
    fun collectOldViews(addedViews: List<View>, oldViews: MutableList<View>) {
        val children = binding.firstButtonRow
        children.forEach { element ->
            when {
                element.visibility == View.VISIBLE && !addedViews.contains(element) -> {
                    oldViews.add(element)
                }
            }
        }
    }

    /**
     * Does nothing when no button is selected, or when withAppColors finds no color list of
     * matching size.
     */
    fun applyColorsFromPicker(strokeColor: Int?, fillColor: Int?) {
        val selectedButton = this.selectedColorButton

        if (selectedButton != null) {
            withAppColors { appColors ->
                applyColorsToSelected(
                    strokeColor = strokeColor,
                    fillColor = fillColor,
                    button = selectedButton,
                    colors = appColors,
                )
            }
        }
    }

    /**
     * Only image views, buttons and custom switches get height; other kinds of children in the
     * list keep their size. Separators appear only for the three line tools.
     */
    fun showToolViews(addedViews: List<View>, newToolType: EditorToolType?) {
        for (view in addedViews) {
            if (view is ImageView || view is Button || view is CustomSwitchWidget) {
                view.resizeViewHeight(this.itemSpacing, animDur = this.animationDuration)
                view.readDimension()
            }
        }

        if (newToolType == EditorToolType.SdkEditionTool(ProjectEditionTool.Pen) ||
            newToolType == EditorToolType.SdkEditionTool(ProjectEditionTool.Pencil) ||
            newToolType == EditorToolType.SdkEditionTool(ProjectEditionTool.Highlighter)
        ) {
            binding.separatorView2.visibility = View.VISIBLE
            binding.separatorView1.visibility = View.VISIBLE
        }
    }

    /**
     * Fills addedViewsList only for a non-empty tool state. It starts from the state's button ids,
     * removes tool-specific hidden views, and then removes every view that belongs to a configured
     * feature.
     */
    fun collectToolViews(
        toolInfo: FloatingToolbarStateDescriptor?,
        addedViewsList: MutableList<View>,
        newToolType: EditorToolType?
    ) {
        val rootView = binding
        if (toolInfo != null && toolInfo.isNotEmpty()) {
            for (id in toolInfo.buttonsIds) {
                // Every id in buttonsIds must exist under the root; a missing one throws on the
                // non-null assertion.
                val buttonView: View = rootView.root.findViewById(id)!!
                addedViewsList.add(buttonView)
            }

            removeHiddenViews(
                newToolType == EditorToolType.SdkEditionTool(ProjectEditionTool.Pencil),
                newToolType == EditorToolType.SdkEditionTool(ProjectEditionTool.Pen),
                addedViewsList
            )

            // Feature ids are collected first, and each is removed only if that view exists.
            val wasViews: MutableList<Int> = ArrayList()
            for (feature in config.getFeatureList()) {
                wasViews.addAll(feature.ids)
            }

            for (id in wasViews.toIntArray()) {
                val view = binding.root.findViewById<View?>(id)
                if (view != null) {
                    addedViewsList.remove(view)
                }
            }
        }
    }

    /**
     * Runs update only when the manager has a list for the current mode with exactly five entries,
     * one per button. Otherwise the call is skipped silently.
     */
    fun withAppColors(
        update: (List<ColorPickerData>) -> Unit
    ) {
        val isSplitMode = projectEditor.store.value.isSplitScreenDrawActive
        val appColors = colorPickerDataManager.getDataForWorkspace(isSplitMode)

        if (appColors != null && appColors.size == colorPickerButtons.size) {
            update(appColors)
        }
    }

    /**
     * Sizes match because only withAppColors calls this.
     */
    private fun updateButtonColors(appColors: List<ColorPickerData>) {
        colorPickerButtons.forEachIndexed { index, button ->
            val data = appColors[index]
            button.colorFill = data.fillColor
            button.colorStroke = data.strokeColor
            button.isSelected = data.selected
        }
    }

    /**
     * A button not in the list gives index -1, which clears the selection of every entry.
     */
    private fun updateButtonSelection(
        buttonThatGainsSelection: ColorPickerButton,
        appColors: List<ColorPickerData>
    ) {
        val selectedIndex = colorPickerButtons.indexOf(buttonThatGainsSelection)

        appColors.forEachIndexed { index, data ->
            data.selected = (index == selectedIndex)
        }
    }

    fun updateSelectedColorButton(buttonThatGainsSelection: ColorPickerButton) {
        withAppColors { appColors ->
            updateButtonSelection(buttonThatGainsSelection, appColors)
        }
    }

    /**
     * Makes sure the current mode has color data, copies it into the buttons, then applies the
     * selected button's colors to toolType. It stops early if no button is selected.
     */
    fun refreshColors(toolType: EditorToolType?) {
        val isSplitMode = this.projectEditor.store.value.isSplitScreenDrawActive
        this.colorPickerDataManager.ensureWorkspaceData(isSplitMode)

        this.withAppColors { appColors ->
            this.updateButtonColors(appColors)
        }

        val selectedButton = this.colorPickerButtons.firstOrNull { it.isSelected } ?: return

        this.applyToolColors(
            toolType = toolType,
            strokeColor = selectedButton.colorStroke,
            fillColor = selectedButton.colorFill,
        )
    }

    /**
     * Applies tool-specific side effects after views change: it restores the saved cut-out mode,
     * re-picks a line tool outside split screen, and pushes shape preferences to the SDK.
     */
    fun updateCutOutAndShape(newToolType: EditorToolType?, oldViewsList: List<View>) {
        if (newToolType == EditorToolType.SdkEditionTool(ProjectEditionTool.CutOut)) {
            val preferences = ApplicationPreferences.getInstance()
            this.setCutOutModeSelection(preferences.getCutOutToolType())
        }

        if (!projectEditor.store.value.isSplitScreenDrawActive) {
            val isPen = newToolType == EditorToolType.SdkEditionTool(ProjectEditionTool.Pen)
            val isPencil = newToolType == EditorToolType.SdkEditionTool(ProjectEditionTool.Pencil)
            val isHighlighter =
                newToolType == EditorToolType.SdkEditionTool(ProjectEditionTool.Highlighter)
            // Only the three line tools can need a new selection when their buttons hide.
            if (isPen || isPencil || isHighlighter) {
                updateHighlighterState(oldViewsList)
            }
        }

        // The shape tool reloads border width, shadow presence and the switch-after-adding setting
        // from preferences each time it is activated.
        if (newToolType == EditorToolType.SdkEditionTool(ProjectEditionTool.Shape)) {
            val preferences = ApplicationPreferences.getInstance()

            this.toolsConfigurator.setShapeBorderWidth(
                preferences.getShapeToolBorderWidth().toDouble()
            )

            this.whiteboardSdk.settings.setAddShadowToNewShapes(
                preferences.getSTShadowPresence())

            this.whiteboardSdk.settings.setSwitchToSelectToolAfterAddingShape(
                preferences.isSwitchToSelectToolAfterAddingShape())
        }
    }

    /**
     * A tool counts as "switched from" only if its button is selected and is either being hidden
     * now or already gone. All three tests use the same rule; the highlighter's is just written in
     * negated form.
     */
    fun updateHighlighterState(oldViewsList: List<View>) {
        val binding = binding
        val isPenSelected =
            if (!oldViewsList.contains(binding.penButton) && binding.penButton.visibility != View.GONE) {
                false
            } else {
                binding.penButton.isSelected
            }

        val isPencilSelected =
            if (!oldViewsList.contains(binding.pencilButton) && binding.pencilButton.visibility != View.GONE) {
                false
            } else {
                binding.pencilButton.isSelected
            }

        val isHighlighterSelected =
            if (oldViewsList.contains(binding.highlighterButton) || binding.highlighterButton.visibility == View.GONE) {
                binding.highlighterButton.isSelected
            } else {
                false
            }

        selectFromSwitchState(
            switchFromPen = isPenSelected,
            switchFromPencil = isPencilSelected,
            switchFromHighlighter = isHighlighterSelected
        )
    }

    /**
     * The user-facing path: it notifies controlBarController, updates the buttons, saves the
     * preference and then sets the mode in the SDK configurator.
     */
    fun setCutOutMode(cutOutMode: CutOutMode) {
        controlBarController?.invoke()
        this.setCutOutModeSelection(cutOutMode)

        ApplicationPreferences.getInstance()
            .setCutOutToolType(cutOutMode)

        toolsConfigurator.setCutOutMode(cutOutMode)
    }

    /**
     * Rect and every mode other than Knife and Free select the rectangle button.
     */
    fun setCutOutModeSelection(mode: CutOutMode) {
        when (mode) {
            CutOutMode.Knife -> {
                binding.cutOutRectButton.isSelected = false
                binding.cutOutFreeButton.isSelected = false
                binding.cutOutKnifeButton.isSelected = true
            }

            CutOutMode.Free -> {
                binding.cutOutRectButton.isSelected = false
                binding.cutOutKnifeButton.isSelected = false
                binding.cutOutFreeButton.isSelected = true
            }

            else -> {
                binding.cutOutFreeButton.isSelected = false
                binding.cutOutKnifeButton.isSelected = false
                binding.cutOutRectButton.isSelected = true
            }
        }
    }

    /** Shows a dialog anchored to the given view. */
    fun showDialog(dialog: BaseDialog, anchor: View, args: Bundle? = null) {
        // The dialog reports positioning failures to onPositionFail on this controller.
        dialog.setAnchorView(anchor)
        dialog.setPositionFailListener(this)

        args?.let {
            dialog.arguments = it
        }

        // Without a fragment manager, for example after clearListeners, nothing is shown.
        fragmentManager?.let { manager ->
            try {
                dialog.show(manager, null)
            } catch (_: Exception) {
                // Failures to show the dialog are ignored
            }
        }
    }

    fun bindClickListeners() {
        val binding = binding
        // Color buttons pass sendAnalytics as true, so user taps are reported.
        for (button in colorPickerButtons) {
            button.setOnClickListener { view: View? ->
                onColorButtonClicked(
                    button,
                    true
                )
            }
        }

        binding.penWidthButton.setOnClickListener { view: View? ->
            this.showPenWidthDialog()
        }

        binding.pencilHardnessButton.setOnClickListener { view: View? ->
            this.showPencilHardnessDialog()
        }

        binding.penButton.setOnClickListener { view: View? ->
            this.selectPenTool()
        }

        binding.pencilButton.setOnClickListener { view: View? ->
            this.selectPencilTool()
        }

        binding.highlighterButton.setOnClickListener { view: View? ->
            this.selectHighlighter(true)
        }

        binding.drawFillButton.setOnClickListener { view: View? ->
            this.fillDrawing()
        }

        binding.acceptDrawingButton.setOnClickListener { view: View? ->
            this.acceptDrawing()
        }

        binding.drawingRecognitionButton.setOnClickListener { view: View? ->
            this.toggleDrawingRecognition()
        }

        binding.eraseDrawingsButton.setOnClickListener { view: View ->
            this.onGlobalEraserClicked(view)
        }

        binding.eraseAllButton.setOnClickListener { view: View ->
            this.onGlobalEraserClicked(view)
        }

        binding.shapeToolButton.setOnClickListener { view: View? ->
            this.showShapeChoiceDialog()
        }

        binding.shapeSettingsButton.setOnClickListener { view: View ->
            this.showShapeSettingsDialog(view)
        }

        binding.rulerButton.setOnClickListener { view: View? ->
            this.onRulerClick()
        }

        binding.setsquareButton.setOnClickListener { view: View? ->
            this.onSetsquareClick()
        }

        binding.halfProtractorButton.setOnClickListener { view: View? ->
            this.onHalfProtractorClick()
        }

        binding.protractorButton.setOnClickListener { view: View? ->
            this.onProtractorClick()
        }

        binding.compassButton.setOnClickListener { view: View? ->
            this.onCompassClick()
        }

        binding.cutOutRectButton.setOnClickListener { view: View? ->
            this.setCutOutMode(CutOutMode.Rect)
        }

        binding.cutOutFreeButton.setOnClickListener { view: View? ->
            this.setCutOutMode(CutOutMode.Free)
        }

        binding.cutOutKnifeButton.setOnClickListener { view: View? ->
            this.setCutOutMode(CutOutMode.Knife)
        }

        // The handle's touch listener always consumes events, so it keeps getting move and up
        // events for drags.
        binding.logoImage.setOnTouchListener { view: View?, event: MotionEvent ->
            this.onDragEvent(event)
        }
    }

    /**
     * Skips clamping when nothing changes. Otherwise clampPosition runs, and it may also rescale
     * the position if drawingRect changed since lastBounds.
     */
    fun setPosition(posX: Float, posY: Float) {
        if (binding.root.translationX == posX && binding.root.translationY == posY) {
            return
        }

        binding.root.translationX = posX
        binding.root.translationY = posY
        this.clampPosition()
    }

    /**
     * Offsets add to the current translation before clamping.
     */
    fun moveBy(offsetX: Float, offsetY: Float) {
        setPosition(binding.root.translationX + offsetX, binding.root.translationY + offsetY)
    }

    /**
     * Uses raw screen coordinates, which do not shift as the bar itself moves. A down event resets
     * drag state and shows a grabbing pointer; moves drag only after the slop is exceeded; up or
     * cancel restores the grab pointer.
     */
    fun onDragEvent(event: MotionEvent): Boolean {
        val touchX = event.rawX.roundToInt()
        val touchY = event.rawY.roundToInt()

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = false
                lastTouchPoint.set(touchX, touchY)
                binding.logoImage.pointerIcon =
                    PointerIcon.getSystemIcon(
                        binding.logoImage.context,
                        PointerIcon.TYPE_GRABBING
                    )
            }

            MotionEvent.ACTION_MOVE -> {
                if (!isDragging) checkDragThreshold(touchX, touchY)
                if (isDragging) dragToolbar(touchX, touchY)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A touch on the handle that never exceeded the slop counts as a tap and refreshes
                // the toolbar for the current tool.
                if (!isDragging) updateToolbarForTool(currentTool)
                binding.logoImage.pointerIcon =
                    PointerIcon.getSystemIcon(
                        binding.logoImage.context,
                        PointerIcon.TYPE_GRAB
                    )
            }
        }

        return true
    }


    /**
     * Compares against the down point, since lastTouchPoint does not change before dragging
     * starts. With a slop of 5, a move of 4 by 3 pixels is still a tap, and 6 pixels on either
     * axis starts a drag.
     */
    fun checkDragThreshold(touchX: Int, touchY: Int) {
        val deltaX = abs(touchX - lastTouchPoint.x)
        val deltaY = abs(touchY - lastTouchPoint.y)

        if (deltaX > touchSlop || deltaY > touchSlop) {
            isDragging = true
        }
    }

    /**
     * Recomputes only the horizontal limits of drawingRect; top and bottom keep the values
     * onSizeChanged set.
     */
    fun updateBounds() {
        // The first call copies the current rectangle into lastBounds so clampPosition has an old
        // box to scale from.
        if (lastBounds.isEmpty) {
            lastBounds.set(this.drawingRect)
        }

        val splitScreenDrawActive = projectEditor.store.value.isSplitScreenDrawActive
        val isOne = WorkspaceUtility.isOne(this.toolbarId)

        // Middle of the parent, in the container's coordinates.
        val middleX = (this.getContainerWidth() / 2f) - this.container.left
        val dimensionSizeHalf = rootView.resources.getDimensionPixelSize(R.dimen.O1) / 2f
        val dimensionNormalSize = rootView.resources.getDimensionPixelSize(R.dimen.H1)

        // Example with middleX 1000, half O1 of 20 and H1 of 16: an isOne toolbar in split screen
        // starts at 1036; any other bar starts at 0.
        val leftBorder = when {
            splitScreenDrawActive && isOne -> (middleX + dimensionSizeHalf + dimensionNormalSize).toInt()
            else -> 0
        }

        // Same example: a toolbar that is not isOne in split screen ends at 1000 - 20 - 32 = 948;
        // otherwise the bar ends H1 short of the container's right edge.
        val rightBorder = when {
            splitScreenDrawActive && !isOne -> (middleX - dimensionSizeHalf - dimensionNormalSize * 2).toInt()
            else -> {
                val rect = Rect()
                this.container.getDrawingRect(rect)
                rect.right - dimensionNormalSize
            }
        }

        this.drawingRect.set(
            leftBorder,
            this.drawingRect.top,
            rightBorder,
            this.drawingRect.bottom
        )
    }

    /** Scale value of new mapping. */
    fun computeScale(
        newBound: Int,
        oldBound: Float
    ): Float {
        // A zero width or height on either side would give no usable ratio, so 1 is returned,
        // which leaves the translation unmapped. Example: new 900 and old 600 give 1.5.
        if (oldBound == 0f ||
            newBound == 0
        ) {
            return 1f
        }

        return newBound / oldBound
    }

    /**
     * Ensures translation values are inside bounds and maps translation to new drawing rect.
     */
    fun clampPosition() {
        // Largest translation that still keeps the root's right edge inside drawingRect.
        val newRight: Float = (drawingRect.right - rootView.width).toFloat()

        val newWidth = drawingRect.width() - rootView.width

        val oldWidth =
                lastBounds.width() - rootView.width

        // Width is measured as free travel, rectangle minus bar. Example: lastBounds 0 to 1000,
        // drawingRect 0 to 1400 and a bar 200 wide give 1200 / 800 = 1.5, so a translation of 400
        // maps to 600.
        val scaleX = computeScale(newWidth, oldWidth)
        var mappedX = if (scaleX == 1f) {
            rootView.translationX
        } else {
            drawingRect.left +
                    (rootView.translationX - lastBounds.left) * scaleX
        }

        // The isOne toolbar may not sit left of the middle gap: example, middle 1000 relative to
        // the container plus half of O1 at 20 gives a minimum of 1020.
        if (WorkspaceUtility.isOne(this.toolbarId)) {
            val containerCenter = this.getContainerWidth() / 2f
            val containerLeft = this.container.left
            val dimensionMargin = rootView.resources.getDimensionPixelSize(
                R.dimen.O1
            ).toFloat()
            val minX = containerCenter - containerLeft + dimensionMargin / 2f
            if (mappedX < minX) {
                mappedX = minX
            }
        }
        rootView.translationX = Math.min(newRight, mappedX)
        val newBottom: Float = (drawingRect.bottom - rootView.height).toFloat()
        val newHeight =
            drawingRect.height()
        val oldHeight =
            lastBounds.height()

        val scaleY =
            computeScale(newHeight, oldHeight)
        // Vertical mapping scales by total height with no offset. Example: old height 800, new 600
        // and translationY 200 give 150, capped so the bottom stays inside.
        rootView.translationY = Math.min(newBottom, rootView.translationY * scaleY)
        // The zero floor is applied after the caps, so a bar larger than the rectangle sticks to
        // the left and top edges.
        rootView.translationX = Math.max(0f, rootView.translationX)
        rootView.translationY = Math.max(0f, rootView.translationY)

        // Storing the current rectangle makes the next call use scale 1 unless drawingRect changes
        // again.
        lastBounds.set(this.drawingRect)
    }

    /** Called after toolbars translation has changed. */
    fun notifyDragged() {
        // Called after every drag move, with this toolbar's id.
        if (draggedListener != null) {
            this.draggedListener!!.onFloatingBarDragged(this.toolbarId)
        }
    }

    /**
     * Starts every color button and every first-row child as GONE with a 1-pixel height, and hides
     * the logo. updateToolbarForTool later grows the views a tool needs. Color buttons are
     * numbered 0 to 4.
     */
    fun setUpColorButtons() {
        for ((index, button) in colorPickerButtons.withIndex()) {
            button.visibility = View.GONE
            ViewUtility.setViewHeight(button, 1)
            button.setUserColorNumber(index)
        }

        val group: ViewGroup = binding.firstButtonRow
        for (i in 0 until group.childCount) {
            val view = group.getChildAt(i)
            ViewUtility.setViewHeight(view, 1)
            view.visibility = View.GONE
        }
        binding.logoImage.visibility = View.GONE
    }

    fun applyTemplate(template: MCTemplate?) {
        val primaryColors = toolsConfigurator.store.value.primaryAppColors
        val secondaryColors = toolsConfigurator.store.value.secondaryAppColors

        // App colors are used only for a toolbar where isOne is false, with no template, and with
        // both app color lists holding exactly five entries. Otherwise the template or the default
        // palette is used.
        val useAppColors = !WorkspaceUtility.isOne(this.toolbarId)
                && template == null
                && primaryColors.size == colorPickerButtons.size
                && secondaryColors.size == colorPickerButtons.size

        // In the app-color case, primary colors become strokes, secondary colors become fills, and
        // the first entry is selected.
        val colorData = if (!useAppColors) {
            this.buildColorData(template)
        } else {
            primaryColors.mapIndexed { index, primaryColor ->
                ColorPickerData(
                    fillColor =
                        secondaryColors
                            .getOrNull(index)?.getPackedInt() ?: 0xFF000000.toInt(),

                    strokeColor =
                        primaryColor.getPackedInt(),

                    selected = index == 0
                )
            }
        }

        // The manager receives copies, so edits made later through withAppColors do not touch
        // colorData, which is used below.
        colorPickerDataManager.setColorPickerData(colorData.map { it.copy() }.toMutableList())
        // Applies the new data to the buttons and pushes the selected colors to the current tool.
        this.refreshColors(this.currentTool)

        // Buttons are set from colorData directly, so they reflect the template even when
        // withAppColors skipped the refresh.
        colorPickerButtons.forEachIndexed { index, button ->
            val colorPickerData = colorData[index]
            button.colorFill = colorPickerData.fillColor
            button.colorStroke = colorPickerData.strokeColor
            button.isSelected = colorPickerData.selected
        }
    }

    /**
     * The first layout with a real size waits for a global layout before positioning; any other
     * size change repositions at once.
     */
    private fun onLayoutBoundsChanged(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val newWidth = right - left
        val newHeight = bottom - top
        val oldWidth = oldRight - oldLeft
        val oldHeight = oldBottom - oldTop

        // Position-only moves, with the same width and height, are ignored.
        if (newWidth == oldWidth && newHeight == oldHeight) {
            return
        }

        // Removing before adding keeps a single registration of the global listener.
        if ((oldWidth == 0 || oldHeight == 0) &&
            newWidth > 0 &&
            newHeight > 0
        ) {
            this.rootView
                .viewTreeObserver
                .removeOnGlobalLayoutListener(this.globalLayoutListener)

            this.rootView
                .viewTreeObserver
                .addOnGlobalLayoutListener(this.globalLayoutListener)
        } else {
            // Any later resize drops the global listener and recomputes right away.
            this.rootView
                .viewTreeObserver
                .removeOnGlobalLayoutListener(this.globalLayoutListener)

            this.resetLayoutState()
        }
    }

    /**
     * Order matters: clampPosition reads the bounds updateBounds just set, and updateTopMargin
     * reads the final drawingRect height.
     */
    fun resetLayoutState() {
        this.updateBounds()
        this.clampPosition()
        this.updateTopMargin()
    }

    private fun onGlobalLayoutChanged() {
        this.resetLayoutState()
    }

    /** Defines max. root views top margin from the top borders of drawing rect. */
    fun updateTopMargin() {
        // Only acts when currentTool has a configured state. It shrinks the margin so the
        // estimated tool column fits under the drawing height, and writes layout params only when
        // the value changes.
        val parentLayoutParams =
            (rootView.layoutParams as ViewGroup.MarginLayoutParams)
        val toolInfo: FloatingToolbarStateDescriptor? = config.getToolStates()[this.currentTool]
        if (toolInfo != null) {
            val drawingHeight = drawingRect.height()
            val itemHeight = config.floatingWidth
            // Height is floatingWidth times the item count: one plus the button ids, plus five
            // more for the color buttons. Example: 48 with 4 ids in color mode gives 48 × 10 =
            // 480.
            val toolHeight = if (toolInfo.hasColorButtonMode()) {
                itemHeight * (1 + toolInfo.buttonsIds.size + 5)
            } else {
                itemHeight * (1 + toolInfo.buttonsIds.size)
            }

            val desiredMargin =
                if (drawingHeight < toolHeight) {
                    val diff = toolHeight - drawingHeight
                    max(0, parentLayoutParams.topMargin - diff)
                } else {
                    var margin = this.verticalMargin

                    // Otherwise the requested margin is used, but it is reduced so the toolbar
                    // ends at the drawing height whenever margin plus tool height would exceed the
                    // drawing height.
                    if (margin + toolHeight > drawingHeight) {
                        // Example: drawing 600, tool 480 and requested margin 200 exceed it, so
                        // the margin becomes 120.
                        margin = max(0, drawingHeight - toolHeight)
                    }

                    margin
                }

            if (parentLayoutParams.topMargin != desiredMargin) {
                parentLayoutParams.topMargin = desiredMargin
                this.rootView.layoutParams = parentLayoutParams
            }
        }
    }

    /**
     * Copies the whole container rectangle first, so top and bottom come from the container before
     * updateBounds adjusts the sides.
     */
    override fun onSizeChanged(width: Int, height: Int) {
        this.container.getDrawingRect(this.drawingRect)
        this.resetLayoutState()
    }

    /**
     * After this, showDialog does nothing and color, drag and picker callbacks are gone.
     */
    override fun clearListeners() {
        super.clearListeners()

        this.rootView.removeOnLayoutChangeListener(this.layoutChangeListener)
        layoutChangeListener = null
        this.fragmentManager = null
        this.colorPickerDialog = null
        this.colorPickerListener = null
        this.draggedListener = null
    }

    /**
     * Each math-tool click passes the content size in density-independent units, pixels divided by
     * density, with this toolbar's id to its view-model call. Analytics are sent even when the
     * owner is not an activity.
     */
    fun onSetsquareClick() {
        val activity = lifecycleOwner as? FragmentActivity

        activity?.let { context ->
            val contentSize = ScreenUtility.getContentSize(context)
            val density = ScreenUtility.getDensity()

            drawingInstrumentViewModel?.getProtractorToolbarTag(
                toolbarId,
                Size(
                    contentSize.width / density,
                    contentSize.height / density
                )
            )
        }

        AnalyticsUtility
            .getInstance()
            .notifyMathToolUsed(AnalyticsMathToolType.Setsquare)
    }

    fun onProtractorClick() {
        val activity = lifecycleOwner as? FragmentActivity

        activity?.let { context ->
            val contentSize = ScreenUtility.getContentSize(context)
            val density = ScreenUtility.getDensity()

            drawingInstrumentViewModel?.getColorToolbarTag(
                toolbarId,
                Size(
                    contentSize.width / density,
                    contentSize.height / density
                )
            )
        }

        AnalyticsUtility
            .getInstance()
            .notifyMathToolUsed(AnalyticsMathToolType.Protractor)
    }

    fun onRulerClick() {
        val activity = lifecycleOwner as? FragmentActivity

        activity?.let { context ->
            val contentSize = ScreenUtility.getContentSize(context)
            val density = ScreenUtility.getDensity()

            drawingInstrumentViewModel?.getArcToolbarTag(
                toolbarId,
                Size(
                    contentSize.width / density,
                    contentSize.height / density
                )
            )
        }

        AnalyticsUtility
            .getInstance()
            .notifyMathToolUsed(AnalyticsMathToolType.Ruler)
    }

    fun onHalfProtractorClick() {
        val activity = this.lifecycleOwner as? FragmentActivity

        activity?.let { context ->
            val contentSize = ScreenUtility.getContentSize(context)
            val density = ScreenUtility.getDensity()

            this.drawingInstrumentViewModel?.getCompassToolbarTag(
                this.toolbarId,
                Size(
                    contentSize.width / density,
                    contentSize.height / density
                )
            )
        }

        AnalyticsUtility
            .getInstance()
            .notifyMathToolUsed(AnalyticsMathToolType.HalfProtractor)
    }

    fun onCompassClick() {
        val activity = lifecycleOwner as? FragmentActivity

        activity?.let { context ->
            val contentSize = ScreenUtility.getContentSize(context)
            val density = ScreenUtility.getDensity()

            drawingInstrumentViewModel?.getAngleToolbarTag(
                toolbarId,
                Size(
                    contentSize.width / density,
                    contentSize.height / density
                )
            )
        }

        AnalyticsUtility
            .getInstance()
            .notifyMathToolUsed(AnalyticsMathToolType.Compass)
    }


    /**
     * The shape tool button stays selected while the choice dialog is shown.
     */
    fun showShapeChoiceDialog() {
        binding.shapeToolButton.isSelected = true
        showDialog(
            dialog = ShapeToolChoiceDialog(),
            anchor = binding.shapeToolButton
        )
    }

    /**
     * Moves the selection from the shape tool button to the settings button while the dialog is
     * open, and swaps it back on dismiss.
     */
    fun showShapeSettingsDialog(button: View) {
        button.isSelected = true
        binding.shapeToolButton.isSelected = false
        val dialog = ShapeSettingsDialog()

        dialog.setDismissListener {
            button.isSelected = false
            binding.shapeToolButton.isSelected = true
        }

        showDialog(
            dialog = dialog,
            anchor = button
        )
    }

    /**
     * The dialog receives this toolbar's id and currentTool in its arguments; the button stays
     * selected until dismissal.
     */
    fun showPenWidthDialog() {
        binding.penWidthButton.isSelected = true
        val penWidthDialog = PenWidthChoiceDialog()

        penWidthDialog.setDismissListener {
            binding.penWidthButton.isSelected = false
        }

        val args = Bundle().apply {
            putInt("ToolbarId", toolbarId)
            putParcelable("EditorToolType", currentTool)
        }

        showDialog(
            dialog = penWidthDialog,
            anchor = binding.penWidthButton,
            args = args
        )
    }


    /**
     * Same pattern as the pen-width dialog, passing only the toolbar id.
     */
    fun showPencilHardnessDialog() {
        binding.pencilHardnessButton.isSelected = true
        val dialog = PencilHardnessDialog()

        dialog.setDismissListener {
            binding.pencilHardnessButton.isSelected = false
        }

        showDialog(
            dialog = dialog,
            anchor = binding.pencilHardnessButton,
            args = Bundle().apply {
                putInt("ToolbarId", toolbarId)
            }
        )
    }

    /** wrapper methods for actions */
    fun acceptDrawing() {
        // Both action calls run in the owner's lifecycle scope, so they are cancelled if the owner
        // is destroyed.
        lifecycleOwner.lifecycleScope.launch {
            actions.finishDrawing()
        }
    }

    fun fillDrawing() {
        lifecycleOwner.lifecycleScope.launch {
            actions.fillDrawing()
        }
    }

    /**
     * Only the SDK setting flips here; the button selection and icons are changed by
     * setDrawingToolsSelected.
     */
    fun toggleDrawingRecognition() {
        val isCurrentlySelected = binding.drawingRecognitionButton.isSelected
        whiteboardSdk.settings.setDrawingRecognitionEnabled(!isCurrentlySelected)
    }

    fun onGlobalEraserClicked(clickedButton: View) {
        this.eraseWith(clickedButton)

        // The button with id p7 is reported as AllDrawings; any other button is reported as
        // DrawingsAndImages.
        val keys = if (clickedButton.id == R.id.p7)
            AnalyticsParametersKeys.AllDrawings
        else
            AnalyticsParametersKeys.DrawingsAndImages

        AnalyticsUtility.getInstance().notifyEraserUsed(keys)
    }

    fun eraseWith(clickedButton: View) {
        this.highlightEraserButton(clickedButton)
        this.projectEditor.setTool(ProjectEditionTool.GlobalEraser)

        // Id p7 and any unknown id erase only drawings; id ea erases everything.
        val eraseOnlyDrawings = when (clickedButton.id) {
            R.id.p7 -> true
            R.id.ea -> false
            else -> true
        }

        this.toolsConfigurator.setEraseOnlyDrawings(eraseOnlyDrawings)
    }

    private fun setUpTooltips(context: Context) {
        val binding = binding
        TooltipCompat.setTooltip(binding.penButton, context.getString(R.string.h7))
        TooltipCompat.setTooltip(binding.pencilButton, context.getString(R.string.i7))
        TooltipCompat.setTooltip(binding.penWidthButton, context.getString(R.string.r7))
        TooltipCompat.setTooltip(binding.pencilHardnessButton, context.getString(R.string.j7))
        TooltipCompat.setTooltip(binding.highlighterButton, context.getString(R.string.mg))
        TooltipCompat.setTooltip(binding.drawFillButton, context.getString(R.string.g7))
        TooltipCompat.setTooltip(binding.acceptDrawingButton, context.getString(R.string.f7))
        TooltipCompat.setTooltip(binding.localEraserButton, context.getString(R.string.m7))
        TooltipCompat.setTooltip(binding.eraseDrawingsButton, context.getString(R.string.k7))
        TooltipCompat.setTooltip(binding.eraseAllButton, context.getString(R.string.l7))
        TooltipCompat.setTooltip(binding.shapeToolButton, context.getString(R.string.q7))
        TooltipCompat.setTooltip(binding.shapeSettingsButton, context.getString(R.string.Jf))
        TooltipCompat.setTooltip(binding.rulerButton, context.getString(R.string.o7))
        TooltipCompat.setTooltip(binding.setsquareButton, context.getString(R.string.p7))
        TooltipCompat.setTooltip(binding.protractorButton, context.getString(R.string.n7))
        TooltipCompat.setTooltip(binding.compassButton, context.getString(R.string.e7))
        TooltipCompat.setTooltip(binding.cutOutRectButton, context.getString(R.string.Yb))
        TooltipCompat.setTooltip(binding.cutOutFreeButton, context.getString(R.string.Zb))
        TooltipCompat.setTooltip(binding.cutOutKnifeButton, context.getString(R.string.ac))
        TooltipCompat.setTooltip(binding.drawingRecognitionButton, context.getString(R.string.Gf))
    }

    /**
     * Tapping the selected button opens the color picker, at most one at a time. Tapping another
     * one selects it, stores the selection, applies its colors to the tool and pushes app colors.
     * Both paths then notify colorPickerListener.
     */
    fun onColorButtonClicked(
        clickedButton: ColorPickerButton,
        sendAnalytics: Boolean,
        toolType: EditorToolType? = currentTool,
    ) {
        if (clickedButton.isSelected) {
            if (colorPickerDialog == null) {
                val dialog = config.colorPickerDialog

                dialog.setDismissListener { _ ->
                    this.colorPickerDialog = null
                }

                // The dialog comes from the configuration and learns this toolbar's id before it
                // is shown.
                dialog.setToolIndex(toolbarId)
                showDialog(dialog, clickedButton)

                dialog.setToolAndColors(
                    toolType,
                    clickedButton.colorFill,
                    clickedButton.colorStroke
                )

                // Each color the picker reports is sent to the tool type it names, and then the
                // app colors are published again.
                dialog.setButtonListener { _, _, strokeColor, fillColor, type ->
                    applyToolColors(type, strokeColor, fillColor)
                    pushAppColors()
                }

                this.colorPickerDialog = dialog
            }
        } else {
            // The button selection and the stored color data must both move, or the next
            // refreshColors would restore the old button.
            this.selectColorButton(clickedButton)
            this.updateSelectedColorButton(clickedButton)

            this.applyToolColors(
                toolType = toolType,
                strokeColor = clickedButton.colorStroke,
                fillColor = clickedButton.colorFill
            )

            this.pushAppColors()

            if (sendAnalytics) {
                // The index reported is 1-based, so the first button reports 1.
                AnalyticsUtility.getInstance().notifyColorChangedAtIndex(
                    AnalyticsColorChangeType.PredefinedToolbar,
                    AnalyticsColorChangeToolType.fromEditorToolType(
                        toolType,
                        true
                    ),
                    colorPickerButtons.indexOf(clickedButton) + 1
                )
            }
        }

        this.colorPickerListener?.onColorChanged(
            toolbarId,
            false,
            clickedButton.colorStroke,
            clickedButton.colorFill,
            toolType,
        )
    }

    companion object {}

    /**
     * Slides the bar toward the side with more free room by exactly the width the dialog lacks,
     * then clamps. It asks the dialog to reposition only if the whole-pixel translation changed.
     */
    override fun onPositionFail(failedDialog: BaseDialog, required: Rect): BaseDialog.IPositionFailListener.Action {
        val root = binding.root

        val offset =
            root.translationX.toInt()

        // Free space to the right of the bar inside drawingRect.
        val rightBorder =
            drawingRect.right - offset - root.width

        val leftBorder =
            if (!WorkspaceUtility.isOne(this.toolbarId))
                offset - drawingRect.left
            else
                drawingRect.left - offset

        // Example: rectangle 0 to 1200, bar 100 wide at 300 leaves 800 on the right and 300 on the
        // left; a required width of 900 lacks 100, so the bar moves to 200.
        if (rightBorder > leftBorder) {
            val excessWidth = required.width() - rightBorder

            root.translationX =
                (root.translationX - excessWidth)
        } else {
            val excessWidth = required.width() - leftBorder

            root.translationX =
                (root.translationX + excessWidth)
        }

        // Clamping may undo the shift, which then yields None.
        this.clampPosition()

        val newTranslation =
            root.translationX.toInt()

        return if (offset != newTranslation) {
            BaseDialog.IPositionFailListener.Action.Reposition
        } else {
            BaseDialog.IPositionFailListener.Action.None
        }
    }

}
