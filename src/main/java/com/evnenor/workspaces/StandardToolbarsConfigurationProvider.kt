/*
 * Holds the editing UI setup for the workspace: which features are hidden, enabled or disabled,
 * which toolbar buttons may open dialogs, the button id sets each floating tool toolbar shows, and
 * toolbar sizes read from resources. Features live in three mutable lists: the hidden one,
 * returned by getFeatureList, and an enabled and disabled pair that setFeatureEnabled moves
 * features between. Each is*Visible or is*Hidden query tests one feature on the hidden list, and
 * applyUiOptions or setFeaturesHidden change that list. Tool descriptors are built once during
 * construction, so they reflect isExpandedMode as it stood then.
 */
package com.evnenor.workspaces

import android.content.res.Resources
import com.evnenor.evnenor.R
import com.evnenor.gui.colorpicker.ColorPickerDialog
import com.evnenor.gui.views.ColorPickerButton.ColorButtonMode
import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.animationscreen.tools.EditorToolType
import com.weltaren.whiteboard.sdk.api.project.metadata.UIOptions
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool
import java.util.Objects

open class StandardToolbarsConfigurationProvider(resources: Resources) :
    IToolbarsConfigurationProvider {

    companion object {
        private val toolbarHeightResId = R.dimen.G1
        private val toolbarPaddingResId = R.dimen.K
        private val unusedDimenResId = R.dimen.F1
        /**
         * Pen toolbar used in expanded mode; the compact set below keeps seven of these ten ids,
         * dropping l7, m7 and tj.
         */
        @JvmStatic
        val fullPenToolbarIds = intArrayOf(
            R.id.pj,
            R.id.l7,
            R.id.m7,
            R.id.db,
            R.id.tj,
            R.id.yj,
            R.id.j9,
            R.id.n7,
            R.id.qp,
            R.id.mu
        )
        @JvmStatic
        val compactPenToolbarIds = intArrayOf(
            R.id.pj,
            R.id.db,
            R.id.yj,
            R.id.j9,
            R.id.n7,
            R.id.qp,
            R.id.mu
        )
        @JvmStatic
        val eraserToolbarIds = intArrayOf(R.id.pj, R.id.ye, R.id.ea, R.id.p7)
        @JvmStatic
        val mathToolbarIds = intArrayOf(R.id.On, R.id.Xo, R.id.Ha, R.id.Sl, R.id.L4)
        private val cutOutToolbarIds = intArrayOf(R.id.w5, R.id.Md)
        private val defaultToolbarIds = intArrayOf(R.id.Id, R.id.p9, R.id.Ij, R.id.Js, R.id.pp)
        /**
         * Flood fill gets an empty button set, so its descriptor carries only the color mode.
         */
        private val floodFillToolbarIds = intArrayOf()
        private val shapeToolbarIds = intArrayOf(R.id.pp, R.id.rp)
        private val recordToolbarIds = intArrayOf(R.id.rp)
        private val emptyToolbarIds = intArrayOf()
    }

    val defaultToolbarIdSet = defaultToolbarIds.toSet()
    /**
     * Starts as a copy of ProjectEditingFeature.allFeatures, and is the visible half of the pair
     * that setFeatureEnabled moves features between.
     */
    private val enabledFeatures = ArrayList(ProjectEditingFeature.allFeatures)
    private val disabledFeatures = ArrayList<ProjectEditingFeature>()
    private val hiddenFeatures = ArrayList<ProjectEditingFeature>()
    /**
     * Always empty here, so setFeatureHidden never skips a feature unless a subclass overrides
     * getLockedFeatures.
     */
    private val lockedFeatures = listOf<ProjectEditingFeature>()
    override fun getFeatureList(): ArrayList<ProjectEditingFeature> = hiddenFeatures
    open fun getLockedFeatures(): List<ProjectEditingFeature> = lockedFeatures
    /**
     * Starts as a copy of the default toolbar ids; setButtonDialogable can only add back ids from
     * that default set but may remove any id.
     */
    protected val defaultDialogableButtonIds = HashSet<Int>(defaultToolbarIdSet)
    override fun getDialogableButtonIds(): MutableSet<Int> = defaultDialogableButtonIds
    /**
     * Always the empty array, so staticButtonIds is empty.
     */
    private val toolbarIds: IntArray = emptyToolbarIds
    private val toolbarHeight = resources.getDimensionPixelSize(toolbarHeightResId)
    private val toolbarPadding = resources.getDimensionPixelSize(toolbarPaddingResId)
    /**
     * Floating height uses the padding dimension, while floating width and navigation height both
     * use the toolbar height dimension.
     */
    override val floatingHeight: Int get() = toolbarPadding
    override val floatingWidth: Int get() = toolbarHeight
    override val navigationHeight: Int get() = toolbarHeight
    override fun getToolStates(): Map<EditorToolType, FloatingToolbarStateDescriptor> = toolDescriptors

    /**
     * Read from preferences once at construction; the protected setter can change it later but
     * does not rebuild toolDescriptors.
     */
    var isExpandedMode: Boolean = ApplicationPreferences.getInstance().isPencilSupported
        protected set

    private val defaultSpacing = resources.getDimensionPixelSize(R.dimen.H0)
    /**
     * Must come after isExpandedMode is set, since createToolDescriptors reads it; an override of
     * that open method runs during this constructor, before any subclass property is initialized.
     */
    private val toolDescriptors = createToolDescriptors()
    private val toolbarSpacing = defaultSpacing
    fun getToolbarSpacing(): Int = toolbarSpacing
    override fun getAvailableFeatures() = disabledFeatures
    override fun getVisibleFeatures() = enabledFeatures
    // ControlBarController reads each is*Visible answer of IControlBarConfiguration as "hide" for
    // the control it drives: true when that control's feature is on the hidden list.
    override fun isSlideInsertionVisible() = getFeatureList().contains(ProjectEditingFeature.Microphone)
    /**
     * Tests SlideInsertion on the hidden list, while isSlideInsertionVisible above tests
     * Microphone.
     */
    override fun isMicrophoneVisible() = getFeatureList().contains(ProjectEditingFeature.SlideInsertion)

    override val staticButtonIds: IntArray get() = toolbarIds

    /**
     * Tests Recording, the same feature isRecordingHidden tests; isForwardRewindVisible below
     * tests Play.
     */
    override fun isPlayVisible() = getFeatureList().contains(ProjectEditingFeature.Recording)

    override fun isForwardRewindVisible() = getFeatureList().contains(ProjectEditingFeature.Play)

    fun isSlidesHidden() = getFeatureList().contains(ProjectEditingFeature.Slides)

    /**
     * Tests Slides, so it gives the same answer as isSlidesHidden.
     */
    override fun isRecordModeVisible() = getFeatureList().contains(ProjectEditingFeature.Slides)

    fun isRecordingHidden() = getFeatureList().contains(ProjectEditingFeature.Recording)

    override fun isCameraControlVisible() = getFeatureList().contains(ProjectEditingFeature.RecordMode)

    fun isRecordHidden() = getFeatureList().contains(ProjectEditingFeature.Record)

    override fun isInviteAndShareHidden() = getFeatureList().contains(ProjectEditingFeature.InviteAndShare)

    /**
     * The project can be edited while its name management is not among the disabled features; a
     * collaborator who may only view gets it disabled.
     */
    override fun isInEditingState() = !getAvailableFeatures().contains(ProjectEditingFeature.ProjectNameManagement)

    /**
     * With invite and share hidden only the project part is left, and the bar shrinks to a pill.
     */
    override fun isBarInPillMode() = isInviteAndShareHidden()

    /**
     * Fixed at false whatever the feature lists hold.
     */
    override fun isPageNavigationVisible() = false

    /**
     * Unlike the queries around it, this one is negated: navigation is enabled while
     * SlideNavigation is not on the hidden list.
     */
    override fun isPageNavigationEnabled() = !getFeatureList().contains(ProjectEditingFeature.SlideNavigation)

    /**
     * Tests CameraControl; isRedoVisible and isZoomVisible below test Record and ForwardRewind.
     */
    override fun isUndoVisible() = getFeatureList().contains(ProjectEditingFeature.CameraControl)

    override fun isRedoVisible() = getFeatureList().contains(ProjectEditingFeature.Record)

    override fun isZoomVisible() = getFeatureList().contains(ProjectEditingFeature.ForwardRewind)

    /**
     * Each read constructs a new ColorPickerDialog instance.
     */
    override val colorPickerDialog: ColorPickerDialog get() = ColorPickerDialog()

    override fun setButtonDialogable(buttonId: Int, dialogable: Boolean) {
        if (dialogable) {
            // Ids outside the default toolbar set are ignored, and adding an id already present
            // changes nothing because this is a set.
            if (defaultToolbarIdSet.contains(buttonId)) {
                defaultDialogableButtonIds.add(buttonId)
            }
        } else {
            defaultDialogableButtonIds.remove(buttonId)
        }
    }

    open fun setFeatureEnabled(feature: ProjectEditingFeature, enable: Boolean) {
        if (enable) {
            // Enabling puts the feature into the visible list and takes it out of the available
            // list; disabling does the reverse, which is what isInEditingState reads for
            // ProjectNameManagement.
            moveFeature(feature, getVisibleFeatures(), getAvailableFeatures())
        } else {
            moveFeature(feature, getAvailableFeatures(), getVisibleFeatures())
        }
    }

    open fun setFeatureHidden(feature: ProjectEditingFeature, hide: Boolean) {
        // Features on the locked list keep their current hidden state, and the contains check
        // keeps the hidden list free of duplicates.
        if (!getLockedFeatures().contains(feature)) {
            if (hide) {
                if (!getFeatureList().contains(feature)) {
                    getFeatureList().add(feature)
                }
            } else {
                getFeatureList().remove(feature)
            }
        }
    }

    /**
     * Each of the sixteen flags both hides and unhides, so applying options also reveals any of
     * these features hidden earlier whose flag is false.
     */
    open fun applyUiOptions(uiOptions: UIOptions) {
        setFeatureHidden(ProjectEditingFeature.DrawTool, uiOptions.hidePenTool)
        setFeatureHidden(ProjectEditingFeature.HighlighterTool, uiOptions.hideHighlighterTool)
        setFeatureHidden(ProjectEditingFeature.EraserTool, uiOptions.hideEraserTool)
        setFeatureHidden(ProjectEditingFeature.InsertTool, uiOptions.hideInsertTool)
        setFeatureHidden(ProjectEditingFeature.ShapeTool, uiOptions.hideShapeTool)
        setFeatureHidden(ProjectEditingFeature.TextTool, uiOptions.hideTextTool)
        setFeatureHidden(ProjectEditingFeature.FloodFillTool, uiOptions.hideFloodFillTool)
        setFeatureHidden(ProjectEditingFeature.CutoutTool, uiOptions.hideCutOutTool)
        setFeatureHidden(ProjectEditingFeature.LaserPointerTool, uiOptions.hidePointerTool)
        setFeatureHidden(ProjectEditingFeature.Zoom, uiOptions.hideZoomTool)
        setFeatureHidden(ProjectEditingFeature.Recording, uiOptions.hideRecording)
        setFeatureHidden(ProjectEditingFeature.Slides, uiOptions.hideSlides)
        setFeatureHidden(ProjectEditingFeature.InviteAndShare, uiOptions.hideShare)
        setFeatureHidden(ProjectEditingFeature.MathTool, uiOptions.hideMathTools)
        setFeatureHidden(ProjectEditingFeature.DrawingStylePencil, uiOptions.hidePencilTool)
        setFeatureHidden(ProjectEditingFeature.ClearCanvasTool, uiOptions.hideClearCanvasTool)
    }

    override fun setFeaturesHidden(features: Collection<ProjectEditingFeature>, hide: Boolean) {
        features.forEach {
            setFeatureHidden(it, hide)
        }
    }

    override fun setFeaturesEnabled(features: List<ProjectEditingFeature>, enable: Boolean) {
        features.forEach {
            setFeatureEnabled(it, enable)
        }
    }

    /**
     * Adds the feature to destination only if it is absent, then removes it from source; a null
     * feature adds nothing.
     */
    private fun moveFeature(
        feature: ProjectEditingFeature?,
        destination: MutableList<ProjectEditingFeature>,
        source: MutableList<ProjectEditingFeature>
    ) {
        if (feature != null && !destination.contains(feature)) {
            destination.add(feature)
        }
        source.remove(feature)
    }

    /**
     * Pen, Pencil and Highlighter share one button set chosen by isExpandedMode and differ only in
     * color mode, while the two erasers share the eraser ids with no color mode. A tool type not
     * listed here has no entry, so looking it up in getToolStates returns null.
     */
    open fun createToolDescriptors() = mapOf(
        EditorToolType.SdkEditionTool(Objects.requireNonNull(ProjectEditionTool.Pen)) to
                FloatingToolbarStateDescriptor(
                    if (isExpandedMode) fullPenToolbarIds else compactPenToolbarIds,
                    ColorButtonMode.DRAWING_PEN
                ),
        EditorToolType.SdkEditionTool(Objects.requireNonNull(ProjectEditionTool.Pencil)) to
                FloatingToolbarStateDescriptor(
                    if (isExpandedMode) fullPenToolbarIds else compactPenToolbarIds,
                    ColorButtonMode.DRAWING_PENCIL
                ),
        EditorToolType.SdkEditionTool(Objects.requireNonNull(ProjectEditionTool.Highlighter)) to
                FloatingToolbarStateDescriptor(
                    if (isExpandedMode) fullPenToolbarIds else compactPenToolbarIds,
                    ColorButtonMode.HIGHLIGHTER
                ),
        (
                EditorToolType.SdkEditionTool(Objects.requireNonNull(ProjectEditionTool.LocalEraser)) to
                        FloatingToolbarStateDescriptor(eraserToolbarIds, null)
                ),
        EditorToolType.SdkEditionTool(Objects.requireNonNull(ProjectEditionTool.GlobalEraser)) to
                FloatingToolbarStateDescriptor(eraserToolbarIds, null),
        EditorToolType.SdkEditionTool(Objects.requireNonNull(ProjectEditionTool.FloodFill)) to
                FloatingToolbarStateDescriptor(floodFillToolbarIds, ColorButtonMode.FLOODFILL),
        EditorToolType.SdkEditionTool(Objects.requireNonNull(ProjectEditionTool.Shape)) to
                FloatingToolbarStateDescriptor(shapeToolbarIds, ColorButtonMode.SHAPE),
        (EditorToolType.MathTool) to FloatingToolbarStateDescriptor(mathToolbarIds, null),
        EditorToolType.SdkEditionTool(Objects.requireNonNull(ProjectEditionTool.CutOut)) to
                FloatingToolbarStateDescriptor(cutOutToolbarIds, null),
    )

}
