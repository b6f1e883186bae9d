/*
 * Presents a popup grid of shape buttons for a whiteboard shape tool and keeps the grid in step
 * with the tool configuration in both directions. A click marks the pressed button as selected,
 * together with its fill/outline twin where it has one. It then writes a shape type, a border
 * style and two end-cap types into the injected tools configurator. An observer on the
 * configurator's store maps each distinct state back to the button or buttons to highlight, so the
 * grid also reflects changes made elsewhere. Separately, the profile view model, the workspace
 * setting and a device check decide whether the details toggle is shown, and the grid child list
 * must be filled before the store observer starts, since selection only touches views in that
 * list.
 */
package com.weltaren.animationscreen.tools.shapetool.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.get
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.ShapeToolChoiceDialogLayoutBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.portal.webservice.model.enums.UserSubscriptionPlan
import com.evnenor.userprofile.model.ProfileUpdateData
import com.evnenor.userprofile.viewmodel.UserProfileViewModel
import com.weltaren.common.featureaccess.DeviceContext
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeBorderStyle
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeEndCapType
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeType
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Dialog fragment whose binding is created in onCreateView. All view work then happens in
 * onViewCreated, in the order tooltips, view model and store observer, then click listeners.
 */
@AndroidEntryPoint
class ShapeToolChoiceDialog : Hilt_ShapeToolChoiceDialog() {

    /**
     * Receives every shape choice and exposes the store that drives the highlight. It is lateinit,
     * so reading it before injection throws.
     */
    @Inject
    lateinit var toolsConfigurator: IToolsConfigurator

    /**
     * Only its settings store is read, to get the current workspace when deciding whether the
     * details toggle is visible.
     */
    @Inject
    lateinit var sdk: IWhiteboardSdk

    /**
     * Assigned in setupViewModel from a provider scoped to the activity, so the instance is shared
     * with other users of that activity's provider. Reading it before that assignment throws.
     */
    private lateinit var userProfileViewModel: UserProfileViewModel

    /**
     * Direct children of the eight grid layouts, collected in setupViewModel. updateSelection sets
     * isSelected only on these views, so a button outside them is never marked or cleared. The
     * list is only appended to.
     */
    private val gridChildViews = ArrayList<View>()

    /**
     * Casts the base class's binding on every access. If viewBinding is null or of another type
     * the cast throws, so this is only usable while the inflated binding is set.
     */
    private val binding get() = viewBinding as ShapeToolChoiceDialogLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Stored before delegating to the superclass, so the binding is already set when the base
        // implementation runs. The layout is inflated without a parent and is not attached here.
        viewBinding = ShapeToolChoiceDialogLayoutBinding.inflate(inflater, null, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tooltips come first. The view model setup also collects the grid children and starts the
        // store observer, and click listeners are attached last.
        setupTooltips()
        setupViewModel()
        bindClickListeners()
    }

    /**
     * The content sizes itself to the grid in both directions.
     */
    override fun getContentWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getContentHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition = CustomBaseDialogLayout.ArrowPosition.LEFT

    /**
     * The default width is read from a theme attribute instead of being fixed in code.
     */
    override fun getDefaultWidth(): Int = AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o)

    /**
     * Each button gets a tooltip from a string resource. Fill/outline twins, such as button28 and
     * button29, share one resource, matching the single ShapeType that both of their clicks apply.
     */
    private fun setupTooltips() {
        TooltipCompat.setTooltip(binding.button28, getString(R.string.md))
        TooltipCompat.setTooltip(binding.button41, getString(R.string.wd))
        TooltipCompat.setTooltip(binding.button37, getString(R.string.td))
        TooltipCompat.setTooltip(binding.button44, getString(R.string.yd))

        TooltipCompat.setTooltip(binding.button26, getString(R.string.ld))
        TooltipCompat.setTooltip(binding.button21, getString(R.string.Dd))
        TooltipCompat.setTooltip(binding.button18, getString(R.string.Vc))
        TooltipCompat.setTooltip(binding.button3, getString(R.string.Sc))

        TooltipCompat.setTooltip(binding.button30, getString(R.string.nd))
        TooltipCompat.setTooltip(binding.button29, getString(R.string.md))
        TooltipCompat.setTooltip(binding.button42, getString(R.string.wd))
        TooltipCompat.setTooltip(binding.button38, getString(R.string.td))
        TooltipCompat.setTooltip(binding.button45, getString(R.string.yd))

        TooltipCompat.setTooltip(binding.button39, getString(R.string.ud))
        TooltipCompat.setTooltip(binding.button15, getString(R.string.ed))
        TooltipCompat.setTooltip(binding.button34, getString(R.string.qd))
        TooltipCompat.setTooltip(binding.button27, getString(R.string.ld))
        TooltipCompat.setTooltip(binding.button35, getString(R.string.rd))
        TooltipCompat.setTooltip(binding.button25, getString(R.string.kd))
        TooltipCompat.setTooltip(binding.button33, getString(R.string.pd))
        TooltipCompat.setTooltip(binding.button23, getString(R.string.id))
        TooltipCompat.setTooltip(binding.button22, getString(R.string.Dd))
        TooltipCompat.setTooltip(binding.button16, getString(R.string.fd))
        TooltipCompat.setTooltip(binding.button51, getString(R.string.Fd))


        TooltipCompat.setTooltip(binding.button32, getString(R.string.nd))
        TooltipCompat.setTooltip(binding.button2, getString(R.string.Rc))
        TooltipCompat.setTooltip(binding.button43, getString(R.string.xd))
        TooltipCompat.setTooltip(binding.button4, getString(R.string.Sc))
        TooltipCompat.setTooltip(binding.button5, getString(R.string.Tc))
        TooltipCompat.setTooltip(binding.button6, getString(R.string.Uc))

        TooltipCompat.setTooltip(binding.button13, getString(R.string.cd))
        TooltipCompat.setTooltip(binding.button12, getString(R.string.bd))
        TooltipCompat.setTooltip(binding.button10, getString(R.string.Zc))
        TooltipCompat.setTooltip(binding.button11, getString(R.string.ad))

        TooltipCompat.setTooltip(binding.button24, getString(R.string.jd))
        TooltipCompat.setTooltip(binding.button31, getString(R.string.od))
        TooltipCompat.setTooltip(binding.button9, getString(R.string.Yc))
        TooltipCompat.setTooltip(binding.button49, getString(R.string.Cd))
        TooltipCompat.setTooltip(binding.button46, getString(R.string.zd))

        TooltipCompat.setTooltip(binding.button8, getString(R.string.Xc))
        TooltipCompat.setTooltip(binding.button20, getString(R.string.hd))
        TooltipCompat.setTooltip(binding.button14, getString(R.string.dd))
        TooltipCompat.setTooltip(binding.button19, getString(R.string.Vc))
        TooltipCompat.setTooltip(binding.button36, getString(R.string.sd))
        TooltipCompat.setTooltip(binding.button48, getString(R.string.Bd))
        TooltipCompat.setTooltip(binding.button50, getString(R.string.Ed))
        TooltipCompat.setTooltip(binding.button17, getString(R.string.gd))
        TooltipCompat.setTooltip(binding.button40, getString(R.string.vd))

        TooltipCompat.setTooltip(binding.button1, getString(R.string.Qc))
        TooltipCompat.setTooltip(binding.button7, getString(R.string.Wc))
        TooltipCompat.setTooltip(binding.button47, getString(R.string.Ad))
    }

    /**
     * When profile data is already present, the toggle visibility is set at once without
     * animation. Otherwise refreshProfile is requested, and the observer applies the result with
     * animation when it arrives.
     */
    private fun setupViewModel() {
        val viewModelProvider = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())
        userProfileViewModel = viewModelProvider[UserProfileViewModel::class.java]
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        // LiveData also redelivers an already stored value once the view starts, which runs
        // updateSubscriptionVisibility a second time, this time animated.
        userProfileViewModel.profileData.observe(viewLifecycleOwner, ::onProfileUpdated)

        val currentProfileData = userProfileViewModel.profileData.value
        if (currentProfileData != null) {
            updateSubscriptionVisibility(animate = false)
        } else {
            userProfileViewModel.refreshProfile()
        }

        // Collection must come before setFocusOnShapeFromPreferences, because the observer calls
        // updateSelection, which only marks views already in gridChildViews.
        collectGridChildViews(binding.gridLayout1)
        collectGridChildViews(binding.gridLayout8)
        collectGridChildViews(binding.gridLayout6)
        collectGridChildViews(binding.gridLayout5)
        collectGridChildViews(binding.gridLayout7)
        collectGridChildViews(binding.gridLayout3)
        collectGridChildViews(binding.gridLayout2)
        collectGridChildViews(binding.gridLayout4)
        setFocusOnShapeFromPreferences()
    }

    /**
     * Adds only direct children, by index from 0 to childCount - 1. Views nested inside a child
     * are not added, and an empty layout adds nothing.
     */
    private fun collectGridChildViews(parentView: ViewGroup) {
        val childCount = parentView.childCount
        for (i in 0 until childCount) {
            val child = parentView[i]
            gridChildViews.add(child)
        }
    }

    /**
     * Each grid button is wired to a handler that highlights it and applies a shape state.
     * materialButton1 instead toggles the details area.
     */
    private fun bindClickListeners() {
        with(binding) {
            button28.setOnClickListener { onIsoscelesTriangleClick(it) }
            button41.setOnClickListener { onRightTriangleOutlineClick(it) }
            button37.setOnClickListener { onRectOutlineClick(it) }
            button44.setOnClickListener { onRoundedRectClick(it) }
            button26.setOnClickListener { onIsoscelesTrapezoidOutlineClick(it) }
            button21.setOnClickListener { onFivePointStarOutlineClick(it) }
            button18.setOnClickListener { onEllipseClick(it) }
            button3.setOnClickListener { onBlockArrowClick(it) }
            button30.setOnClickListener { onLineClick(it) }

            button29.setOnClickListener { onIsoscelesTriangleOutlineClick(it) }
            button42.setOnClickListener { onRightTriangleClick(it) }
            button38.setOnClickListener { onRectClick(it) }
            button45.setOnClickListener { onRoundedRectOutlineClick(it) }

            button39.setOnClickListener { onRectangularTrapezoidClick(it) }
            button15.setOnClickListener { onDiamondClick(it) }
            button34.setOnClickListener { onParallelogramClick(it) }
            button27.setOnClickListener { onIsoscelesTrapezoidClick(it) }
            button35.setOnClickListener { onPentagonClick(it) }
            button25.setOnClickListener { onHexagonClick(it) }
            button33.setOnClickListener { onOctagonClick(it) }
            button23.setOnClickListener { onFourPointStarClick(it) }
            button22.setOnClickListener { onFivePointStarClick(it) }
            button16.setOnClickListener { onEightPointStarClick(it) }
            button51.setOnClickListener { onTwelvePointStarClick(it) }

            button32.setOnClickListener { onLineOutlineClick(it) }
            button2.setOnClickListener { onSolidBorderLineArrowClick(it) }
            button43.setOnClickListener { onRoundedArrowClick(it) }
            button4.setOnClickListener { onBlockArrowOutlineClick(it) }
            button5.setOnClickListener { onCalloutArrowClick(it) }
            button6.setOnClickListener { onCalloutRadiusClick(it) }
            button13.setOnClickListener { onDashedBorderLinePlainClick(it) }
            button12.setOnClickListener { onDashedBorderLineEndArrowClick(it) }
            button10.setOnClickListener { onDashedBorderLineClick(it) }
            button11.setOnClickListener { onDashedBorderLineArrowClick(it) }

            button24.setOnClickListener { onFreeformClick(it) }
            button31.setOnClickListener { onLineChainClick(it) }
            button9.setOnClickListener { onCurveChainClick(it) }
            button49.setOnClickListener { onSquareArrowClick(it) }
            button46.setOnClickListener { onRoundedSquareArrowClick(it) }

            button8.setOnClickListener { onCrossClick(it) }
            button20.setOnClickListener { onFactoryClick(it) }
            button14.setOnClickListener { onDecoratedRectClick(it) }
            button19.setOnClickListener { onEllipseOutlineClick(it) }
            button36.setOnClickListener { onQuarterArcClick(it) }
            button48.setOnClickListener { onSpeechBubbleClick(it) }
            button50.setOnClickListener { onTickClick(it) }
            button17.setOnClickListener { onElbowConnectorClick(it) }
            button40.setOnClickListener { onRightAngleClick(it) }

            button1.setOnClickListener { onAnticlockwiseCurveClick(it) }
            button7.setOnClickListener { onClockwiseCurveClick(it) }
            button47.setOnClickListener { onSemiCircleClick(it) }

            materialButton1.setOnClickListener { onToggleDetailsClick(it) }
        }
    }

    /**
     * Handler for a fill/outline twin. Both twins are marked selected and the clicked one takes
     * focus. Both twins apply the same ShapeType with no border style and no end caps, so the
     * store cannot tell them apart, and the observer highlights the pair again.
     */
    private fun onIsoscelesTriangleClick(view: View) {
        updateSelection(listOf(view, binding.button29), view)
        applyShapeWithDefaults(ShapeType.IsoscelesTriangle)
    }

    private fun onIsoscelesTriangleOutlineClick(view: View) {
        updateSelection(listOf(view, binding.button28), view)
        applyShapeWithDefaults(ShapeType.IsoscelesTriangle)
    }

    private fun onRightTriangleClick(view: View) {
        updateSelection(listOf(view, binding.button41), view)
        applyShapeWithDefaults(ShapeType.RightTriangle)
    }

    private fun onRightTriangleOutlineClick(view: View) {
        updateSelection(listOf(view, binding.button42), view)
        applyShapeWithDefaults(ShapeType.RightTriangle)
    }

    /**
     * button38 here pairs with button37 in onRectOutlineClick. The observer's Rect branch
     * highlights both, whichever one was pressed.
     */
    private fun onRectClick(view: View) {
        updateSelection(listOf(view, binding.button37), view)
        applyShapeWithDefaults(ShapeType.Rect)
    }

    private fun onRectOutlineClick(view: View) {
        updateSelection(listOf(view, binding.button38), view)
        applyShapeWithDefaults(ShapeType.Rect)
    }

    private fun onRoundedRectClick(view: View) {
        updateSelection(listOf(view, binding.button45), view)
        applyShapeWithDefaults(ShapeType.RoundedRect)
    }

    private fun onRoundedRectOutlineClick(view: View) {
        updateSelection(listOf(view, binding.button44), view)
        applyShapeWithDefaults(ShapeType.RoundedRect)
    }

    private fun onIsoscelesTrapezoidOutlineClick(view: View) {
        updateSelection(listOf(view, binding.button27), view)
        applyShapeWithDefaults(ShapeType.IsoscelesTrapezoid)
    }

    private fun onIsoscelesTrapezoidClick(view: View) {
        updateSelection(listOf(view, binding.button26), view)
        applyShapeWithDefaults(ShapeType.IsoscelesTrapezoid)
    }

    /**
     * Handler for a single button: only this view is marked, and every other collected grid view
     * is cleared.
     */
    private fun onHexagonClick(view: View) {
        selectView(view)
        applyShapeWithDefaults(ShapeType.Hexagon)
    }

    private fun onRectangularTrapezoidClick(view: View) {
        selectView(view)
        applyShapeWithDefaults(ShapeType.RectangularTrapezoid)
    }

    private fun onParallelogramClick(view: View) {
        selectView(view)
        applyShapeWithDefaults(ShapeType.Parallelogram)
    }

    private fun onPentagonClick(view: View) {
        selectView(view)
        applyShapeWithDefaults(ShapeType.Pentagon)
    }

    private fun onDiamondClick(view: View) {
        selectView(view)
        applyShapeWithDefaults(ShapeType.Diamond)
    }

    private fun onOctagonClick(view: View) {
        selectView(view)
        applyShapeWithDefaults(ShapeType.Octagon)
    }

    /**
     * Both ellipse twins apply ShapeType.Elipse, which is the constant the observer matches to
     * highlight button18 and button19.
     */
    private fun onEllipseClick(view: View) {
        updateSelection(listOf(view, binding.button19), view)
        applyShapeWithDefaults(ShapeType.Elipse)
    }

    private fun onEllipseOutlineClick(view: View) {
        updateSelection(listOf(view, binding.button18), view)
        applyShapeWithDefaults(ShapeType.Elipse)
    }

    private fun onBlockArrowClick(view: View) {
        updateSelection(listOf(view, binding.button4), view)
        applyShapeWithDefaults(ShapeType.BlockArrow)
    }

    private fun onBlockArrowOutlineClick(view: View) {
        updateSelection(listOf(view, binding.button3), view)
        applyShapeWithDefaults(ShapeType.BlockArrow)
    }

    private fun onFivePointStarClick(view: View) {
        updateSelection(listOf(view, binding.button21), view)
        applyShapeWithDefaults(ShapeType.FivePointStar)
    }

    private fun onFivePointStarOutlineClick(view: View) {
        updateSelection(listOf(view, binding.button22), view)
        applyShapeWithDefaults(ShapeType.FivePointStar)
    }

    private fun onFourPointStarClick(view: View) {
        selectView(view)
        applyShapeWithDefaults(ShapeType.FourPointStar)
    }

    private fun onEightPointStarClick(view: View) {
        selectView(view)
        applyShapeWithDefaults(ShapeType.EightPointStar)
    }

    private fun onTwelvePointStarClick(view: View) {
        selectView(view)
        applyShapeWithDefaults(ShapeType.TwelvePointStar)
    }

    /**
     * The line twins pass an explicit Solid style instead of the default None. Because neither cap
     * is an arrow, highlightLineButton falls through to its last branch and highlights button30
     * and button32 together.
     */
    private fun onLineClick(view: View) {
        updateSelection(listOf(view, binding.button32), view)
        applyShapeState(
            ShapeType.Line,
            ShapeBorderStyle.Solid,
            ShapeEndCapType.None,
            ShapeEndCapType.None
        )
    }

    private fun onLineOutlineClick(view: View) {
        updateSelection(listOf(view, binding.button30), view)
        applyShapeState(
            ShapeType.Line,
            ShapeBorderStyle.Solid,
            ShapeEndCapType.None,
            ShapeEndCapType.None
        )
    }

    /**
     * Dashed style with an arrow only at cap A. In highlightLineButton the first two checks fail
     * because cap B is None, and the third check matches, so button10 is selected again.
     */
    private fun onDashedBorderLineClick(view: View) {
        selectView(view)
        applyShapeState(
            ShapeType.BorderLine,
            ShapeBorderStyle.Dashed,
            ShapeEndCapType.Arrow,
            ShapeEndCapType.None
        )
    }

    /**
     * Arrows at both caps. highlightLineButton tests this combination first, so the state resolves
     * to button11 rather than to button12 or button10.
     */
    private fun onDashedBorderLineArrowClick(view: View) {
        selectView(view)
        applyShapeState(
            ShapeType.BorderLine,
            ShapeBorderStyle.Dashed,
            ShapeEndCapType.Arrow,
            ShapeEndCapType.Arrow
        )
    }

    /**
     * Dashed style with no caps reaches the fourth check in highlightLineButton, which selects
     * button13.
     */
    private fun onDashedBorderLinePlainClick(view: View) {
        selectView(view)
        applyShapeState(
            ShapeType.BorderLine,
            ShapeBorderStyle.Dashed,
            ShapeEndCapType.None,
            ShapeEndCapType.None
        )
    }

    /**
     * Only cap B is an arrow, so the second check in highlightLineButton matches and selects
     * button12.
     */
    private fun onDashedBorderLineEndArrowClick(view: View) {
        selectView(view)
        applyShapeState(
            ShapeType.BorderLine,
            ShapeBorderStyle.Dashed,
            ShapeEndCapType.None,
            ShapeEndCapType.Arrow
        )
    }

    /**
     * Solid border line with an arrow at cap B. All the dashed checks fail, and the cap-B arrow
     * check selects button2. The observer also falls back to button2 for ShapeType.Arrow.
     */
    private fun onSolidBorderLineArrowClick(view: View) {
        selectView(view)
        applyShapeState(
            ShapeType.BorderLine,
            ShapeBorderStyle.Solid,
            ShapeEndCapType.None,
            ShapeEndCapType.Arrow
        )
    }

    /**
     * RoundedArrow is matched by its type in highlightArrowButton, so its caps do not affect which
     * button is highlighted, which is button43.
     */
    private fun onRoundedArrowClick(view: View) {
        selectView(view)
        applyShapeState(
            ShapeType.RoundedArrow,
            ShapeBorderStyle.Solid,
            ShapeEndCapType.None,
            ShapeEndCapType.Arrow
        )
    }

    /**
     * The two callout buttons differ only in cap A: Arrow here and Radius in onCalloutRadiusClick.
     * highlightEndCapButton reads that cap to choose button5 or button6.
     */
    private fun onCalloutArrowClick(view: View) {
        selectView(view)
        applyShapeState(
            ShapeType.Callout,
            ShapeBorderStyle.Solid,
            ShapeEndCapType.Arrow,
            ShapeEndCapType.None
        )
    }

    private fun onCalloutRadiusClick(view: View) {
        selectView(view)
        applyShapeState(
            ShapeType.Callout,
            ShapeBorderStyle.Solid,
            ShapeEndCapType.Radius,
            ShapeEndCapType.None
        )
    }

    /**
     * The arrow shapes here use the default style and caps, and highlightArrowButton maps them
     * back to their buttons by type.
     */
    private fun onSquareArrowClick(view: View) {
        selectView(view)
        applyShapeWithDefaults(ShapeType.SquareArrow)
    }

    private fun onRoundedSquareArrowClick(view: View) {
        selectView(view)
        applyShapeWithDefaults(ShapeType.RoundedSquareArrow)
    }

    /**
     * Each of the remaining single-button handlers has a one-to-one branch in the store observer
     * or in a highlight helper.
     */
    private fun onFreeformClick(view: View) {
        selectView(view)
        applyShapeWithDefaults(ShapeType.Freeform)
    }

    private fun onLineChainClick(view: View) {
        selectView(view)
        applyShapeWithDefaults(ShapeType.LineChain)
    }

    private fun onCurveChainClick(view: View) {
        selectView(view)
        applyShapeWithDefaults(ShapeType.CurveChain)
    }

    private fun onFactoryClick(view: View) {
        selectView(view)
        applyShapeWithDefaults(ShapeType.Factory)
    }

    private fun onDecoratedRectClick(view: View) {
        selectView(view)
        applyShapeWithDefaults(ShapeType.DecoratedRect)
    }

    private fun onTickClick(view: View) {
        selectView(view)
        applyShapeWithDefaults(ShapeType.Tick)
    }

    private fun onElbowConnectorClick(view: View) {
        selectView(view)
        applyShapeWithDefaults(ShapeType.ElbowConnector)
    }

    private fun onRightAngleClick(view: View) {
        selectView(view)
        applyShapeWithDefaults(ShapeType.RightAngle)
    }

    private fun onQuarterArcClick(view: View) {
        selectView(view)
        applyShapeWithDefaults(ShapeType.QuarterArc)
    }

    private fun onSemiCircleClick(view: View) {
        selectView(view)
        applyShapeWithDefaults(ShapeType.SemiCircle)
    }

    private fun onAnticlockwiseCurveClick(view: View) {
        selectView(view)
        applyShapeWithDefaults(ShapeType.AnticlockwiseCurve)
    }

    private fun onClockwiseCurveClick(view: View) {
        selectView(view)
        applyShapeWithDefaults(ShapeType.ClockwiseCurve)
    }

    private fun onCrossClick(view: View) {
        selectView(view)
        applyShapeWithDefaults(ShapeType.Cross)
    }

    private fun onSpeechBubbleClick(view: View) {
        selectView(view)
        applyShapeWithDefaults(ShapeType.SpeechBubble)
    }

    /**
     * Observes the tools configurator store and highlights the grid button or buttons that match
     * its shape state. The four fields are packed into a List<Any?>, so distinctUntilChanged
     * compares them element by element, and only a change in one of them triggers re-highlighting.
     * asLiveData with viewLifecycleOwner limits delivery to while the view is started.
     */
    private fun setFocusOnShapeFromPreferences() {
        toolsConfigurator.store.map { toolsConfiguratorState ->
            listOf(
                toolsConfiguratorState.shapeType,
                toolsConfiguratorState.shapeBorderStyle,
                toolsConfiguratorState.shapeEndCapAType,
                toolsConfiguratorState.shapeEndCapBType,
            )
        }.distinctUntilChanged().asLiveData().observe(viewLifecycleOwner) { (shapeType, shapeBorderStyle, shapeEndCapAType, shapeEndCapBType) ->
            val shapeBorderStyle = shapeBorderStyle as? ShapeBorderStyle
            // Packing into the list loses the element types, so the border style and both caps are
            // recast with as?. A value of any other type becomes null and then matches no style-
            // or cap-specific branch.
            val shapeStartCapType = shapeEndCapAType as? ShapeEndCapType
            val shapeEndCapType = shapeEndCapBType as? ShapeEndCapType

            // shapeType is still Any? and is matched by equality against ShapeType constants. A
            // type that is not listed, or null, falls to the else branch.
            when (shapeType) {
                ShapeType.IsoscelesTriangle -> {
                    updateSelectionForButtons(listOf(binding.button28, binding.button29))
                }
                ShapeType.RightTriangle -> {
                   updateSelectionForButtons(listOf(binding.button41, binding.button42))
                }
                ShapeType.Rect -> {
                    updateSelectionForButtons(listOf(binding.button37, binding.button38))
                }
                ShapeType.RoundedRect -> {
                    updateSelectionForButtons(listOf(binding.button44, binding.button45))
                }
                ShapeType.IsoscelesTrapezoid -> {
                    updateSelectionForButtons(listOf(binding.button26, binding.button27))
                }
                // Star and FivePointStar both reach the helper's fallback, which highlights the
                // five-point twins.
                ShapeType.Star,
                ShapeType.FivePointStar,
                ShapeType.FourPointStar,
                ShapeType.EightPointStar,
                ShapeType.TwelvePointStar,
                -> {
                    highlightStarButton(shapeType)
                }
                ShapeType.Elipse -> {
                    updateSelectionForButtons(listOf(binding.button18, binding.button19))
                }
                ShapeType.BlockArrow -> {
                    updateSelectionForButtons(listOf(binding.button3, binding.button4))
                }
                // Line and BorderLine share one mapping, which is decided only by border style and
                // caps. The type itself does not choose between button30/button32 and the
                // border-line buttons.
                ShapeType.Line,
                ShapeType.BorderLine,
                -> {
                    highlightLineButton(shapeBorderStyle, shapeStartCapType, shapeEndCapType)
                }
                ShapeType.RectangularTrapezoid -> selectView(binding.button39)
                ShapeType.Diamond -> selectView(binding.button15)
                ShapeType.Parallelogram -> selectView(binding.button34)
                ShapeType.Pentagon -> selectView(binding.button35)
                ShapeType.Hexagon -> selectView(binding.button25)
                ShapeType.Octagon -> selectView(binding.button33)
                // No handler here applies ShapeType.Arrow. The helper shows that type on button2.
                ShapeType.Arrow,
                ShapeType.RoundedArrow,
                ShapeType.SquareArrow,
                ShapeType.RoundedSquareArrow,
                -> {
                    highlightArrowButton(shapeType)
                }
                // If cap A is neither Arrow nor Radius, the helper changes nothing and the
                // previous highlight stays.
                ShapeType.Callout -> {
                    highlightEndCapButton(shapeStartCapType)
                }
                ShapeType.Freeform -> selectView(binding.button24)
                ShapeType.LineChain -> selectView(binding.button31)
                ShapeType.CurveChain -> selectView(binding.button9)
                ShapeType.Cross -> selectView(binding.button8)
                ShapeType.Factory -> selectView(binding.button20)
                ShapeType.DecoratedRect -> selectView(binding.button14)
                ShapeType.QuarterArc -> selectView(binding.button36)
                ShapeType.SpeechBubble -> selectView(binding.button48)
                ShapeType.Tick -> selectView(binding.button50)
                ShapeType.ElbowConnector -> selectView(binding.button17)
                ShapeType.RightAngle -> selectView(binding.button40)
                // AnticlockwiseCurve uses the helper's fallback, which is button1.
                ShapeType.AnticlockwiseCurve,
                ShapeType.ClockwiseCurve,
                ShapeType.SemiCircle,
                -> {
                    highlightCurveButton(shapeType)
                }
                else -> {
                    // Any other shape type, or null, highlights the rectangle twins.
                    updateSelectionForButtons(listOf(binding.button37, binding.button38))
                }
            }
        }
    }

    /**
     * Every caller passes only shapeType, so for these shapes the border style and both caps are
     * reset to None.
     */
    private fun applyShapeWithDefaults(
        shapeType: ShapeType,
        shapeBorderStyle: ShapeBorderStyle = ShapeBorderStyle.None,
        shapeEndCapAType: ShapeEndCapType = ShapeEndCapType.None,
        shapeEndCapBType: ShapeEndCapType = ShapeEndCapType.None,
    ) {
        applyShapeState(shapeType, shapeBorderStyle, shapeEndCapAType, shapeEndCapBType)
    }

    /**
     * Writes the four values to the configurator in a fixed order: type, border style, cap A, cap
     * B. Highlighting happens separately: the click handler marks the buttons first, and the store
     * observer marks them again when the store emits.
     */
    private fun applyShapeState(
        shapeType: ShapeType,
        shapeBorderStyle: ShapeBorderStyle,
        shapeEndCapAType: ShapeEndCapType,
        shapeEndCapBType: ShapeEndCapType,
    ) {
        toolsConfigurator.setShapeType(shapeType)
        toolsConfigurator.setShapeBorderStyle(shapeBorderStyle)
        toolsConfigurator.setShapeEndCapAType(shapeEndCapAType)
        toolsConfigurator.setShapeEndCapBType(shapeEndCapBType)
    }

    /**
     * The delivered profile is ignored. updateSubscriptionVisibility reads the current value from
     * the view model instead.
     */
    private fun onProfileUpdated(profile: ProfileUpdateData?) {
        // Skips the update when the binding is gone, since the binding getter would throw.
        if (viewBinding != null) {
            updateSubscriptionVisibility(animate = true)
        }
    }

    /**
     * Flips ratioLayout between VISIBLE and GONE and swaps the toggle's icon and text to match.
     * Any state other than VISIBLE, including INVISIBLE, opens the area.
     */
    private fun onToggleDetailsClick(view: View) {
        // This must run before the visibility change, so that ChangeBounds captures the starting
        // layout and animates the resize.
        TransitionManager.beginDelayedTransition(binding.root, ChangeBounds())

        if (binding.ratioLayout.visibility == View.VISIBLE) {
            binding.ratioLayout.visibility = View.GONE
            binding.materialButton1.setIcon(
                AppCompatResources.getDrawable(requireContext(), R.drawable.b),
            )
            binding.materialButton1.setText(R.string.If)
        } else {
            binding.ratioLayout.visibility = View.VISIBLE
            binding.materialButton1.setIcon(
                AppCompatResources.getDrawable(requireContext(), R.drawable.d),
            )
            binding.materialButton1.setText(R.string.Hf)
        }
    }

    /**
     * Shows materialButton1 only when the workspace is not Simple and either the plan is
     * INDIVIDUAL or ADVANCED or the device check passes. The workspace is read once per call from
     * the settings store's current value. Example: with no profile loaded both plan flags are
     * false, so the button shows only on a restricted device in a workspace that is not Simple.
     */
    private fun updateSubscriptionVisibility(animate: Boolean) {
        // A null profile, subscription or plan type makes the comparison false.
        val isIndividualPlan = userProfileViewModel.profileData.value?.subscription?.planType == UserSubscriptionPlan.INDIVIDUAL
        val isAdvancedPlan = userProfileViewModel.profileData.value?.subscription?.planType == UserSubscriptionPlan.ADVANCED

        // Animation is skipped for the initial setup, so the dialog opens already in its final
        // layout.
        if (animate) {
            TransitionManager.beginDelayedTransition(binding.root, ChangeBounds())
        }
        // The details toggle is hidden in the simple workspace and for users without a qualifying plan or device
        binding.materialButton1.visibility = if (
            sdk.settings.store.value.userWorkspace != UserWorkspace.Simple &&
            (
                isAdvancedPlan ||
                    isIndividualPlan ||
                    DeviceContext.isRestrictedDevice()
                )
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Marks exactly one grid view and clears all the others.
     */
    private fun selectView(view: View) {
        updateSelection(listOf(view), view)
    }

    /**
     * Sets isSelected to true for collected grid views that are in selectedViews and to false for
     * all others. Focus moves to touchedView only when the focused view is not in the selection.
     * findFocus returns null when nothing has focus, and null is not in the list, so focus moves
     * in that case too. With an empty gridChildViews nothing changes, not even focus.
     */
    private fun updateSelection(selectedViews: List<View?>, touchedView: View?) {
        gridChildViews.forEach { view ->
            view.isSelected = selectedViews.contains(view)
            // This is checked again for each child, but once touchedView gains focus it is in the
            // selection, and later iterations skip the request.
            if (selectedViews.contains(binding.root.findFocus()).not()) {
                touchedView?.requestFocus()
            }
        }
    }

    /**
     * Arrow, and any other type, falls back to button2.
     */
    private fun highlightArrowButton(shapeType: Any?) {
        when (shapeType) {
            ShapeType.RoundedArrow -> selectView(binding.button43)
            ShapeType.SquareArrow -> selectView(binding.button49)
            ShapeType.RoundedSquareArrow -> selectView(binding.button46)
            else -> selectView(binding.button2)
        }
    }

    /**
     * Any other cap, including null, leaves the selection untouched.
     */
    private fun highlightEndCapButton(shapeEndCapAType: ShapeEndCapType?) {
        when (shapeEndCapAType) {
            ShapeEndCapType.Arrow -> selectView(binding.button5)
            ShapeEndCapType.Radius -> selectView(binding.button6)
            else -> {}
        }
    }

    /**
     * ClockwiseCurve and SemiCircle have their own buttons, and anything else shows button1.
     */
    private fun highlightCurveButton(shapeType: Any?) {
        when (shapeType) {
            ShapeType.ClockwiseCurve -> selectView(binding.button7)
            ShapeType.SemiCircle -> selectView(binding.button47)
            else -> selectView(binding.button1)
        }
    }

    /**
     * Maps border style and caps to a line button. The branch order matters because the checks
     * overlap. Example: Dashed with Arrow, Arrow also satisfies the second and third checks, and
     * only its position first sends it to button11.
     */
    private fun highlightLineButton(
        shapeBorderStyle: ShapeBorderStyle?,
        shapeEndCapAType: ShapeEndCapType?,
        shapeEndCapBType: ShapeEndCapType?,
    ) {
        when {
            shapeBorderStyle == ShapeBorderStyle.Dashed &&
                shapeEndCapAType == ShapeEndCapType.Arrow &&
                shapeEndCapBType == ShapeEndCapType.Arrow
            -> {
                selectView(binding.button11)
            }
            shapeBorderStyle == ShapeBorderStyle.Dashed &&
                shapeEndCapBType == ShapeEndCapType.Arrow
            -> {
                selectView(binding.button12)
            }
            shapeBorderStyle == ShapeBorderStyle.Dashed &&
                shapeEndCapAType == ShapeEndCapType.Arrow
            -> {
                selectView(binding.button10)
            }
            shapeBorderStyle == ShapeBorderStyle.Dashed -> {
                selectView(binding.button13)
            }
            // Reached only when the style is not Dashed, for example Solid with a cap-B arrow from
            // onSolidBorderLineArrowClick.
            shapeEndCapBType == ShapeEndCapType.Arrow -> {
                selectView(binding.button2)
            }
            else -> {
                // A Solid or None style without a cap-B arrow, including the plain Line state,
                // highlights the line twins, and focus goes to button30.
                updateSelectionForButtons(listOf(binding.button30, binding.button32))
            }
        }
    }

    /**
     * FivePointStar, Star and anything else select the five-point twins.
     */
    private fun highlightStarButton(shapeType: Any?) {
        when (shapeType) {
            ShapeType.FourPointStar -> selectView(binding.button23)
            ShapeType.EightPointStar -> selectView(binding.button16)
            ShapeType.TwelvePointStar -> selectView(binding.button51)
            else -> {
                updateSelectionForButtons(listOf(binding.button21, binding.button22))
            }
        }
    }

    /**
     * The first button becomes the focus target. Callers pass two-element twin lists, and an empty
     * list would throw IndexOutOfBoundsException.
     */
    private fun updateSelectionForButtons(buttons: List<View>) {
        updateSelection(buttons, buttons[0])
    }
}
