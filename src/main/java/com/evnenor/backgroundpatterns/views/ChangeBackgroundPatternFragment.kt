/*
 * Hosts the screen for choosing a slide background pattern and the colors used for the background
 * and its pattern, and sends each choice to a shared view model. Taps on pattern tiles, palette
 * buttons, palette swatches and hardware keys all become updateTemplate calls on that view model.
 * The view model's template metadata stream drives the screen back: it marks the matching pattern
 * tile and repaints the preview drawable. The palette strip switches between a basic and an
 * extended color set. After every content or width change, the item width is recomputed from the
 * strip's measured width and the list is scrolled to the active color. The background-color toggle
 * decides whether a picked color goes to the background color or to the pattern color.
 */
package com.evnenor.backgroundpatterns.views

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.evnenor.backgroundpatterns.enums.PaletteMode
import com.evnenor.backgroundpatterns.model.TemplateAndProjectMetadata
import com.evnenor.backgroundpatterns.viewmodel.ChangeBackgroundPatternViewModel
import com.evnenor.backgroundpatterns.viewmodel.IChangeBackgroundPatternViewModel
import com.evnenor.core.types.BackgroundPattern
import com.evnenor.core.types.MCColor
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.ChangeTemplateDialogBinding
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.adapters.ColorPaletteAdapter
import com.evnenor.gui.views.ColorPaletteRecyclerView
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.utility.DeviceUtility
import com.weltaren.common.featureaccess.DeviceContext

/**
 * Listens for keys passed on by the palette strip, so the arrow keys, Tab and Enter can move
 * through colors and apply the change.
 */
class ChangeBackgroundPatternFragment : Fragment(), ColorPaletteRecyclerView.IOnDispatchKeyEventListener
{
    // Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException, so
    // every helper that touches it must only run once the view exists.
    lateinit var binding: ChangeTemplateDialogBinding

    var backgroundPreview: View? = null
    var paletteRecycler: ColorPaletteRecyclerView? = null
    var paletteAdapter: ColorPaletteAdapter? = null

    private var paletteMode: PaletteMode? = null
    private var viewModel: IChangeBackgroundPatternViewModel? = null

    private var lastKeyCode: Int? = null
    // Palette position moved by the arrow keys. -1 means key navigation has not started yet, so
    // the layout listener falls back to the template's current color instead.
    private var selectedPaletteIndex: Int = -1
    private var defaultColorRes = R.color.white_to_theme_primary_tint

    private val patternSelectors = ArrayList<View>()
    private val patternLabels = ArrayList<TextView>()
    private val colorButtons = ArrayList<View>()
    private val paletteLabels = ArrayList<TextView>()

    // Builds, on first access, an observer that forwards each metadata value to
    // applyTemplateBackground.
    private val lazyPatternSource: Lazy<Observer<TemplateAndProjectMetadata>> =
        lazy { Observer<TemplateAndProjectMetadata> { applyTemplateBackground(it) } }

    // The seven pattern tiles that are made visible only on board devices. On other devices they
    // keep the visibility set in the layout file.
    private val patternLayoutIds = arrayListOf(
        R.id.pwb_math_pattern_layout,
        R.id.pwb_music_pattern_layout,
        R.id.pwb_lined_pattern_layout,
        R.id.pwb_chinese_rice_pattern_layout,
        R.id.pwb_chinese_field_pattern_layout,
        R.id.pwb_german_writing_pattern_layout,
        R.id.pwb_german_house_pattern_layout
    )

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutForConfiguration(newConfig)
    }

    // Called from onViewCreated for the initial layout and from onConfigurationChanged for later
    // changes. A null configuration leaves the layout untouched.
    private fun updateLayoutForConfiguration(configuration: Configuration?) {
        if (configuration == null)
            return

        val buttonLayoutParams =
            binding.doneAndCancelContainer.layoutParams as RelativeLayout.LayoutParams

        val bottomLayoutParams = binding.backgroundsScroll.layoutParams as RelativeLayout.LayoutParams

        // Narrow screens (under 840dp, such as a 600dp-wide phone) stack the Done/Cancel row below
        // the backgrounds scroll, aligned to the end. Wider screens put the scroll to the end of
        // the buttons and always hide the paging arrows.
        if (configuration.screenWidthDp < 840) {
            binding.leftArrow.isVisible =
                DeviceContext.isBoardDevice()
            binding.rightArrow.isVisible =
                DeviceContext.isBoardDevice()

            buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            buttonLayoutParams.addRule(RelativeLayout.BELOW, R.id.backgrounds_scroll)
            // The edited params are assigned back so the view requests a new layout with the
            // changed rules.
            binding.doneAndCancelContainer.layoutParams = buttonLayoutParams

            bottomLayoutParams.removeRule(RelativeLayout.END_OF)
            binding.backgroundsScroll.layoutParams = bottomLayoutParams
        } else {
            binding.leftArrow.isGone = true
            binding.rightArrow.isGone = true

            buttonLayoutParams.removeRule(RelativeLayout.BELOW)
            buttonLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
            binding.doneAndCancelContainer.layoutParams = buttonLayoutParams

            bottomLayoutParams.addRule(RelativeLayout.END_OF, R.id.done_and_cancel_container)
            binding.backgroundsScroll.layoutParams = bottomLayoutParams
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        binding = ChangeTemplateDialogBinding.inflate(inflater, container, false)

        // The view model is scoped to the activity, so it outlives this fragment's view and is
        // shared with anything else that asks the same activity for it.
        val model: IChangeBackgroundPatternViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(
            ChangeBackgroundPatternViewModel::class.java
        )
        viewModel = model
        model.prepareTemplate()

        backgroundPreview = binding.colorPreview
        paletteRecycler = binding.paletteScrollview

        paletteAdapter = ColorPaletteAdapter()

        paletteRecycler?.adapter = paletteAdapter
        // Recomputes item widths whenever the strip's measured width changes, for example on first
        // layout or after rotation.
        paletteRecycler?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

            var lastLayoutWidth = -1

            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int)
            {
                val newWidth = v.width
                // A width of 0 means the strip has not been measured yet. An unchanged width is
                // skipped so that the refresh, which itself asks for a new layout, does not repeat
                // on every pass.
                if (newWidth == 0 || newWidth == lastLayoutWidth) {
                    return
                }

                lastLayoutWidth = newWidth

                val colorIndex = findPaletteIndex(getCurrentPaletteColor(isBasicPaletteChecked()))
                // Once key navigation has set an index, it is kept. Otherwise the strip scrolls to
                // the template color, e.g. index -1 with the color at index 7 scrolls to 7.
                updatePaletteWidth(selectedPaletteIndex.takeIf { it >= 0 } ?: colorIndex)
            }
        })

        // The active-color callback from the strip and the adapter's tap callback route colors the
        // same way. The second updateTemplate argument is used while the background-color toggle
        // is checked, and the third otherwise.
        paletteRecycler?.setActiveColorListener { color ->
            if (isBasicPaletteChecked()) {
                viewModel?.updateTemplate(null, MCColor(color), null)
            } else {
                viewModel?.updateTemplate(null, null, MCColor(color))
            }
        }

        paletteRecycler?.setDispatchKeyEventListener(this)

        paletteAdapter?.colorSelectedListener = { color ->
            if (isBasicPaletteChecked()) {
                viewModel?.updateTemplate(null, MCColor(color), null)
            } else {
                viewModel?.updateTemplate(null, null, MCColor(color))
            }
        }

        // Only dismisses when the parent is a DialogFragment. Embedded anywhere else, Cancel does
        // nothing.
        binding.cancel.setOnClickListener {
            (parentFragment as? DialogFragment)?.dismiss()
        }

        binding.done.setOnClickListener {
            applyBackgroundChange()
        }

        // The custom and hex buttons only move the selection and label. The palette contents are
        // left as they are.
        binding.customPalette.setOnClickListener {
            selectOnly(colorButtons, binding.customPalette)
            selectPaletteLabel(binding.customPaletteText)
        }

        // Reads the color for the current toggle before replacing the list, so the basic set
        // includes that color and the strip scrolls to it.
        binding.basicPalette.setOnClickListener {
            val color = getCurrentPaletteColor(isBasicPaletteChecked())
            showBasicPalette(color)
            updatePaletteWidth(findPaletteIndex(color))
            selectOnly(colorButtons, binding.basicPalette)
        }

        binding.extendedPalette.setOnClickListener {
            selectColorButton(binding.extendedPalette, isBasicPaletteChecked())
        }

        binding.hexPalette.setOnClickListener {
            selectOnly(colorButtons, binding.hexPalette)
            selectPaletteLabel(binding.hexPaletteText)
        }

        // Fires for both the button being checked and the one being unchecked. Only the newly
        // checked side re-scrolls the strip to its own current color.
        binding.backgroundOrPatternColorContainer.addOnButtonCheckedListener { _, _, isChecked ->
            if (isChecked) {
                val color = getCurrentPaletteColor(isBasicPaletteChecked())
                updatePaletteWidth(findPaletteIndex(color))
            }
        }

        // Each pattern tile marks itself, shows only its own label, and pushes its pattern to the
        // view model. selectPatternView repeats the same marking when the model reports a pattern.
        binding.texturePattern.setOnClickListener {
            selectOnly(patternSelectors, binding.texturePattern)
            selectPatternLabel(binding.texturePatternText)
            setBackgroundPattern(BackgroundPattern.BackgroundPatternTexture)
        }

        binding.dotsPattern.setOnClickListener {
            selectOnly(patternSelectors, binding.dotsPattern)
            selectPatternLabel(binding.dotsPatternText)
            setBackgroundPattern(BackgroundPattern.BackgroundPatternDots)
        }

        binding.gridPattern.setOnClickListener {
            selectOnly(patternSelectors, binding.gridPattern)
            selectPatternLabel(binding.gridPatternText)
            setBackgroundPattern(BackgroundPattern.BackgroundPatternGrid)
        }

        binding.horizontalLinesPattern.setOnClickListener {
            selectOnly(patternSelectors, binding.horizontalLinesPattern)
            selectPatternLabel(binding.horPatternText)
            setBackgroundPattern(BackgroundPattern.BackgroundPatternHorizontalLines)
        }

        binding.verticalLinesPattern.setOnClickListener {
            selectOnly(patternSelectors, binding.verticalLinesPattern)
            selectPatternLabel(binding.vertPatternText)
            setBackgroundPattern(BackgroundPattern.BackgroundPatternVerticalLines)
        }

        binding.nonePattern.setOnClickListener {
            selectOnly(patternSelectors, binding.nonePattern)
            selectPatternLabel(binding.nonePatternText)
            setBackgroundPattern(BackgroundPattern.BackgroundPatternNone)
        }

        binding.pwbMathPattern.setOnClickListener {
            selectOnly(patternSelectors, binding.pwbMathPattern)
            selectPatternLabel(binding.pwbMathPatternText)
            setBackgroundPattern(BackgroundPattern.BackgroundPatternPwbMath)
        }

        binding.pwbMusicPattern.setOnClickListener {
            selectOnly(patternSelectors, binding.pwbMusicPattern)
            selectPatternLabel(binding.pwbMusicPatternText)
            setBackgroundPattern(BackgroundPattern.MCBackgroundPatternPwbMusic)
        }

        binding.pwbLinedPattern.setOnClickListener {
            selectOnly(patternSelectors, binding.pwbLinedPattern)
            selectPatternLabel(binding.pwbLinedPatternText)
            setBackgroundPattern(BackgroundPattern.MCBackgroundPatternPwbLined)
        }

        binding.pwbChineseRicePattern.setOnClickListener {
            selectOnly(patternSelectors, binding.pwbChineseRicePattern)
            selectPatternLabel(binding.pwbChineseRicePatternText)
            setBackgroundPattern(BackgroundPattern.MCBackgroundPatternPwbChineseRice)
        }

        binding.pwbChineseFieldPattern.setOnClickListener {
            selectOnly(patternSelectors, binding.pwbChineseFieldPattern)
            selectPatternLabel(binding.pwbChineseFieldPatternText)
            setBackgroundPattern(BackgroundPattern.MCBackgroundPatternPwbChineseField)
        }

        binding.pwbGermanWritingPattern.setOnClickListener {
            selectOnly(patternSelectors, binding.pwbGermanWritingPattern)
            selectPatternLabel(binding.pwbGermanWritingPatternText)
            setBackgroundPattern(BackgroundPattern.MCBackgroundPatternPwbGermanWriting)
        }

        binding.pwbGermanHousePattern.setOnClickListener {
            selectOnly(patternSelectors, binding.pwbGermanHousePattern)
            selectPatternLabel(binding.pwbGermanHousePatternText)
            setBackgroundPattern(BackgroundPattern.MCBackgroundPatternPwbGermanHouse)
        }

        binding.leftArrow.setOnClickListener {
            binding.patternsScrollview.pageScroll(View.FOCUS_LEFT)
        }

        binding.rightArrow.setOnClickListener {
            binding.patternsScrollview.pageScroll(View.FOCUS_RIGHT)
        }

        // Paints any value the view model already holds straight away, then asks it to refresh so
        // a newer value arrives through the observer below.
        viewModel?.templateMetadataEvent?.value?.let { applyTemplateBackground(it) }
        viewModel?.refreshTemplateMetadata()

        // Starts with the background-color toggle checked, so picked colors go to the background
        // until the user switches.
        binding.backgroundOrPatternColorContainer.setButtonChecked(R.id.background_color, true)

        if (DeviceContext.isBoardDevice()) {
            patternLayoutIds.forEach {
                binding.root.findViewById<View>(it).visibility =
                    View.VISIBLE
            }
        }

        // Observing with viewLifecycleOwner ties the updates to this view's lifetime, so no
        // callbacks reach a destroyed binding.
        viewModel?.templateMetadataEvent?.observe(viewLifecycleOwner) {
            applyTemplateBackground(it)
        }

        // The view model signals completion through closeEvent. This is how the dialog closes
        // after applyBackgroundChange.
        viewModel?.closeEvent?.observe(viewLifecycleOwner) {
            (parentFragment as? DialogFragment)?.dismiss()
        }

        // The order of the pattern tiles here does not matter, because selectOnly and
        // selectPatternLabel compare each entry against a given view.
        patternSelectors.add(binding.texturePattern)
        patternSelectors.add(binding.dotsPattern)
        patternSelectors.add(binding.gridPattern)
        patternSelectors.add(binding.verticalLinesPattern)
        patternSelectors.add(binding.horizontalLinesPattern)
        patternSelectors.add(binding.nonePattern)
        patternSelectors.add(binding.pwbMathPattern)
        patternSelectors.add(binding.pwbMusicPattern)
        patternSelectors.add(binding.pwbLinedPattern)
        patternSelectors.add(binding.pwbChineseRicePattern)
        patternSelectors.add(binding.pwbChineseFieldPattern)
        patternSelectors.add(binding.pwbGermanWritingPattern)
        patternSelectors.add(binding.pwbGermanHousePattern)

        patternLabels.add(binding.texturePatternText)
        patternLabels.add(binding.dotsPatternText)
        patternLabels.add(binding.gridPatternText)
        patternLabels.add(binding.vertPatternText)
        patternLabels.add(binding.horPatternText)
        patternLabels.add(binding.nonePatternText)
        patternLabels.add(binding.pwbMathPatternText)
        patternLabels.add(binding.pwbMusicPatternText)
        patternLabels.add(binding.pwbLinedPatternText)
        patternLabels.add(binding.pwbChineseRicePatternText)
        patternLabels.add(binding.pwbChineseFieldPatternText)
        patternLabels.add(binding.pwbGermanWritingPatternText)
        patternLabels.add(binding.pwbGermanHousePatternText)

        colorButtons.add(binding.customPalette)
        colorButtons.add(binding.extendedPalette)
        colorButtons.add(binding.basicPalette)
        colorButtons.add(binding.hexPalette)

        paletteLabels.add(binding.customPaletteText)
        paletteLabels.add(binding.extendedPaletteText)
        paletteLabels.add(binding.basicPaletteText)
        paletteLabels.add(binding.hexPaletteText)

        // Opens in the extended palette on the template's background color, or on white when the
        // template has none.
        showExtendedPalette(getCurrentPaletteColor(true) ?: Color.WHITE)

        // The strings are parsed as HTML so any markup they contain renders. The same styled text
        // is used for the label, the container's content description and the tooltip.
        val textCustom = Html.fromHtml(getString(R.string.custom_palette), Html.FROM_HTML_MODE_LEGACY)
        binding.customPaletteText.text = textCustom
        binding.customPaletteContainer.contentDescription = textCustom
        TooltipCompat.setTooltip(binding.customPalette, textCustom)

        val textExtended = Html.fromHtml(getString(R.string.extended_palette), Html.FROM_HTML_MODE_LEGACY)
        binding.extendedPaletteText.text = textExtended
        binding.extendedPaletteContainer.contentDescription = textExtended
        TooltipCompat.setTooltip(binding.extendedPalette, textExtended)

        val textBasic = Html.fromHtml(getString(R.string.basic_palette), Html.FROM_HTML_MODE_LEGACY)
        binding.basicPaletteText.text = textBasic
        binding.basicPaletteContainer.contentDescription = textBasic
        TooltipCompat.setTooltip(binding.basicPalette, textBasic)

        val textHex = Html.fromHtml(getString(R.string.hex_palette), Html.FROM_HTML_MODE_LEGACY)
        binding.hexPaletteText.text = textHex
        binding.hexPaletteContainer.contentDescription = textHex
        TooltipCompat.setTooltip(binding.hexPalette, textHex)

        return binding.root
    }

    // onConfigurationChanged only reports later changes, so the layout for the configuration in
    // force at creation is applied here.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        updateLayoutForConfiguration(
            context?.resources?.configuration
        )
    }

    // Key-down events are handled immediately and remembered. A key-up only clears that memory, so
    // one press is not handled twice.
    override fun onDispatchKeyEvent(event: KeyEvent)
    {
        if (event.action == KeyEvent.ACTION_DOWN) {
            lastKeyCode = event.keyCode

            handleKeyEvent(event)
        } else if (event.action == KeyEvent.ACTION_UP) {
            // A key-up without a preceding key-down is still handled once
            if (lastKeyCode == null) {
                handleKeyEvent(event)
            }

            lastKeyCode = null
        }
    }

    // Moves the palette position, toggles the palette set, or applies the change. Other key codes
    // are ignored.
    private fun handleKeyEvent(event: KeyEvent) {
        when (event.keyCode) {
            // Right arrow and Tab step one swatch forward with a smooth scroll. For example, index
            // 3 becomes 4.
            KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_TAB -> {
                selectedPaletteIndex++
                scrollPaletteTo(selectedPaletteIndex, true)
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                selectedPaletteIndex--
                scrollPaletteTo(selectedPaletteIndex, true)
            }

            // Up and Down both flip between the two palette sets. The current color is carried
            // over, and the strip jumps to its index in the new set.
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (paletteMode == PaletteMode.Basic) {
                    val color = getCurrentPaletteColor(isBasicPaletteChecked())

                    showExtendedPalette(getCurrentPaletteColor(isBasicPaletteChecked()))
                    updatePaletteWidth(findPaletteIndex(color))
                } else if (paletteMode == PaletteMode.Extended) {
                    val color = getCurrentPaletteColor(isBasicPaletteChecked())

                    showBasicPalette(getCurrentPaletteColor(isBasicPaletteChecked()))
                    updatePaletteWidth(findPaletteIndex(color))
                }
            }

            KeyEvent.KEYCODE_ENTER -> applyBackgroundChange()
        }

    }

    // Spreads the strip's width evenly across the swatches but never below the adapter's minimum.
    // For example, 1000px over 20 colors gives 50px, and a 60px minimum raises that to 60px.
    fun updatePaletteWidth(position: Int?) {
        if (paletteAdapter != null && paletteRecycler != null) {
            val layoutMeasuredWidth = paletteRecycler!!.width
            val relativeItemWidth =
                layoutMeasuredWidth / paletteAdapter!!.colors.size
            paletteAdapter!!.itemWidth = relativeItemWidth.coerceAtLeast(
                paletteAdapter!!.minItemWidth
            )
            // The full refresh is needed because every item's width changes at once.
            paletteAdapter!!.notifyDataSetChanged()
            scrollPaletteTo(position!!, false)
        }
    }

    // A smooth scroll animates, as for key navigation. A non-smooth scroll jumps, as after the
    // palette content or width is rebuilt.
    private fun scrollPaletteTo(position: Int, smooth: Boolean)
    {
        if (!smooth) {
            paletteRecycler?.scrollToPosition(position)

            return
        }

        paletteRecycler?.smoothScrollToPosition(position)
    }

    // Reports the background-color toggle rather than a palette button. true means colors target
    // the template's background color, and false means the pattern color.
    private fun isBasicPaletteChecked(): Boolean = binding.backgroundColor.isChecked

    // Reads the slide index list and the project-template flag from the fragment arguments,
    // defaulting to an empty list and false. The list is copied into a new ArrayList before being
    // passed on.
    internal fun applyBackgroundChange()
    {
        viewModel?.applyToSlides(
            ArrayList(arguments?.getIntegerArrayList("SlideIndexes") ?: emptyList()),
            arguments?.getBoolean("ChangeProjectTemplate") ?: false
        )

        // The loading state is shown after the apply request. The dialog closes later, when
        // closeEvent fires.
        viewModel?.showLoading()
    }

    // Rebuilds the extended palette around the color of the given target, resizes it, scrolls to
    // that color, and marks v as the only selected palette button.
    private fun selectColorButton(v: View, isTransparent: Boolean)
    {
        val color = getCurrentPaletteColor(isTransparent)
        showExtendedPalette(color)
        updatePaletteWidth(findPaletteIndex(color))

        selectOnly(colorButtons, v)
    }

    // Returns 0 when there is no adapter. A null color, or one missing from the list, falls back
    // to the position of ColorPaletteAdapter.DEFAULT_COLOR.
    private fun findPaletteIndex(color: Int?): Int
    {
        var index = 0

        if (paletteAdapter != null) {
            index = if (color != null) paletteAdapter!!.colors.indexOf(color) else paletteAdapter!!.colors.indexOf(ColorPaletteAdapter.DEFAULT_COLOR)

            if (index < 0) {
                index = paletteAdapter!!.colors.indexOf(ColorPaletteAdapter.DEFAULT_COLOR)
            }
        }

        return index
    }

    // Reads the latest metadata held by the view model without observing it. true returns the
    // template's background color, false its pattern color, and null if the metadata, the template
    // or that color is missing.
    private fun getCurrentPaletteColor(isBackgroundType: Boolean): Int?
    {
        val data = viewModel?.templateMetadataEvent?.value

        if (data != null) {
            val template = data.template

            if (isBackgroundType) {
                val backgroundColor = template?.backgroundColor
                if (backgroundColor != null) {
                    return backgroundColor.mColor
                }
            } else {
                val backgroundPatternColor = template?.backgroundPatternColor
                if (backgroundPatternColor != null) {
                    return backgroundPatternColor.mColor
                }

            }
        }

        return null
    }

    // Skips everything when the template is null. The preview is repainted only when project
    // metadata is present too.
    private fun applyTemplateBackground(data: TemplateAndProjectMetadata)
    {
        val template = data.template

        if (template != null) {
            selectPatternView(template.backgroundPattern)

            val metadata = data.metadata

            if (metadata != null)
            {
                // If the fragment has no context, the let yields null and the preview's background
                // is cleared.
                backgroundPreview?.background = context?.let {
                    BackgroundPatternDrawable(it, template, metadata, null, false)
                }
            }
        }

    }

    // Mirrors the tile click handlers but never calls setBackgroundPattern, so showing the model's
    // state does not send it back as a new change.
    private fun selectPatternView(pattern: BackgroundPattern)
    {
        when(pattern)
        {
            BackgroundPattern.BackgroundPatternTexture ->
            {
                selectOnly(patternSelectors, binding.texturePattern)
                selectPatternLabel(binding.texturePatternText)
            }
            BackgroundPattern.BackgroundPatternDots ->
            {
                selectOnly(patternSelectors, binding.dotsPattern)
                selectPatternLabel(binding.dotsPatternText)
            }
            BackgroundPattern.BackgroundPatternGrid ->
            {
                selectOnly(patternSelectors, binding.gridPattern)
                selectPatternLabel(binding.gridPatternText)
            }
            BackgroundPattern.BackgroundPatternVerticalLines ->
            {
                selectOnly(patternSelectors, binding.verticalLinesPattern)
                selectPatternLabel(binding.vertPatternText)
            }
            BackgroundPattern.BackgroundPatternHorizontalLines ->
            {
                selectOnly(patternSelectors, binding.horizontalLinesPattern)
                selectPatternLabel(binding.horPatternText)
            }
            BackgroundPattern.BackgroundPatternNone ->
            {
                selectOnly(patternSelectors, binding.nonePattern)
                selectPatternLabel(binding.nonePatternText)
            }
            BackgroundPattern.BackgroundPatternPwbMath ->
            {
                selectOnly(patternSelectors, binding.pwbMathPattern)
                selectPatternLabel(binding.pwbMathPatternText)
            }
            BackgroundPattern.MCBackgroundPatternPwbMusic ->
            {
                selectOnly(patternSelectors, binding.pwbMusicPattern)
                selectPatternLabel(binding.pwbMusicPatternText)
            }
            BackgroundPattern.MCBackgroundPatternPwbLined ->
            {
                selectOnly(patternSelectors, binding.pwbLinedPattern)
                selectPatternLabel(binding.pwbLinedPatternText)
            }
            BackgroundPattern.MCBackgroundPatternPwbChineseRice ->
            {
                selectOnly(patternSelectors, binding.pwbChineseRicePattern)
                selectPatternLabel(binding.pwbChineseRicePatternText)
            }
            BackgroundPattern.MCBackgroundPatternPwbChineseField ->
            {
                selectOnly(patternSelectors, binding.pwbChineseFieldPattern)
                selectPatternLabel(binding.pwbChineseFieldPatternText)
            }
            BackgroundPattern.MCBackgroundPatternPwbGermanWriting ->
            {
                selectOnly(patternSelectors, binding.pwbGermanWritingPattern)
                selectPatternLabel(binding.pwbGermanWritingPatternText)
            }
            BackgroundPattern.MCBackgroundPatternPwbGermanHouse ->
            {
                selectOnly(patternSelectors, binding.pwbGermanHousePattern)
                selectPatternLabel(binding.pwbGermanHousePatternText)
            }
        }
    }

    // Widths come from the standard extended item dimension, and the active swatch is drawn
    // enlarged.
    private fun showExtendedPalette(color: Int?)
    {
        paletteMode = PaletteMode.Extended

        val activeItemWidthNoPreferredSpace = resources.getDimensionPixelSize(R.dimen.extended_color_palette_item_standard_width)
        paletteAdapter?.minItemWidth = activeItemWidthNoPreferredSpace

        paletteRecycler?.setEnlargeActiveColor(true)

        // Copies the fixed extended set and appends the current color when it is absent, so
        // findPaletteIndex can always locate it. A color outside the set ends up as the last item.
        paletteAdapter?.colors =
            ArrayList(ColorPaletteAdapter.EXTENDED_COLORS).also { tempList ->
                color?.let {
                    if (!tempList.contains(it)) tempList.add(it)
                }
            }
        paletteAdapter?.notifyDataSetChanged()

        selectPaletteLabel(binding.extendedPaletteText)
    }

    private fun showBasicPalette(color: Int?)
    {
        paletteMode = PaletteMode.Basic

        // Basic swatches use twice the standard minimum width and no enlarged active swatch.
        val activeItemWidthNoPreferredSpace = resources.getDimensionPixelSize(R.dimen.extended_color_palette_item_standard_width) * 2
        paletteAdapter?.minItemWidth = activeItemWidthNoPreferredSpace

        paletteRecycler?.setEnlargeActiveColor(false)

        paletteAdapter?.colors =
            ArrayList(ColorPaletteAdapter.BASIC_COLORS).also { tempList ->
                color?.let {
                    if (!tempList.contains(it)) tempList.add(it)
                }
            }
        paletteAdapter?.notifyDataSetChanged()

        selectPaletteLabel(binding.basicPaletteText)
    }

    // Hidden labels use INVISIBLE rather than GONE, so they keep their space and the row does not
    // shift when the label changes.
    private fun selectPaletteLabel(view: TextView)
    {
        paletteLabels.forEach {
            if (it != null) {
                it.visibility = if (it == view) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    private fun selectPatternLabel(view: View)
    {
        patternLabels.forEach {
            if (it != null) {
                it.visibility = if (it == view) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    // Only the pattern is sent. Both color arguments stay null.
    private fun setBackgroundPattern(pattern: BackgroundPattern)
    {
        viewModel?.updateTemplate(pattern, null, null)
    }

    companion object
    {
        const val zeroIndex = 0

        // Compares by identity, so exactly the given view becomes selected. If the view is not in
        // the list, every entry ends up deselected.
        fun selectOnly(list: List<View>, view: View)
        {
            list.forEach {
                if (it != null) {
                    it.isSelected = it === view
                }
            }
        }
    }
}
