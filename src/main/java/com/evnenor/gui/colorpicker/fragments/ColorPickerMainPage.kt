/*
 * A color picker page that lets the user pick a preset or saved custom color, switch between
 * stroke and fill, and set opacity with a slider, passing each change to the attached
 * ColorPickerDialog. onCreateView inflates the layout, links the custom-colors adapter to this
 * page and dialog, fills the preset grid, then runs syncWithDialogColor and initControls in that
 * order. The dialog's active color settings are the shared state: picks write to them, and
 * syncWithDialogColor reads them back to highlight the matching swatch and set the slider. Opacity
 * is handled as a 0–255 alpha and shown as a percentage.
 */
package com.evnenor.gui.ColorPicker.fragments

import android.graphics.Color
import android.icu.text.NumberFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.GridLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnenor.analytics.AnalyticsColorChangeToolType
import com.evnenor.analytics.AnalyticsColorChangeType
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.evnenor.R
import com.evnenor.gui.colorpicker.ColorPickerCustomColorsAdapter
import com.evnenor.gui.colorpicker.ColorPickerDialog
import com.evnenor.gui.colorpicker.CustomColorsSaverRetriever
import com.evnenor.gui.ColorPicker.SliderAction
import com.evnenor.gui.colorpicker.interfaces.OnColorChangedListener
import com.evnenor.gui.colorpicker.interfaces.OnDefinedColorClickListener
import com.evnenor.gui.colorpicker.interfaces.OnEditCustomColorListener
import com.evnenor.gui.colorpicker.model.ToolColorMode
import com.evnenor.gui.views.ColorPickerDefinedColorButton
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.sources.acp.AcpColorsSettings
import com.evnenor.sources.acp.AcpContentProvider
import com.evnenor.tools.ToolsManager
import com.evnenor.tools.texttool.fragments.HeightAdjustableFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider

open class ColorPickerMainPage : HeightAdjustableFragment(), View.OnClickListener,
    Slider.OnChangeListener, OnDefinedColorClickListener, Slider.OnSliderTouchListener {
    /**
     * Handlers and syncWithDialogColor do nothing while this is null, and onCreateView copies it
     * into the adapter, so it should be set before the view is created.
     */
    var dialog: ColorPickerDialog? = null
    var customColorsAdapter = ColorPickerCustomColorsAdapter()
    /**
     * The preset swatch currently highlighted, or null when the match is a custom color or
     * nothing; kept so the old highlight can be cleared.
     */
    var selectedButton: ColorPickerDefinedColorButton? = null
    /**
     * Assigned in onCreateView; syncWithDialogColor and updateOpacityText read it, so calling them
     * before the view exists throws.
     */
    lateinit var rootView: View

    interface ColorPickerListener : OnColorChangedListener, OnEditCustomColorListener

    /**
     * Border and fill switch which part of the tool color the dialog edits, then resync so
     * swatches and slider show that part's color.
     */
    final override fun onClick(v: View) {
        val curDialog = dialog ?: return
        when (v.id) {
            R.id.border_button -> {
                curDialog.colorMode = ToolColorMode.STROKE
                (v as MaterialButton).isChecked = true
                syncWithDialogColor()
            }

            R.id.fill_button -> {
                curDialog.colorMode = ToolColorMode.FILL
                (v as MaterialButton).isChecked = true
                syncWithDialogColor()
            }

            R.id.add_custom_color -> curDialog.showPage(ColorPickerDialog.Page.COLOR_WHEEL, true)
        }
    }

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        val curDialog = dialog
        // Only user drags are forwarded, as Continue; values set in code by syncWithDialogColor
        // have fromUser false, so they are not sent back to the dialog.
        if (value >= 0 && fromUser && curDialog != null) {
            updateOpacityText(value)
            curDialog.setColorFromSlider(value.toInt(), SliderAction.Continue)
        }
    }

    final override fun onStartTrackingTouch(slider: Slider) { }

    /**
     * Sends the final position as Stop, truncated to a whole alpha: 127.6 becomes 127 for both the
     * label and the dialog.
     */
    override fun onStopTrackingTouch(slider: Slider) {
        val curDialog = dialog ?: return
        updateOpacityText(slider.value.toInt().toFloat())
        curDialog.setColorFromSlider(slider.value.toInt(), SliderAction.Stop)
    }

    /**
     * A subclass may return another layout, but it must still contain the border, fill and grid
     * views, which are looked up without a null check.
     */
    open fun getLayoutId(): Int {
        return R.layout.color_picker_main_page
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(getLayoutId(), container, false)
        // Preset swatches pass -1, which selectColor treats as a predefined pick.
        val listener = View.OnClickListener { v -> selectColor(v as ColorPickerDefinedColorButton, -1) }
        customColorsAdapter.apply {
            mainPage = this@ColorPickerMainPage
            dialog = this@ColorPickerMainPage.dialog
            colors = CustomColorsSaverRetriever.loadCustomColors(requireContext())
        }

        // Slides the custom color list in from 200 px to the right over 400 ms.
        rootView.findViewById<RecyclerView>(R.id.custom_colors_recyclerview)?.apply {
            adapter = customColorsAdapter
            translationX = 200f
            animate().translationX(0f)
                .setInterpolator(DecelerateInterpolator(3f))
                .setDuration(400)
                .start()
        }

        val definedColors = loadDefinedColors()
        val grid = rootView.findViewById<GridLayout>(R.id.defined_colors_grid)
        // Only as many buttons as there are loaded colors get a color and listener; with 8 colors
        // and 10 buttons the last two stay untouched.
        for (i in 0 until grid.childCount) {
            if (i >= definedColors.size) break
            val colorButton = grid.getChildAt(i) as ColorPickerDefinedColorButton
            colorButton.setOnClickListener(listener)
            colorButton.color = definedColors[i]
        }
        // Runs after the grid has its colors so a preset match can be found.
        syncWithDialogColor()
        initControls()
        return rootView
    }

    // position is -1 for a predefined color, otherwise the index of the custom color
    final override fun selectColor(colorButton: ColorPickerDefinedColorButton, position: Int) {
        // A preset pick moves the highlight to that button; a custom pick only clears the preset
        // highlight and leaves marking to the adapter.
        val analyticsColorChangeType = if (position == -1) {
            selectedButton?.isSelected = false
            colorButton.isSelected = true
            selectedButton = colorButton
            AnalyticsColorChangeType.PredefinedMenu
        } else {
            selectedButton?.isSelected = false
            selectedButton = null
            AnalyticsColorChangeType.CustomColorSelection
        }

        // Reports the change type and whether the stroke side is being edited, counting both
        // STROKE and STROKE_ONLY.
        dialog?.let {
            AnalyticsUtility.sendColorChangeEvent(
                analyticsColorChangeType,
                AnalyticsColorChangeToolType.from(
                    (ToolsManager.getInstance() as ToolsManager).currentTool,
                    true,
                    it.colorMode == ToolColorMode.STROKE || it.colorMode == ToolColorMode.STROKE_ONLY
                ),
                0
            )
        }
        customColorsAdapter.setSelectedPosition(position)
        val color = colorButton.color
        val curDialog = dialog
        if (curDialog != null) {
            val colorSettings = curDialog.getActiveColorSettings()
            // keep the current opacity, take only the RGB part of the picked color
            val argb = Color.argb(colorSettings.alpha, Color.red(color), Color.green(color), Color.blue(color))
            // Nothing is applied when the merged color equals the current one, so picking the same
            // swatch again, or the call from syncWithDialogColor, sends no update.
            if (argb != colorSettings.color) {
                colorSettings.updateColor(argb)
                curDialog.applyColor(argb, SliderAction.Single)
            }
        }
    }

    /**
     * Clears both selections, then compares the active color with full alpha against custom and
     * preset colors, so a half-transparent red still matches an opaque red swatch.
     */
    fun syncWithDialogColor() {
        val curDialog = dialog ?: return
        val grid = rootView.findViewById<GridLayout>(R.id.defined_colors_grid)
        val colorSettings = curDialog.getActiveColorSettings()
        val color = colorSettings.color
        val cleanColorNoAlpha = Color.argb(
            0xFF,
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )
        selectedButton?.isSelected = false
        selectedButton = null
        customColorsAdapter.setSelectedPosition(-1)
        // first select custom colors
        for (i in 0 until customColorsAdapter.colors.size) {
            if (customColorsAdapter.colors[i] == cleanColorNoAlpha) {
                customColorsAdapter.setSelectedPosition(i)
            }
        }
        // now the defined colors
        for (i in 0 until grid.childCount) {
            val colorButton = grid.getChildAt(i) as ColorPickerDefinedColorButton
            if (cleanColorNoAlpha == colorButton.color) {
                selectColor(colorButton, -1)
            }
        }
        // Setting value here has fromUser false, so onValueChange ignores it.
        rootView.findViewById<Slider>(R.id.opacity_seekbar)?.apply {
            val alpha = curDialog.getActiveColorSettings().alpha
            value = alpha.toFloat()
            updateOpacityText(alpha.toFloat())
        }
    }

    // init controls for main page
    open fun initControls() {
        rootView.findViewById<View>(R.id.add_custom_color)?.apply {
            setOnClickListener(this@ColorPickerMainPage)
            TooltipCompat.setTooltip(this, this@ColorPickerMainPage.getString(R.string.add_custom_color_content_description))
        }
        rootView.findViewById<View>(R.id.border_button).setOnClickListener(this)
        rootView.findViewById<View>(R.id.fill_button).setOnClickListener(this)

        // STROKE or FILL checks its toggle, the two *_ONLY modes hide the toggle row, and
        // STROKE_ONLY_NO_OPACITY also hides every opacity view.
        dialog?.apply {
            when (colorMode) {
                ToolColorMode.STROKE -> {
                    rootView.findViewById<MaterialButton>(R.id.border_button).isChecked = true
                }

                ToolColorMode.FILL -> {
                    rootView.findViewById<MaterialButton>(R.id.fill_button).isChecked = true
                }

                ToolColorMode.FILL_ONLY, ToolColorMode.STROKE_ONLY -> {
                    rootView.findViewById<View>(R.id.tool_color_mode_layout).visibility =
                        View.GONE
                }

                ToolColorMode.STROKE_ONLY_NO_OPACITY -> {
                    rootView.findViewById<View>(R.id.tool_color_mode_layout).visibility = View.GONE
                    rootView.findViewById<View>(R.id.opacity_separator).visibility = View.GONE
                    rootView.findViewById<View>(R.id.opacity_textview).visibility = View.GONE
                    rootView.findViewById<View>(R.id.opacity_value_textview).visibility = View.GONE
                    rootView.findViewById<View>(R.id.opacity_seekbar).visibility = View.GONE
                }

                else -> {}
            }
        }

        // Listeners are added only after syncWithDialogColor has set the starting value.
        rootView.findViewById<Slider>(R.id.opacity_seekbar)?.apply {
            addOnChangeListener(this@ColorPickerMainPage)
            addOnSliderTouchListener(this@ColorPickerMainPage)
        }
    }

    companion object {
        val definedColors = intArrayOf(
            R.color.color_picker_defined_color_1,
            R.color.color_picker_defined_color_2,
            R.color.color_picker_defined_color_3,
            R.color.color_picker_defined_color_4,
            R.color.color_picker_defined_color_5,
            R.color.color_picker_defined_color_6,
            R.color.color_picker_defined_color_7,
            R.color.color_picker_defined_color_8
        )
    }

    /**
     * Without a provider response or its colorsSettings, the eight bundled resource colors are
     * used; otherwise the provider's colors are returned, whatever their count.
     */
    open fun loadDefinedColors(): IntArray {
        val response = AcpContentProvider.getInstance().response
        val colorsSettings = response?.colorsSettings ?: return IntArray(definedColors.size)
        { requireContext().getColor(definedColors[it]) }

        return AcpColorsSettings.toColorArray(colorsSettings.colors)
    }

    /**
     * Shows alpha as a locale percent: 128 becomes 128/255 ≈ 0.502, formatted as 50%.
     */
    fun updateOpacityText(opacity: Float) {
        val nf = NumberFormat.getPercentInstance()
        rootView.findViewById<TextView>(R.id.opacity_value_textview).apply {
            text = nf.format(opacity / 255.0)
        }
    }
}
