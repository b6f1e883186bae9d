/*
 * Shows the shape tool's settings popup: a border-width slider and two switches. User edits go
 * from the slider and switches into the injected configurator or SDK settings and are also saved
 * in ApplicationPreferences. The configurator and SDK setting stores flow back into the same views
 * through LiveData tied to the view lifecycle. onViewCreated first widens the slider's range, then
 * attaches the listeners, then starts observing the stores. The second switch is shown inverted
 * from its setting.
 */
package com.weltaren.animationscreen.tools.shapetool.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import androidx.lifecycle.asLiveData
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.ShapeSettingsDialogLayoutBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.persistentparams.ApplicationPreferences
import com.google.android.material.slider.Slider
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlin.math.round
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@AndroidEntryPoint
class ShapeSettingsDialog: Hilt_ShapeSettingsDialog(), Slider.OnChangeListener {
    @Inject
    lateinit var toolsConfigurator: IToolsConfigurator

    @Inject
    lateinit var sdk: IWhiteboardSdk

    val binding
        get() = viewBinding as ShapeSettingsDialogLayoutBinding
    
    override fun getContentHeight(): Int = LayoutParams.WRAP_CONTENT
    override fun getContentWidth(): Int = LayoutParams.WRAP_CONTENT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // viewBinding must be set before anything reads binding, because that getter casts it.
        viewBinding = ShapeSettingsDialogLayoutBinding.inflate(inflater, null, false)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initBorderWidthSlider()
        setupToggleListeners()
        registerStoreViewModelEvents()
    }

    fun initBorderWidthSlider() {
        val borderWidth = ApplicationPreferences.getInstance().shapeToolBorderWidth

        // The stored width may exceed the slider's maximum; raise the maximum so the slider accepts it
        if (borderWidth > binding.sizeSlider.valueTo)
            // The new maximum is snapped onto the slider's step grid. For example, a stored 12.3
            // with step 0.5 gives 0.5 * round(24.6) = 12.5.
            binding.sizeSlider.valueTo = snapToStep(borderWidth, binding.sizeSlider.stepSize)

        binding.sizeSlider.addOnChangeListener(this)
        binding.sizeSlider.setLabelFormatter { value -> "%.1f".format(Locale.getDefault(), value) }
    }

    fun setupToggleListeners() {
        binding.firstSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            sdk.settings.setAddShadowToNewShapes(isChecked)
            ApplicationPreferences.getInstance().setSTShadowPresence(isChecked)
        }

        binding.secondSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            sdk.settings.setSwitchToSelectToolAfterAddingShape(!isChecked)
            ApplicationPreferences.getInstance().setSwitchToSelectToolAfterAddingShape(!isChecked)
        }
    }

    override fun getDefaultWidth(): Int {
        return AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o)
    }

    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition {
        return CustomBaseDialogLayout.ArrowPosition.LEFT
    }

    private fun registerStoreViewModelEvents() {
        // distinctUntilChanged drops repeated equal values, so a view is only reset when its
        // setting actually changes. Observing with viewLifecycleOwner stops the updates once the
        // view is destroyed.
        toolsConfigurator.store.map { it.shapeBorderWidth }.distinctUntilChanged().asLiveData().observe(viewLifecycleOwner, ::updateShapeBorderWidth)
        sdk.settings.store.map { it.switchToSelectToolAfterAddingShape }.distinctUntilChanged().asLiveData().observe(viewLifecycleOwner, ::syncSwitchToSelectToolView)
        sdk.settings.store.map { it.addShadowToNewShapes }.distinctUntilChanged().asLiveData().observe(viewLifecycleOwner, ::syncAddShadowView)
    }

    private fun updateShapeBorderWidth(width: Double) {
        val toReflect = width.toFloat()

        // The icon gets the exact width, while the slider gets the snapped one. For example, 3.26
        // with step 0.5 gives round(6.52) = 7, which is 3.5.
        binding.shapeIcon.setBorderWidth(toReflect)
        binding.sizeSlider.value = snapToStep(toReflect, binding.sizeSlider.stepSize)
    }
    /**
     * kotlin.math.round rounds halves to even, so round(2.5) = 2.0, and 1.25 with step 0.5 snaps
     * to 1.0.
     */
    fun snapToStep(value: Float, stepSize: Float) = stepSize * round(value / stepSize)

    private fun syncSwitchToSelectToolView(switchToSelectAfterAdd: Boolean) {
        // Negated for the same reason as the listener on this switch.
        binding.secondSwitch.setCheckedQuietly(!switchToSelectAfterAdd, true)
    }

    private fun syncAddShadowView(addShadow: Boolean) {
        binding.firstSwitch.setCheckedQuietly(addShadow, true)
    }

    /**
     * Only slider changes made by the user with a non-negative value are stored. The programmatic
     * update from the store observer arrives with fromUser false, so it is not written back.
     */
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (slider.id == R.id.zr
            && value >= 0
            && fromUser
        ) {
            toolsConfigurator.setShapeBorderWidth(value.toDouble())
            ApplicationPreferences.getInstance().setShapeToolBorderWidth(value)
        }
    }
}
