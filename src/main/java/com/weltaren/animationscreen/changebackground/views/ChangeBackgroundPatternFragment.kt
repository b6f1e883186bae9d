/*
 * Lets the user choose a slide background pattern and its colours, previews each change through a
 * view model shared with the activity, and applies the result to the slide indexes passed in the
 * fragment arguments. Pattern buttons send a pattern type to the view model and mark the matching
 * button and label as selected. A colour palette, shown either as a basic or an extended list,
 * writes the active colour to the background or the pattern foreground, depending on the checked
 * toggle. Hex and custom colours and the pattern size are handled in separate dialogs. Keys from
 * the palette move the selection, switch palette modes or confirm. Confirm and cancel both end the
 * preview and signal the view model to reset.
 */
package com.weltaren.animationscreen.changebackground.views

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.analytics.getBackgroundPatternName
import com.evnenor.analytics.toAnalyticsBackgroundType
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.ChangeTemplateDialogBinding
import com.evnenor.gui.adapters.ColorPaletteAdapter
import com.evnenor.gui.views.ColorPaletteRecyclerView
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.color.MaterialColors
import com.evnenor.backgroundpatterns.enums.PaletteMode
import com.weltaren.animationscreen.changebackground.viewmodel.ChangeBackgroundPatternViewModel
import com.weltaren.animationscreen.changebackground.viewmodel.IChangeBackgroundPatternViewModel
import com.weltaren.common.featureaccess.DeviceContext
import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.common.getPackedInt
import com.weltaren.whiteboard.sdk.api.slides.Background
import com.weltaren.whiteboard.sdk.source.wrappers.BackgroundPatternType
import kotlin.math.max

class ChangeBackgroundPatternFragment : Fragment(),
    ColorPaletteRecyclerView.IOnDispatchKeyEventListener {

    companion object {
        /**
         * Same value as View.GONE, used by applyOrientationLayout to hide the scroll arrows.
         */
        private const val VISIBILITY_GONE = View.GONE
    }

    /**
     * Holds the key code of the last ACTION_DOWN until the matching ACTION_UP clears it back to
     * null.
     */
    private var lastKeyCode: Int? = null
    private lateinit var binding: ChangeTemplateDialogBinding
    private var optionsContainer: View? = null
    private var paletteRecyclerView: ColorPaletteRecyclerView? = null
    private var paletteAdapter: ColorPaletteAdapter? = null
    /**
     * Stays null until enterExtendedMode or enterBasicMode first runs; handleKeyCode ignores up
     * and down keys while it is null.
     */
    private var paletteMode: PaletteMode? = null
    /**
     * Colour resource for the palette labels and icons; onPaletteColorChanged changes it only
     * while the colour tab is checked.
     */
    private var defaultColorRes = R.color.f0
    /**
     * Adapter position of the last colour reported by the palette; -1 means none yet, which makes
     * the layout listener fall back to the current background's colour.
     */
    private var selectedPaletteIndex = -1

    private val viewModel: IChangeBackgroundPatternViewModel by activityViewModels<ChangeBackgroundPatternViewModel>()

    /**
     * Filled once by initViewLists in a fixed order, then used by the selection and highlight
     * helpers, which change only views they can find in these lists.
     */
    private val patternImageViews = mutableListOf<ImageView>()
    private val patternLabelViews = mutableListOf<TextView>()
    private val paletteButtonViews = mutableListOf<ImageView>()
    private val paletteLabelViews = mutableListOf<TextView>()
    /**
     * Views that setupInitialState makes visible only when DeviceContext.isNotPlayStoreTablet() is
     * true.
     */
    private val tabletOnlyViewIds = arrayListOf(
        R.id.km,
        R.id.nm,
        R.id.hm,
        R.id.Yl,
        R.id.Vl,
        R.id.em,
        R.id.bm
    )
    /**
     * Lazy, because resources can only be read once the fragment is attached; the same value is
     * the step for each arrow-driven scroll of the pattern row.
     */
    private val paletteItemSize by lazy { computeItemSpacing() }

    /**
     * Builds a new copy of the "SlideIndexes" argument on each read, and an empty list when the
     * argument or the arguments bundle is missing.
     */
    private val slideIndexes: ArrayList<Int>
        get() = ArrayList(
            arguments?.getIntegerArrayList("SlideIndexes")
                ?: ArrayList()
        )

    /**
     * Bound to the right arrow: in left-to-right layouts it scrolls forward by one item step, and
     * in right-to-left layouts it scrolls back by one.
     */
    private fun onScrollStartClick(view: View) {
        smoothScrollBy(binding.patternsScrollView, view.layoutDirection == View.LAYOUT_DIRECTION_RTL)
    }

    private fun onLinedPatternClick(view: View) {
        viewModel.setPatternType(BackgroundPatternType.PWB_Lined)
        updatePatternSelection(BackgroundPatternType.PWB_Lined)
    }

    private fun onHorizontalLinesClick(view: View) {
        viewModel.setPatternType(BackgroundPatternType.HorizontalLines)
        updatePatternSelection(BackgroundPatternType.HorizontalLines)
    }

    private fun onBackgroundColorClick(view: View) {
        applyPaletteForSelection(view, isColorTabChecked())
    }

    private fun onTextureClick(view: View) {
        viewModel.setPatternType(BackgroundPatternType.Texture)
        updatePatternSelection(BackgroundPatternType.Texture)
    }

    /**
     * Treats its argument as an adapter position. It stores that position so later layout passes
     * and arrow keys start from it, then applies the colour the adapter holds there.
     */
    private fun onPaletteColorSelected(y: Int) {
        val position = y
        val selectedColor = paletteAdapter?.getColorAt(position)
        selectedPaletteIndex = position
        onPaletteColorChanged(selectedColor)
    }

    private fun onPatternSizeClick(view: View) {
        // Opens the pattern size dialog anchored to the clicked view.
        BackgroundPatternSizeDialog.showDialog(parentFragmentManager, view)
    }

    /**
     * Called for each value the currentBackground observer emits; a null value throws here instead
     * of reaching the preview.
     */
    private fun onBackgroundPreview(background: Background?) {
        viewModel.previewBackground(background!!)
    }

    /**
     * One palette step is the item dimension plus the spacing dimension, both truncated to whole
     * pixels; for example 48px plus 8px gives a 56px scroll step.
     */
    private fun computeItemSpacing(): Int {
        val itemSize = resources.getDimension(R.dimen.d).toInt()
        return itemSize + resources.getDimension(R.dimen.c).toInt()
    }

    /**
     * Ignores the emitted value and rebuilds the extended palette for whichever tab is checked.
     */
    private fun onColorModeChanged(value: Boolean) {
        applyPaletteForSelection(binding.extendedPaletteButton, isColorTabChecked())
    }

    private fun onSolidClick(view: View) {
        viewModel.setPatternType(BackgroundPatternType.Solid)
        updatePatternSelection(BackgroundPatternType.Solid)
    }

    private fun onGermanHouseClick(view: View) {
        viewModel.setPatternType(BackgroundPatternType.PWB_GermanHouse)
        updatePatternSelection(BackgroundPatternType.PWB_GermanHouse)
    }

    private fun onChineseFieldClick(view: View) {
        viewModel.setPatternType(BackgroundPatternType.PWB_ChineseField)
        updatePatternSelection(BackgroundPatternType.PWB_ChineseField)
    }

    /**
     * Runs after the palette's width is known. It splits that width evenly over the adapter's real
     * item count and stores the result as the item width before redrawing. It then jumps to the
     * target position without animation, so the chosen colour is in view straight after a mode
     * switch or a resize.
     */
    private fun onPaletteLayoutReady(scrollTargetIndex: Int?) {
        val adapter = paletteAdapter ?: return
        val recyclerView = paletteRecyclerView ?: return
        val realCount = adapter.realItemCount
        val dynamicItemWidth = recyclerView.width / realCount
        val minItemWidth = adapter.selectedIndex
        adapter.itemWidth = max(dynamicItemWidth, minItemWidth)
        adapter.notifyDataSetChanged()
        scrollTargetIndex?.let { scrollPaletteTo(it, smoothScroll = false) }
    }

    /**
     * Order matters: the optional refresh, when opened from the sorter custom dialog, is signalled
     * first, then the preview ends, then the reset is signalled.
     */
    private fun cancelPreview() {
        if (isFromSorterCustomDialog()) {
            viewModel.signalRefresh()
        }
        viewModel.endPreviewingBackground()
        viewModel.signalReset()
    }

    /**
     * Saves and logs only when a current background exists. Close and cancelPreview still run
     * without one, so confirming always dismisses the screen and ends the preview.
     */
    private fun applyBackground() {
        val currentBackground = viewModel.currentBackground.value
        if (currentBackground != null) {
            viewModel.applyBackground(
                slideIndexes,
                currentBackground,
                shouldUpdateDefaultBackground()
            )
            // Logs the pattern type and its name only after the background has been handed to the
            // view model.
            AnalyticsUtility.notifyBackgroundSet(
                currentBackground.patternType.toAnalyticsBackgroundType(),
                getBackgroundPatternName(currentBackground.patternType)
            )
        }
        viewModel.signalClose()
        cancelPreview()
    }

    /**
     * Returns 0 when there is no adapter. If the colour is in the adapter it returns that index,
     * otherwise it returns the index of ColorPaletteAdapter.DEFAULT_COLOR.
     */
    private fun getPaletteIndexFor(color: Int?): Int {
        val adapter = paletteAdapter ?: return 0
        val safeColor = color ?: adapter.indexOfColor(ColorPaletteAdapter.DEFAULT_COLOR)
        val resolvedIndex = adapter.indexOfColor(safeColor)
        if (resolvedIndex >= 0) {
            return resolvedIndex
        }
        return adapter.indexOfColor(ColorPaletteAdapter.DEFAULT_COLOR)
    }

    /**
     * Reads the packed colour of the current background on the colour tab and its primary pattern
     * colour otherwise. It needs a current background with that colour set: a null on either path
     * throws at the non-null assertion.
     */
    private fun getDefaultSelectedColor(isBackgroundSelected: Boolean = isColorTabChecked()): Int {
        if (isBackgroundSelected) {
            return viewModel.currentBackground.value
                ?.color
                ?.let { getPackedInt(it) }!!
        }

        return viewModel.currentBackground.value
            ?.patternColorPrimary
            ?.let { getPackedInt(it) }!!
    }

    /**
     * Copies the palette and appends the extra colour only when it is non-null and absent. For
     * example, a 12-colour list and a colour not in it gives 13 entries, so the current colour can
     * always be selected.
     */
    private fun withExtraColor(colors: List<Int>, extraColor: Int?): ArrayList<Int> {
        return ArrayList<Int>(colors).apply {
            extraColor?.let { color ->
                if (!contains(color)) {
                    add(color)
                }
            }
        }
    }

    /**
     * False when the arguments or the key are missing; updateDefaultBackgroundArg rewrites this
     * same key.
     */
    private fun shouldUpdateDefaultBackground(): Boolean {
        return arguments?.getBoolean("ShouldUpdateDefaultBackground")
            ?: false
    }

    /**
     * Chooses the colour the custom and hex dialogs start from, based on the same tab check as
     * getDefaultSelectedColor.
     */
    private fun getPreviewColor(background: Background?): Color? {
        if (background == null) {
            return null
        }
        return if (isColorTabChecked()) background.color else background.patternColorPrimary
    }

    /**
     * Left and right, and Tab, move the stored palette index by one and scroll to it smoothly. Up
     * and down swap between basic and extended mode while keeping the current colour in view.
     * Enter saves the background.
     */
    private fun handleKeyCode(event: KeyEvent) {
        when (event.getKeyCode()) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // The prefix decrement changes selectedPaletteIndex before the scroll, so the
                // stored index and the scroll target stay equal.
                scrollPaletteTo(--selectedPaletteIndex, smoothScroll = true)
                return
            }

            KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_TAB -> {
                scrollPaletteTo(++selectedPaletteIndex, smoothScroll = true)
                return
            }

            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (paletteMode == PaletteMode.Basic) {
                    // The colour is read before the mode switch, and the palette is built with it
                    // as the extra colour, so getPaletteIndexFor finds it in the new list.
                    val currentBaseColor = getDefaultSelectedColor()
                    enterExtendedMode(getDefaultSelectedColor())
                    onPaletteLayoutReady(getPaletteIndexFor(currentBaseColor))
                    return
                }
                if (paletteMode == PaletteMode.Extended) {
                    val currentExtendedColor = getDefaultSelectedColor()
                    enterBasicMode(getDefaultSelectedColor())
                    onPaletteLayoutReady(getPaletteIndexFor(currentExtendedColor))
                    return
                }
                return
            }

            KeyEvent.KEYCODE_ENTER -> {
                applyBackground()
                return
            }

            else -> return
        }
    }

    /**
     * Asks the view model to reset the pattern before the listeners and the initial state are set
     * up.
     */
    private fun loadData() {
        viewModel.resetPattern()
    }

    /**
     * The positions in each list line up with each other: pattern buttons with pattern labels, and
     * palette buttons with palette labels.
     */
    private fun initViewLists() {
        patternImageViews.add(binding.textureButton)
        patternImageViews.add(binding.dotsButton)
        patternImageViews.add(binding.gridButton)
        patternImageViews.add(binding.verticalLinesButton)
        patternImageViews.add(binding.horizontalLinesButton)
        patternImageViews.add(binding.solidButton)
        patternImageViews.add(binding.mathButton)
        patternImageViews.add(binding.musicButton)
        patternImageViews.add(binding.linedButton)
        patternImageViews.add(binding.chineseRiceButton)
        patternImageViews.add(binding.chineseFieldButton)
        patternImageViews.add(binding.germanWritingButton)
        patternImageViews.add(binding.germanHouseButton)

        patternLabelViews.add(binding.textureLabel)
        patternLabelViews.add(binding.dotsLabel)
        patternLabelViews.add(binding.gridLabel)
        patternLabelViews.add(binding.verticalLinesLabel)
        patternLabelViews.add(binding.horizontalLinesLabel)
        patternLabelViews.add(binding.solidLabel)
        patternLabelViews.add(binding.mathLabel)
        patternLabelViews.add(binding.musicLabel)
        patternLabelViews.add(binding.linedLabel)
        patternLabelViews.add(binding.chineseRiceLabel)
        patternLabelViews.add(binding.chineseFieldLabel)
        patternLabelViews.add(binding.germanWritingLabel)
        patternLabelViews.add(binding.germanHouseLabel)

        paletteButtonViews.add(binding.customPaletteButton)
        paletteButtonViews.add(binding.extendedPaletteButton)
        paletteButtonViews.add(binding.basicPaletteButton)
        paletteButtonViews.add(binding.hexPaletteButton)

        paletteLabelViews.add(binding.customPaletteLabel)
        paletteLabelViews.add(binding.extendedPaletteLabel)
        paletteLabelViews.add(binding.basicPaletteLabel)
        paletteLabelViews.add(binding.hexPaletteLabel)
    }

    @Suppress("CyclomaticComplexMethod", "DEPRECATION")
    private fun setupTooltips() {
        with(binding) {
            val customPaletteTooltip = Html.fromHtml(
                getString(R.string.w3),
                Html.FROM_HTML_MODE_LEGACY
            )
            customPaletteLabel.setText(customPaletteTooltip)
            customPaletteItem.setContentDescription(customPaletteTooltip)
            TooltipCompat.setTooltip(customPaletteButton, customPaletteTooltip)

            val basicPaletteTooltip = Html.fromHtml(
                getString(R.string.I6),
                Html.FROM_HTML_MODE_LEGACY
            )
            extendedPaletteLabel.setText(basicPaletteTooltip)
            extendedPaletteItem.setContentDescription(basicPaletteTooltip)
            TooltipCompat.setTooltip(extendedPaletteButton, basicPaletteTooltip)

            val backgroundTooltip = Html.fromHtml(getString(R.string.K), Html.FROM_HTML_MODE_LEGACY)
            basicPaletteLabel.setText(backgroundTooltip)
            basicPaletteItem.setContentDescription(backgroundTooltip)
            TooltipCompat.setTooltip(basicPaletteButton, backgroundTooltip)

            val hexTooltip = Html.fromHtml(getString(R.string.B8), Html.FROM_HTML_MODE_LEGACY)
            hexPaletteLabel.setText(hexTooltip)
            hexPaletteItem.setContentDescription(hexTooltip)
            TooltipCompat.setTooltip(hexPaletteButton, hexTooltip)

            patternSizeLabel.text = getString(R.string.rb)
            patternSizeItem.setContentDescription(patternSizeLabel.text)
            TooltipCompat.setTooltip(patternSizeButton, patternSizeLabel.text)

            applyToSlidesLabel.text = getString(R.string.F)
            applyToSlidesItem.setContentDescription(applyToSlidesLabel.text)
            TooltipCompat.setTooltip(applyToSlidesButton, applyToSlidesLabel.text)
        }
    }

    /**
     * The pattern highlight is posted to the main looper instead of run now. That way it runs
     * after onCreateView has returned, when initViewLists has filled the view lists that
     * updatePatternSelection walks.
     */
    private fun setupInitialState() {
        viewModel.currentBackground.value?.patternType?.let {
            Handler(Looper.getMainLooper()).post {
                updatePatternSelection(it)
            }
        }
        // The toggle listener is already registered when this runs, so a change of checked state
        // here goes through onPatternToggled as if the user had checked it.
        binding.colorTargetToggleGroup.check(R.id.I1)
        if (DeviceContext.isNotPlayStoreTablet()) {
            for (tabletOnlyViewId in tabletOnlyViewIds) {
                // The non-null assertion throws if any of these ids is missing from the inflated
                // layout.
                binding.root.findViewById<View>(tabletOnlyViewId)!!.visibility = View.VISIBLE
            }
        }
    }

    private fun isColorTabChecked(): Boolean {
        return binding.colorTabButton.isChecked
    }

    private fun isFromSorterCustomDialog(): Boolean {
        return arguments?.getBoolean("IsFromSorterCustomDialog")
            ?: false
    }

    /**
     * The step is paletteItemSize, negated when scrolling toward the start. For example, a 56px
     * step scrolls by -56px toward the start.
     */
    private fun smoothScrollBy(scrollView: HorizontalScrollView, isScrollToStart: Boolean) {
        var horizontalDelta = paletteItemSize
        if (isScrollToStart) {
            horizontalDelta *= -1
        }
        scrollView.smoothScrollBy(horizontalDelta, 0)
    }

    /**
     * Does nothing until onCreateView has set the recycler view. Only the smooth variant animates;
     * the plain variant jumps straight to the position.
     */
    private fun scrollPaletteTo(position: Int, smoothScroll: Boolean) {
        val recyclerView = paletteRecyclerView ?: return
        if (smoothScroll) {
            recyclerView.smoothScrollToPosition(position)
            return
        }
        recyclerView.scrollToPosition(position)
    }

    /**
     * Reapplies the narrow or wide panel arrangement, because this fragment handles the new
     * configuration itself instead of being rebuilt.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyOrientationLayout(newConfig)
    }

    @Suppress("DEPRECATION", "LongMethod")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment returns the root itself at the
        // end of this method.
        binding = ChangeTemplateDialogBinding.inflate(inflater, container, false)
        val root = binding.root

        root.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        optionsContainer = binding.optionsContainer
        paletteRecyclerView = binding.colorPalette
        paletteAdapter = ColorPaletteAdapter()

        paletteRecyclerView?.adapter = paletteAdapter
        paletteRecyclerView?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            // Starts at -1, so the first layout with a non-zero width always recomputes the item
            // widths.
            private var lastWidth = -1

            override fun onLayoutChange(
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
                // Item widths depend on the palette width, so recompute them whenever it changes
                val currentWidth = v.width
                if (currentWidth != 0 && currentWidth != lastWidth) {
                    lastWidth = currentWidth
                    val currentColor = getDefaultSelectedColor()
                    val defaultIndex = getPaletteIndexFor(currentColor)
                    // A colour the user has already moved to wins over the current background's
                    // colour, so a resize does not jump back to the saved colour.
                    val targetIndex = if (selectedPaletteIndex >= 0) {
                        selectedPaletteIndex
                    } else {
                        defaultIndex
                    }
                    onPaletteLayoutReady(targetIndex)
                }
            }
        })
        // Colours reach the background only through this active-colour callback; an item click
        // below only scrolls.
        paletteRecyclerView?.setActiveColorListener { color ->
            onPaletteColorSelected(color)
        }
        paletteRecyclerView?.setDispatchKeyEventListener(this)
        // A click scrolls to the tapped item and does not apply its colour directly.
        paletteAdapter?.setOnColorClickListener { index ->
            onPaletteScrolled(index)
        }

        loadData()

        binding.cancelButton.setOnClickListener { view -> onCancelClick(view) }
        binding.confirmButton.setOnClickListener { view -> onConfirmClick(view) }
        binding.customPaletteButton.setOnClickListener { view -> onCustomPaletteClick(view) }
        binding.basicPaletteButton.setOnClickListener { view -> onBasicPaletteClick(view) }
        binding.extendedPaletteButton.setOnClickListener { view -> onBackgroundColorClick(view) }
        binding.hexPaletteButton.setOnClickListener { view -> onHexPaletteClick(view) }
        binding.patternSizeButton.setOnClickListener { view -> onPatternSizeClick(view) }
        binding.applyToSlidesButton.setOnClickListener { view -> onApplyToSlidesClick(view) }
        binding.colorTargetToggleGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
            onPatternToggled(group, checkedId, isChecked)
        }
        binding.textureButton.setOnClickListener { view -> onTextureClick(view) }
        binding.dotsButton.setOnClickListener { view -> onDotsClick(view) }
        binding.gridButton.setOnClickListener { view -> onGridClick(view) }
        binding.horizontalLinesButton.setOnClickListener { view -> onHorizontalLinesClick(view) }
        binding.verticalLinesButton.setOnClickListener { view -> onVerticalLinesClick(view) }
        binding.solidButton.setOnClickListener { view -> onSolidClick(view) }
        binding.mathButton.setOnClickListener { view -> onMathClick(view) }
        binding.musicButton.setOnClickListener { view -> onMusicClick(view) }
        binding.linedButton.setOnClickListener { view -> onLinedPatternClick(view) }
        binding.chineseRiceButton.setOnClickListener { view -> onChineseRiceClick(view) }
        binding.chineseFieldButton.setOnClickListener { view -> onChineseFieldClick(view) }
        binding.germanWritingButton.setOnClickListener { view -> onGermanWritingClick(view) }
        binding.germanHouseButton.setOnClickListener { view -> onGermanHouseClick(view) }
        binding.scrollLeftArrow.setOnClickListener { view -> onScrollEndClick(view) }
        binding.scrollRightArrow.setOnClickListener { view -> onScrollStartClick(view) }

        // Runs after all listeners are registered; the pattern highlight it posts depends on
        // initViewLists, which runs two lines later.
        setupInitialState()
        observeViewModel()
        initViewLists()

        // Uses null-safe calls here, unlike getDefaultSelectedColor, so a missing background only
        // means no extra colour is added to the palette.
        val currentColor = viewModel.currentBackground.value?.color?.let { getPackedInt(it) }
        // Needs initViewLists to have run, because the palette label highlight walks
        // paletteLabelViews.
        enterExtendedMode(currentColor)
        setupTooltips()

        return root
    }

    /**
     * Skips the scroll when the tapped index is already the selected one.
     */
    private fun onPaletteScrolled(i: Int) {
        if (i != selectedPaletteIndex) {
            scrollPaletteTo(i, smoothScroll = true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the layout for the configuration in place when the view is created;
        // onConfigurationChanged covers later changes.
        applyOrientationLayout(context?.resources?.configuration)
    }

    @Suppress("DEPRECATION")
    private fun applyOrientationLayout(newConfig: Configuration?) {
        if (newConfig == null) return
        val axLayoutParams = binding.paletteOptionsPanel.layoutParams as RelativeLayout.LayoutParams
        val gridLayoutParams = binding.patternOptionsPanel.layoutParams as RelativeLayout.LayoutParams

        if (newConfig.screenWidthDp < 840) {
            // In the narrow layout the arrows show only when DeviceContext.isNotPlayStoreTablet()
            // is true.
            binding.scrollLeftArrow.visibility =
                if (DeviceContext.isNotPlayStoreTablet()) View.VISIBLE else VISIBILITY_GONE
            binding.scrollRightArrow.visibility =
                if (DeviceContext.isNotPlayStoreTablet()) View.VISIBLE else VISIBILITY_GONE

            axLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            axLayoutParams.addRule(RelativeLayout.BELOW, R.id.N1)
            binding.paletteOptionsPanel.layoutParams = axLayoutParams

            gridLayoutParams.removeRule(RelativeLayout.END_OF)
            binding.patternOptionsPanel.layoutParams = gridLayoutParams
        } else {
            binding.scrollLeftArrow.visibility = View.GONE
            binding.scrollRightArrow.visibility = View.GONE

            axLayoutParams.removeRule(RelativeLayout.BELOW)
            axLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
            binding.paletteOptionsPanel.layoutParams = axLayoutParams

            gridLayoutParams.addRule(RelativeLayout.END_OF, R.id.T6)
            binding.patternOptionsPanel.layoutParams = gridLayoutParams
        }
    }

    /**
     * A null colour is ignored. With the background tab checked the colour goes to the pattern
     * background, and otherwise to the pattern foreground.
     */
    private fun applyColor(newColor: Int?) {
        val color = newColor ?: return
        if (binding.backgroundTabButton.isChecked) {
            viewModel.setPatternBackgroundColor(color)
            return
        }
        viewModel.setPatternForegroundColor(color)
    }

    /**
     * A down event always runs handleKeyCode and records its code. Every up event clears the
     * record, and the method returns false for every event.
     */
    override fun onDispatchKeyEvent(event: KeyEvent): Boolean {
        // A key up is handled only when its key down was not received
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            lastKeyCode = event.getKeyCode()
            handleKeyCode(event)
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            if (lastKeyCode == null) {
                handleKeyCode(event)
            }
            lastKeyCode = null
        }
        return false
    }

    @Suppress("LongMethod")
    private fun updatePatternSelection(patternType: BackgroundPatternType) {
        when (patternType) {
            BackgroundPatternType.Texture -> {
                updateSelectedView(patternImageViews, binding.textureButton)
                highlightPatternLabel(binding.textureLabel)
            }

            BackgroundPatternType.Dots -> {
                updateSelectedView(patternImageViews, binding.dotsButton)
                highlightPatternLabel(binding.dotsLabel)
            }

            BackgroundPatternType.Grid -> {
                updateSelectedView(patternImageViews, binding.gridButton)
                highlightPatternLabel(binding.gridLabel)
            }

            BackgroundPatternType.VerticalLines -> {
                updateSelectedView(patternImageViews, binding.verticalLinesButton)
                highlightPatternLabel(binding.verticalLinesLabel)
            }

            BackgroundPatternType.HorizontalLines -> {
                updateSelectedView(patternImageViews, binding.horizontalLinesButton)
                highlightPatternLabel(binding.horizontalLinesLabel)
            }

            BackgroundPatternType.Solid -> {
                updateSelectedView(patternImageViews, binding.solidButton)
                highlightPatternLabel(binding.solidLabel)
            }

            BackgroundPatternType.PWB_Math -> {
                updateSelectedView(patternImageViews, binding.mathButton)
                highlightPatternLabel(binding.mathLabel)
            }

            BackgroundPatternType.PWB_Music -> {
                updateSelectedView(patternImageViews, binding.musicButton)
                highlightPatternLabel(binding.musicLabel)
            }

            BackgroundPatternType.PWB_Lined -> {
                updateSelectedView(patternImageViews, binding.linedButton)
                highlightPatternLabel(binding.linedLabel)
            }

            BackgroundPatternType.PWB_ChineseRice -> {
                updateSelectedView(patternImageViews, binding.chineseRiceButton)
                highlightPatternLabel(binding.chineseRiceLabel)
            }

            BackgroundPatternType.PWB_ChineseField -> {
                updateSelectedView(patternImageViews, binding.chineseFieldButton)
                highlightPatternLabel(binding.chineseFieldLabel)
            }

            BackgroundPatternType.PWB_GermanWriting -> {
                updateSelectedView(patternImageViews, binding.germanWritingButton)
                highlightPatternLabel(binding.germanWritingLabel)
            }

            BackgroundPatternType.PWB_GermanHouse -> {
                updateSelectedView(patternImageViews, binding.germanHouseButton)
                highlightPatternLabel(binding.germanHouseLabel)
            }
        }
    }

    /**
     * Only the view equal to the target is selected and the others are cleared; a target missing
     * from the list clears them all.
     */
    private fun updateSelectedView(list: List<View?>, pattern: View?) {
        for (view in list) {
            view?.isSelected = view == pattern
        }
    }

    @Suppress("DEPRECATION")
    private fun enterBasicMode(extraColor: Int?) {
        paletteMode = PaletteMode.Basic
        val selectedWidth = resources.getDimensionPixelSize(R.dimen.b0) * 2
        paletteAdapter?.setItemWidth(selectedWidth)
        paletteRecyclerView?.setEnlargeActiveColor(false)
        // The base colours, plus the extra colour if it is missing, replace the adapter's
        // contents.
        paletteAdapter?.setColors(withExtraColor(ColorPaletteAdapter.BASE_COLORS, extraColor), true)
        highlightPaletteLabel(binding.basicPaletteLabel)
    }

    /**
     * Extended mode uses the single b0 width, enlarges the active colour and loads PALETTE_COLORS
     * plus the extra colour.
     */
    private fun enterExtendedMode(extraColor: Int?) {
        paletteMode = PaletteMode.Extended
        val selectedWidth = resources.getDimensionPixelSize(R.dimen.b0)
        paletteAdapter?.setItemWidth(selectedWidth)
        paletteRecyclerView?.setEnlargeActiveColor(true)
        paletteAdapter?.setColors(
            withExtraColor(ColorPaletteAdapter.PALETTE_COLORS, extraColor),
            true
        )
        highlightPaletteLabel(binding.extendedPaletteLabel)
    }

    @Suppress("DEPRECATION")
    private fun onPaletteColorChanged(newColor: Int?) {
        val color = newColor ?: return
        applyColor(color)
        if (binding.colorTabButton.isChecked) {
            defaultColorRes = if (MaterialColors.isColorLight(color)) R.color.c else R.color.f0
        }
        val newLabelColors =
            AppCompatResources.getColorStateList(requireContext(), defaultColorRes)!!
        applyLabelColors(newLabelColors)
    }

    @Suppress("DEPRECATION")
    private fun applyLabelColors(newLabelColors: ColorStateList) {
        for (view in paletteLabelViews) {
            view?.setTextColor(newLabelColors)
        }

        binding.customPaletteButton.setColorFilter(newLabelColors.getDefaultColor())
        binding.extendedPaletteButton.setColorFilter(newLabelColors.getDefaultColor())
        binding.basicPaletteButton.setColorFilter(newLabelColors.getDefaultColor())
        binding.hexPaletteButton.setColorFilter(newLabelColors.getDefaultColor())

        binding.patternSizeLabel.setTextColor(newLabelColors)
        binding.patternSizeButton.setColorFilter(newLabelColors.getDefaultColor())
    }

    /**
     * The other labels become INVISIBLE rather than GONE, so they keep their space and the row
     * does not shift when the choice changes.
     */
    private fun highlightPaletteLabel(paletteTextView: TextView) {
        for (view in paletteLabelViews) {
            view?.visibility = if (view != paletteTextView) View.INVISIBLE else View.VISIBLE
        }
    }

    private fun highlightPatternLabel(textView: View) {
        for (view in patternLabelViews) {
            view?.visibility = if (view != textView) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Reads the current colour first so basic mode can add it to its list and scroll to it.
     */
    private fun showBasicPalette(v: View) {
        val currentColor = getDefaultSelectedColor()
        enterBasicMode(currentColor)
        onPaletteLayoutReady(getPaletteIndexFor(currentColor))
        updateSelectedView(paletteButtonViews, v)
    }

    /**
     * Selection and label are updated before the dialog opens; the dialog starts from the preview
     * colour of the checked tab.
     */
    private fun showCustomPalette(v: View) {
        updateSelectedView(paletteButtonViews, v)
        highlightPaletteLabel(binding.customPaletteLabel)
        BackgroundPatternsCustomAndHexPaletteDialog.showDialog(
            parentFragmentManager, v,
            getPreviewColor(viewModel.currentBackground.value),
            PaletteMode.Custom, isColorTabChecked()
        )
    }

    /**
     * Same dialog as the custom palette, opened in hex mode; the selection and label are updated
     * after the dialog is shown.
     */
    private fun showHexPalette(v: View) {
        BackgroundPatternsCustomAndHexPaletteDialog.showDialog(
            parentFragmentManager, v,
            getPreviewColor(viewModel.currentBackground.value),
            PaletteMode.Hex, isColorTabChecked()
        )
        updateSelectedView(paletteButtonViews, v)
        highlightPaletteLabel(binding.hexPaletteLabel)
    }

    /**
     * Rebuilds the extended palette around the colour for the given target, then scrolls to it and
     * marks the given button as selected.
     */
    private fun applyPaletteForSelection(v: View, isBackgroundSelected: Boolean) {
        val currentColor = getDefaultSelectedColor(isBackgroundSelected)
        enterExtendedMode(currentColor)
        onPaletteLayoutReady(getPaletteIndexFor(currentColor))
        updateSelectedView(paletteButtonViews, v)
    }

    /**
     * Reacts only when a button becomes checked. The id I1 means background, which picks the
     * background colour as the palette's extra colour.
     */
    private fun onPatternToggled(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        if (isChecked) {
            applyPaletteForSelection(binding.extendedPaletteButton, checkedId == R.id.I1)
        }
    }

    /**
     * Does nothing when the fragment has no arguments bundle; otherwise later reads by
     * shouldUpdateDefaultBackground see the new value.
     */
    private fun updateDefaultBackgroundArg(value: Boolean) {
        arguments?.putBoolean(
            "ShouldUpdateDefaultBackground",
            value
        )
    }

    private fun onCancelClick(view: View) {
        cancelPreview()
    }

    private fun onConfirmClick(view: View) {
        applyBackground()
    }

    private fun onGermanWritingClick(view: View) {
        viewModel.setPatternType(BackgroundPatternType.PWB_GermanWriting)
        updatePatternSelection(BackgroundPatternType.PWB_GermanWriting)
    }

    /**
     * Bound to the left arrow: in left-to-right layouts it scrolls back by one item step, and in
     * right-to-left layouts it scrolls forward.
     */
    private fun onScrollEndClick(view: View) {
        smoothScrollBy(binding.patternsScrollView, view.layoutDirection == View.LAYOUT_DIRECTION_LTR)
    }

    private fun onChineseRiceClick(view: View) {
        viewModel.setPatternType(BackgroundPatternType.PWB_ChineseRice)
        updatePatternSelection(BackgroundPatternType.PWB_ChineseRice)
    }

    private fun onHexPaletteClick(view: View) {
        showHexPalette(view)
    }

    private fun onVerticalLinesClick(view: View) {
        viewModel.setPatternType(BackgroundPatternType.VerticalLines)
        updatePatternSelection(BackgroundPatternType.VerticalLines)
    }

    private fun onCustomPaletteClick(view: View) {
        showCustomPalette(view)
    }

    private fun onMathClick(view: View) {
        viewModel.setPatternType(BackgroundPatternType.PWB_Math)
        updatePatternSelection(BackgroundPatternType.PWB_Math)
    }

    private fun onDotsClick(view: View) {
        viewModel.setPatternType(BackgroundPatternType.Dots)
        updatePatternSelection(BackgroundPatternType.Dots)
    }

    private fun onBasicPaletteClick(view: View) {
        showBasicPalette(view)
    }

    private fun onMusicClick(view: View) {
        viewModel.setPatternType(BackgroundPatternType.PWB_Music)
        updatePatternSelection(BackgroundPatternType.PWB_Music)
    }

    private fun onGridClick(view: View) {
        viewModel.setPatternType(BackgroundPatternType.Grid)
        updatePatternSelection(BackgroundPatternType.Grid)
    }

    /**
     * The observers are tied to the view lifecycle, so they stop when the view is destroyed.
     */
    private fun observeViewModel() {
        viewModel.currentBackground.observe(viewLifecycleOwner) { background ->
            onBackgroundPreview(background)
        }

        // Any emission from applyEvent rebuilds the palette for the current tab; the emitted value
        // does not change the result.
        viewModel.applyEvent.observe(viewLifecycleOwner) { isDark ->
            onColorModeChanged(isDark)
        }
        // Stores the flag in the arguments, where applyBackground and the apply-to-slides dialog
        // read it later.
        viewModel.updateDefaultEvent.observe(viewLifecycleOwner) { shouldUpdateDefaultBackground ->
            updateDefaultBackgroundArg(shouldUpdateDefaultBackground)
        }
    }

    /**
     * Passes the current update-default flag so the dialog opens with it.
     */
    private fun onApplyToSlidesClick(view: View) {
        ApplyToSlidesDialog.showDialog(
            parentFragmentManager,
            view,
            shouldUpdateDefaultBackground()
        )
    }
}
