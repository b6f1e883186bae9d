/*
 * Shows the shape tool's settings as a popup dialog with a border-width slider and its preview
 * icon, a shadow-visibility switch and a switch-to-hand-tool switch. onCreateView builds the view
 * binding. onViewCreated then loads the stored preferences and the view model before setting up
 * each control, so the setup methods depend on both being assigned first. Each control starts from
 * the selected shape puppet when the view model finds one, and otherwise from stored preferences.
 * The dialog is the slider's change listener: a user drag updates the preview, is handed to the
 * selected puppet through an operation wrapper and is stored as the new default width, while
 * switch changes go to CheckedChangeListener instances told apart by an index.
 */
package com.evnenor.tools.shapetool.views

import listeners.CheckedChangeListener
import formatters.SliderLabelFormatter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import com.evnenor.evnenor.R
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.CustomSwitchWidget
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.BaseCustomDialog
import com.evnenor.gui.views.CustomBaseDialogLayout.ArrowPosition
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.tools.operationwrappers.propertychangeoperationwrappers.ShapeBorderPropertyChangeOperationWrapper
import com.evnenor.tools.shapetool.viewmodel.IShapeToolViewModel
import com.evnenor.tools.shapetool.viewmodel.ShapeToolViewModel
import com.google.android.material.slider.Slider

import kotlin.math.round

class ShapeSettingsDialog : BaseCustomDialog(), Slider.OnChangeListener
{
    companion object
    {
        const val DEFAULT_INT = 0
    }

    // Assigned in onViewCreated; reading it before then throws
    // UninitializedPropertyAccessException.
    lateinit var viewModel : IShapeToolViewModel
    private lateinit var appPreferences : ApplicationPreferences
    private val arrowPosition : ArrowPosition
    // Current border width: zero until onViewCreated loads the stored preference, then replaced by
    // the selected puppet's stroke width and by each user drag.
    private var borderWidth : Float = 0f

    init
    {
        // Fixed for this dialog and reported through getArrowPosition.
        this.arrowPosition = ArrowPosition.LEFT
    }

    override fun getLayoutId() : Int
    {
        return R.layout.shape_settings_dialog_layout
    }

    override fun getContentWidth() : Int
    {
        return -2
    }

    override fun getContentHeight() : Int
    {
        return -2
    }

    override fun getDefaultWidth() : Int
    {
        val attr = com.google.android.material.R.attr.colorSurface
        val context = requireContext()
        return AppThemeUtility.resolveThemeAttr(context, attr)
    }

    override fun getArrowPosition() : ArrowPosition
    {
        return arrowPosition
    }

    // Inflates the layout and binds its required child views, failing on the first missing one
    override fun onCreateView(inflater : LayoutInflater, viewGroup : ViewGroup?, savedInstanceState : Bundle?) : View?
    {
        // Inflated without a parent and not attached, so the root can be handed to the binding
        // directly.
        val view = inflater.inflate(R.layout.shape_settings_dialog_layout, null, false)
        var missingId = R.id.shadow_visible_switch
        val shadowVisibleSwitch = ViewBindings.findChildViewById<View>(view, missingId) as CustomSwitchWidget?
        if (shadowVisibleSwitch != null)
        {
            missingId = R.id.shape_border_stroke
            val shapeBorderStroke = ViewBindings.findChildViewById<View>(view, missingId) as ShapeIconView?
            if (shapeBorderStroke != null)
            {
                missingId = R.id.shape_border_text
                if (ViewBindings.findChildViewById<View>(view, missingId) as TextView? != null)
                {
                    missingId = R.id.shape_shadow_separator
                    val shapeShadowSeparator = ViewBindings.findChildViewById<View>(view, missingId) as View?
                    if (shapeShadowSeparator != null)
                    {
                        missingId = R.id.stroke_seekbar
                        val strokeSeekbar = ViewBindings.findChildViewById<View>(view, missingId) as Slider?
                        if (strokeSeekbar != null)
                        {
                            missingId = R.id.switch_to_hand_tool_switch
                            val switchToHandToolSwitch = ViewBindings.findChildViewById<View>(view, missingId) as CustomSwitchWidget?
                            if (switchToHandToolSwitch != null)
                            {
                                // The inflated root must be a LinearLayout or this cast throws;
                                // the border text view only has to exist and is not stored in the
                                // binding.
                                viewBinding = ShapeSettingsDialogLayoutBinding(view as LinearLayout, shadowVisibleSwitch,
                                    shapeBorderStroke, shapeShadowSeparator, strokeSeekbar, switchToHandToolSwitch)
                                // The binding is set before delegating, so getBinding() works from
                                // onViewCreated on.
                                return super.onCreateView(inflater, viewGroup, savedInstanceState)
                            }
                        }
                    }
                }
            }
        }
        // missingId still holds the ID of the lookup that returned null, which names the missing
        // view in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        this.appPreferences = ApplicationPreferences.getInstance()
        this.borderWidth = appPreferences.shapeToolBorderWidth
        // Scoped to this dialog rather than to the activity, unlike the view model in
        // ShapeToolChoiceDialog.
        this.viewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(ShapeToolViewModel::class.java)
        // The setup calls read appPreferences, borderWidth and viewModel, so they must stay after
        // the assignments above.
        setupBorderSlider()
        setupShadowSwitch()
        setupSwitchToHandToolSwitch()
    }

    fun getBinding() : ShapeSettingsDialogLayoutBinding
    {
        // Throws NullPointerException if called before onCreateView has set the binding.
        return viewBinding!! as ShapeSettingsDialogLayoutBinding
    }

    private fun setupBorderSlider()
    {
        viewModel.findShapePuppet()?.let {
            // Rounds to one decimal place: a stroke width of 2.46 gives round(24.6) = 25, then
            // 2.5.
            borderWidth = round(10 * it.strokeWidth) / 10
        }
        getBinding().shapeBorderStroke.setBorderWidth(borderWidth)
        // Added before setValue, so the programmatic change below reaches onValueChange with
        // fromUser false and is ignored there.
        getBinding().strokeSeekbar.addOnChangeListener(this);
        // The Material Slider rejects a value above valueTo, so the range is widened to fit a
        // wider stored or puppet width.
        if (borderWidth > getBinding().strokeSeekbar.valueTo)
        {
            getBinding().strokeSeekbar.setValueTo(borderWidth)
        }
        getBinding().strokeSeekbar.setValue(borderWidth);
        getBinding().strokeSeekbar.setLabelFormatter(SliderLabelFormatter(3));
    }

    private fun setupShadowSwitch()
    {
        val shadow = viewModel.findShapePuppet()?.getShadow()
        // Falls back to the STShadowPresence preference, true by default, when no puppet is
        // selected or it has no shadow.
        val isVisible : Boolean = shadow?.mIsVisible
            ?: ApplicationPreferences.preferences.sharedPreferences.getBoolean("STShadowPresence", true)
        // The state is set before any listener is attached, so restoring it cannot reach
        // CheckedChangeListener.
        getBinding().shadowVisibleSwitch.setCheckedQuietly(isVisible, true)
        getBinding().shadowVisibleSwitch.setOnCheckedChangeListener(CheckedChangeListener(this, 0))
    }

    private fun setupSwitchToHandToolSwitch()
    {
        // The switch shows the inverse of the STSwitchToHandTool preference, so the default of
        // true leaves it unchecked.
        val switchVisible = !ApplicationPreferences.preferences.sharedPreferences.getBoolean("STSwitchToHandTool", true)
        getBinding().switchToHandToolSwitch.setCheckedQuietly(switchVisible, true)
        getBinding().switchToHandToolSwitch.setOnCheckedChangeListener(CheckedChangeListener(this, 1))
    }

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean)
    {
        if (R.id.stroke_seekbar == slider.getId())
        {
            // Only user changes with a non-negative value are acted on; the setValue call in
            // setupBorderSlider is skipped here.
            if (value >= 0 && fromUser)
            {
                borderWidth = value
                getBinding().shapeBorderStroke.setBorderWidth(borderWidth)

                // With no puppet selected, only the preview and the stored preference change.
                viewModel.findShapePuppet()?.let {
                    ShapeBorderPropertyChangeOperationWrapper(it, borderWidth).canApply()
                }

                // Stored so that the next dialog opened without a selected puppet starts at this
                // width.
                ApplicationPreferences.getInstance().setShapeToolBorderWidth(borderWidth)
            }
        }
    }
}
