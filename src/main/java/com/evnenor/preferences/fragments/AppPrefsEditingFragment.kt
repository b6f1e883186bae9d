/*
 * A settings screen that shows the current whiteboard, project and device preferences as switches
 * and toggle button groups, and writes each user change back. onCreateView inflates the binding
 * and routes every switch to onCheckedChanged and every toggle group to onButtonChecked, and each
 * handler dispatches on the view id. Each handler updates a setting through the SDK settings, the
 * camera frame view model or the preferences, then reports the new value to analytics.
 * refreshContent works the other way: it reads snapshot values from the settings, actions and
 * project metadata stores and sets the controls from them. All of these calls need a live binding,
 * so they only work between onCreateView and onDestroyView.
 */
package com.evnenor.preferences.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.analytics.AnalyticsParametersKeys
import com.evnenor.analytics.AnalyticsSettingsType
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.AppPreferencesEditingBinding
import com.google.android.material.button.MaterialButtonToggleGroup
import com.weltaren.animationscreen.cameraframe.CameraFrameViewModel
import com.weltaren.animationscreen.cameraframe.ICameraFrameViewModel
import com.weltaren.common.featureaccess.DeviceContext
import com.weltaren.whiteboard.sdk.api.actions.IActions
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.settings.AutoGroupSettings
import com.weltaren.whiteboard.sdk.api.settings.ObjectType
import com.weltaren.whiteboard.sdk.source.wrappers.MeasurementSystem
import com.weltaren.whiteboard.sdk.source.wrappers.MinimapDisplayMode
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectRatio
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Implements the toggle group listener directly. onCheckedChanged is an override and the switches
 * register this fragment with setOnCheckedChangeListener, so the superclass must supply the
 * CompoundButton listener type.
 */
@AndroidEntryPoint
class AppPrefsEditingFragment(

) : Hilt_AppPrefsEditingFragment(), MaterialButtonToggleGroup.OnButtonCheckedListener {
    /**
     * Settings are read as snapshots through settings.store.value and changed only through the
     * settings setters.
     */
    @Inject
    lateinit var sdk: IWhiteboardSdk

    /**
     * Only its store is read, to get the camera follow-zoom state for the on-screen guides switch.
     */
    @Inject
    lateinit var actions: IActions

    /**
     * activityViewModels scopes the view model to the host activity, so this fragment shares the
     * same instance as other fragments in that activity.
     */
    val cameraFrameViewModelDelegate by activityViewModels<CameraFrameViewModel>()

    /**
     * Lets callers use the view model through its interface, such as for updateProjectFormat and
     * toggleCameraFollowingZoom.
     */
    val cameraFrameViewModel: ICameraFrameViewModel
        get() = cameraFrameViewModelDelegate

    /**
     * Its store gives the current project ratio that refreshContent shows in the ratio toggle
     * group.
     */
    @Inject
    lateinit var projectMetadata: IProjectMetadata
    /**
     * Non-null only from onCreateView until onDestroyView. Clearing it afterwards keeps the
     * fragment from holding the destroyed view tree.
     */
    var binding: AppPreferencesEditingBinding? = null
    /**
     * Throws NullPointerException if used while binding is null, for example when a store callback
     * arrives after onDestroyView.
     */
    val bindingNonNull: AppPreferencesEditingBinding
        get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root view itself instead of
        // adding it to container.
        binding = AppPreferencesEditingBinding.inflate(inflater, container, false)
        // contentView is assigned before the listeners are set and is the value returned at the
        // end.
        contentView = bindingNonNull.root

        // This local shadows the nullable property, so the lines below cannot see null.
        val binding = this.bindingNonNull
        // Every switch shares this one listener. onCheckedChanged tells them apart by
        // buttonView.id, so a new switch needs both a line here and a branch there.
        binding.addShadowSwitch.setOnCheckedChangeListener(this)
        binding.autoGroupDrawingsSwitch.setOnCheckedChangeListener(this)
        binding.autoGroupTextsSwitch.setOnCheckedChangeListener(this)
        binding.autoSplitDrawingsSwitch.setOnCheckedChangeListener(this)
        binding.multiTouchDrawingSwitch.setOnCheckedChangeListener(this)
        binding.alwaysDrawWithStylusSwitch.setOnCheckedChangeListener(this)
        binding.consistentLineWidthSwitch.setOnCheckedChangeListener(this)
        binding.onScreenGuidesSwitch.setOnCheckedChangeListener(this)
        binding.switchToSelectToolSwitch.setOnCheckedChangeListener(this)
        binding.requestDesktopSiteSwitch.setOnCheckedChangeListener(this)
        binding.offsetPointerSwitch.setOnCheckedChangeListener(this)
        binding.holdToShapeMatchSwitch.setOnCheckedChangeListener(this)
        // The three toggle groups share onButtonChecked, which also dispatches on the id of the
        // checked button.
        binding.minimapToggleGroup.addOnButtonCheckedListener(this)
        binding.projectRatioToggleGroup.addOnButtonCheckedListener(this)
        binding.measurementSystemToggleGroup.addOnButtonCheckedListener(this)
        binding.snapToObjectsSwitch.setOnCheckedChangeListener(this)
        // On restricted devices the on-screen guides row is hidden after its listener has been
        // attached.
        if (DeviceContext.isRestrictedDevice()) {
            hideDisabledOptions()
        }
        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView, so anything reached during the super call still sees the
        // binding.
        binding = null
    }

    /**
     * Copies the current auto-group type set and adds or removes one type, without writing it
     * back. Because it is a set, adding a type that is already present changes nothing. Example:
     * {Drawing, Text} with Text unchecked gives {Drawing}.
     */
    fun updatedAutoGroupTypes(type: ObjectType, isChecked: Boolean) =
        sdk.settings.store.value.autoGroup.objectTypes.toMutableSet()
            .apply { if (isChecked) add(type) else remove(type) }

    // Hides the options that are not available on this device
    fun hideDisabledOptions() {
        // The title, switch, description and divider are hidden together so that no empty row or
        // stray divider is left.
        bindingNonNull.onScreenGuidesTitle.visibility = View.GONE
        bindingNonNull.onScreenGuidesSwitch.visibility = View.GONE
        bindingNonNull.onScreenGuidesDescription.visibility = View.GONE
        bindingNonNull.onScreenGuidesDivider.visibility = View.GONE
    }

    /**
     * Any value other than Imperial selects R.id.lf, so Metric and any other measurement system
     * show the same chip.
     */
    fun updateMeasurementSystemSelection() {
        val binding = bindingNonNull

        val chipId =
            if (sdk.settings.store.value.measurementSystem == MeasurementSystem.Imperial)
                R.id.pf
            else
                R.id.lf
        // The value comes from a one-time snapshot. This method is not an observer, so later
        // changes to the setting are shown only after it is called again.
        binding.measurementSystemToggleGroup.checkSilently(chipId, true)
    }

    /**
     * Maps the settings flow to the minimap mode and drops repeats, so the chips are updated only
     * when the mode actually changes. Observing with viewLifecycleOwner stops delivery when the
     * view is destroyed, and LiveData sends the latest value once the owner is active.
     */
    fun observeMinimapDisplayMode() {
        sdk.settings.store.map { it.minimapDisplayMode }.distinctUntilChanged().asLiveData()
            .observe(viewLifecycleOwner) { mode -> applyMinimapDisplayMode(this, mode) }

    }

    /**
     * One switch drives three settings, all set to the same value. refreshContent shows the switch
     * on only when all three are true.
     */
    fun setShadowForNewObjects(isChecked: Boolean) {
        sdk.settings.setAddShadowToNewDocuments(isChecked)
        sdk.settings.setAddShadowToNewImages(isChecked)
        sdk.settings.setAddShadowToNewVideos(isChecked)
    }

    /**
     * Maps Never to R.id.Cf, Always to R.id.Af and OnMoveZoom to R.id.Df. onButtonChecked uses the
     * same ids in the other direction.
     */
    fun updateMinimapChipSelection(mode: MinimapDisplayMode) {
        val chipGroup = bindingNonNull.minimapToggleGroup
        when (mode) {
            MinimapDisplayMode.Never -> {
                chipGroup.checkSilently(R.id.Cf, true)
            }

            MinimapDisplayMode.Always -> {
                chipGroup.checkSilently(R.id.Af, true)
            }

            MinimapDisplayMode.OnMoveZoom -> {
                chipGroup.checkSilently(R.id.Df, true)
            }

            else -> {
                // Any other mode selects no chip and only raises a debug warning.
                DebugExceptionsUtility.warnIf(true, "Invalid project ratio")
            }
        }
    }

    /**
     * Only newly checked buttons are acted on. Uncheck callbacks, which fire for the button that
     * lost selection, fall through with no effect. Each branch writes the setting first and then
     * logs analytics.
     */
    override fun onButtonChecked(
        group: MaterialButtonToggleGroup,
        checkedId: Int,
        isChecked: Boolean
    ) {
        if (isChecked) {
            // Standard ratio shows the R.string.Od label and reports the 4x3 key. Widescreen uses
            // Nd and the 16x9 key. Other clears the label and reports the device-ratio key.
            if (checkedId == R.id.nk) {
                cameraFrameViewModel.updateProjectFormat(ratio = ProjectRatio.Standard)
                bindingNonNull.projectRatioLabel.text = getString(R.string.Od)
                AnalyticsUtility.getInstance().notifySettingChangedText(
                    AnalyticsSettingsType.GeneralProject,
                    AnalyticsParametersKeys.LandscapeProjectRatio,
                    AnalyticsParametersKeys.Resolution4x3.key
                )
            } else if (checkedId == R.id.mk) {
                cameraFrameViewModel.updateProjectFormat(ratio = ProjectRatio.Widescreen)
                bindingNonNull.projectRatioLabel.text = getString(R.string.Nd)
                AnalyticsUtility.getInstance().notifySettingChangedText(
                    AnalyticsSettingsType.GeneralProject,
                    AnalyticsParametersKeys.LandscapeProjectRatio,
                    AnalyticsParametersKeys.Resolution16x9.key
                )

            } else if (checkedId == R.id.ok) {
                cameraFrameViewModel.updateProjectFormat(ratio = ProjectRatio.Other)
                bindingNonNull.projectRatioLabel.text = ""
                AnalyticsUtility.getInstance().notifySettingChangedText(
                    AnalyticsSettingsType.GeneralProject,
                    AnalyticsParametersKeys.LandscapeProjectRatio,
                    AnalyticsParametersKeys.ResolutionDeviceRatio.key
                )
            } else if (checkedId == R.id.Af) {
                // Minimap and measurement events report the enum's toString value, not a parameter
                // key.
                sdk.settings.setMinimapDisplayMode(MinimapDisplayMode.Always)
                AnalyticsUtility.getInstance().notifySettingChangedText(
                    AnalyticsSettingsType.GeneralOther,
                    AnalyticsParametersKeys.ShowMiniMap,
                    MinimapDisplayMode.Always.toString()
                )
            } else if (checkedId == R.id.Df) {
                sdk.settings.setMinimapDisplayMode(MinimapDisplayMode.OnMoveZoom)
                AnalyticsUtility.getInstance().notifySettingChangedText(
                    AnalyticsSettingsType.GeneralOther,
                    AnalyticsParametersKeys.ShowMiniMap,
                    MinimapDisplayMode.OnMoveZoom.toString()
                )
            } else if (checkedId == R.id.Cf) {
                sdk.settings.setMinimapDisplayMode(MinimapDisplayMode.Never)
                AnalyticsUtility.getInstance().notifySettingChangedText(
                    AnalyticsSettingsType.GeneralOther,
                    AnalyticsParametersKeys.ShowMiniMap,
                    MinimapDisplayMode.Never.toString()
                )
            } else if (checkedId == R.id.lf) {
                // R.id.lf sets Metric and R.id.pf sets Imperial, the same mapping that
                // updateMeasurementSystemSelection uses.
                sdk.settings.setMeasurementSystem(MeasurementSystem.Metric)
                AnalyticsUtility.getInstance().notifySettingChangedText(
                    AnalyticsSettingsType.GeneralOther,
                    AnalyticsParametersKeys.MathToolsUnit,
                    MeasurementSystem.Metric.toString()
                )
            } else if (checkedId == R.id.pf) {
                sdk.settings.setMeasurementSystem(MeasurementSystem.Imperial)
                AnalyticsUtility.getInstance().notifySettingChangedText(
                    AnalyticsSettingsType.GeneralOther,
                    AnalyticsParametersKeys.MathToolsUnit,
                    MeasurementSystem.Imperial.toString()
                )
            }
        }
    }

    /**
     * Sets every control from the current store snapshots. It needs a live binding and reads
     * project ratio, settings, actions and preferences in that order, then starts the minimap
     * observer and sets the measurement chip.
     */
    override fun refreshContent() {
        val binding = this.bindingNonNull

        // The label text set here matches what onButtonChecked sets for the same ratio, so the
        // label agrees whichever path last ran.
        val projectRatio = projectMetadata.store.value.ratio
        if (projectRatio == ProjectRatio.Standard) {
            binding.projectRatioToggleGroup.checkSilently(R.id.nk, true)
            binding.projectRatioLabel.text = getString(R.string.Od)
        } else if (projectRatio == ProjectRatio.Widescreen) {
            binding.projectRatioToggleGroup.checkSilently(R.id.mk, true)
            binding.projectRatioLabel.text = getString(R.string.Nd)
        } else if (projectRatio == ProjectRatio.Other) {
            binding.projectRatioToggleGroup.checkSilently(R.id.ok, true)
            binding.projectRatioLabel.text = ""
        } else {
            // An unknown ratio leaves the group and label unchanged and only raises a debug
            // warning.
            DebugExceptionsUtility.warnIf(true, "Invalid project ratio")
        }

        // Shown on only if documents, images and videos all have shadows on. For example, true,
        // true, false shows the switch off.
        setSwitchState(
            binding.addShadowSwitch, sdk.settings.store.value.addShadowToNewDocuments &&
                    sdk.settings.store.value.addShadowToNewImages &&
                    sdk.settings.store.value.addShadowToNewVideos
        )
        // Drawing and Text are checked separately against the same auto-group type set that
        // updatedAutoGroupTypes edits.
        setSwitchState(
            binding.autoGroupDrawingsSwitch,
            sdk.settings.store.value.autoGroup.objectTypes.contains(ObjectType.Drawing),
        )
        setSwitchState(
            binding.autoGroupTextsSwitch,
            sdk.settings.store.value.autoGroup.objectTypes.contains(ObjectType.Text),
        )
        setSwitchState(
            binding.autoSplitDrawingsSwitch,
            sdk.settings.store.value.drawing.splitDrawings,
        )
        setSwitchState(
            binding.multiTouchDrawingSwitch,
            sdk.settings.store.value.drawing.multiTouchDrawing,
        )
        setSwitchState(
            binding.alwaysDrawWithStylusSwitch,
            sdk.settings.store.value.drawing.prefersStylusDrawing,
        )
        setSwitchState(
            binding.consistentLineWidthSwitch,
            sdk.settings.store.value.drawing.useScaleLevels,
        )
        // The switch shows the inverse of whether the camera follows zoom. Its handler toggles
        // that state only when it differs from the switch, so the two stay consistent.
        setSwitchState(
            binding.onScreenGuidesSwitch,
            actions.store.value.toggleCameraIsFollowingZoom.not()
        )
        // This value is read from preferences rather than from the SDK settings. Its handler
        // writes both.
        setSwitchState(binding.switchToSelectToolSwitch, preferences.isSwitchToSelectToolAfterAddingShape())
        setSwitchState(
            binding.requestDesktopSiteSwitch,
            sdk.settings.store.value.requestDesktopSite,
        )
        setSwitchState(
            binding.offsetPointerSwitch,
            sdk.settings.store.value.shouldOffsetPointer,
        )
        setSwitchState(
            binding.holdToShapeMatchSwitch,
            sdk.settings.store.value.isLongPressDrawingRecognitionEnabled
        )
        setSwitchState(
            binding.snapToObjectsSwitch,
            sdk.settings.store.value.useObjectSnapping
        )
        // Unlike the switches above, the minimap chips are then kept in step with later setting
        // changes through the observer.
        observeMinimapDisplayMode()
        updateMeasurementSystemSelection()
    }

    /**
     * Each branch writes the new value and then sends an analytics flag with isChecked. Ids that
     * match no branch are ignored.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val viewId = buttonView.id
        if (viewId == R.id.I) {
            setShadowForNewObjects(isChecked)
            AnalyticsUtility.getInstance().notifySettingChangedFlag(
                AnalyticsSettingsType.GeneralOther,
                AnalyticsParametersKeys.AddShadowToAll,
                isChecked
            )

        } else if (viewId == R.id.a7) {
            // A new AutoGroupSettings is built from the current snapshot's set with one type
            // changed. A change to that set made elsewhere between the read and this write would
            // be replaced.
            sdk.settings.setAutoGroup(AutoGroupSettings(
                objectTypes = updatedAutoGroupTypes(ObjectType.Drawing, isChecked)
            ))
            AnalyticsUtility.getInstance().notifySettingChangedFlag(
                AnalyticsSettingsType.GeneralOther,
                AnalyticsParametersKeys.AutoGroupNewDrawings,
                isChecked
            )

        } else if (viewId == R.id.Ds) {
            sdk.settings.setAutoGroup(AutoGroupSettings(
                objectTypes = updatedAutoGroupTypes(ObjectType.Text, isChecked)
            ))
            AnalyticsUtility.getInstance().notifySettingChangedFlag(
                AnalyticsSettingsType.GeneralOther,
                AnalyticsParametersKeys.AutoGroupNewTexts,
                isChecked
            )

        } else if (viewId == R.id.h7) {
            sdk.settings.setSplitDrawings(isChecked)
            AnalyticsUtility.getInstance().notifySettingChangedFlag(
                AnalyticsSettingsType.GeneralOther,
                AnalyticsParametersKeys.AutoSplitDrawings,
                isChecked
            )
        } else if (viewId == R.id.Pf) {
            sdk.settings.setMultiTouchDrawingEnabled(isChecked)
            AnalyticsUtility.getInstance().notifySettingChangedFlag(
                AnalyticsSettingsType.GeneralOther,
                AnalyticsParametersKeys.MultiTouchDrawing,
                isChecked
            )
        } else if (viewId == R.id.b0) {
            sdk.settings.setPrefersStylusDrawingEnabled(isChecked)
            AnalyticsUtility.getInstance().notifySettingChangedFlag(
                AnalyticsSettingsType.GeneralOther,
                AnalyticsParametersKeys.AlwaysDrawWithStylus,
                isChecked
            )
        } else if (viewId == R.id.d7) {
            sdk.settings.setUseScaleLevels(isChecked)
            AnalyticsUtility.getInstance().notifySettingChangedFlag(
                AnalyticsSettingsType.GeneralOther,
                AnalyticsParametersKeys.ConsistentLineWidth,
                isChecked
            )
        } else if (viewId == R.id.Op) {
            // Flips the current follow-zoom state only when it does not already match isChecked.
            // The analytics event reports the switch value.
            if (actions.store.value.toggleCameraIsFollowingZoom == isChecked) {
                // Example: if follow-zoom is true and the switch is turned on, the states match,
                // so the toggle makes it false and the switch's inverse reading of true still
                // holds. If follow-zoom is already false, nothing is toggled.
                cameraFrameViewModel.toggleCameraFollowingZoom()
            }
            AnalyticsUtility.getInstance().notifySettingChangedFlag(
                AnalyticsSettingsType.GeneralOther,
                AnalyticsParametersKeys.DisplayOnScreenGuides,
                isChecked
            )
        } else if (viewId == R.id.Tr) {
            // The preference is always written first. The SDK setting is written only when the
            // injected sdk property has been initialized.
            preferences.setSwitchToSelectToolAfterAddingShape(isChecked)
            if (this::sdk.isInitialized) {
                sdk.settings.setSwitchToSelectToolAfterAddingShape(isChecked)
            }
            AnalyticsUtility.getInstance().notifySettingChangedFlag(
                AnalyticsSettingsType.GeneralOther,
                AnalyticsParametersKeys.SwitchToHandToolAfterCreatingShape,
                isChecked
            )
        } else if (viewId == R.id.Xv) {
            sdk.settings.setRequestDesktopSite(isChecked)
            AnalyticsUtility.getInstance().notifySettingChangedFlag(
                AnalyticsSettingsType.GeneralOther,
                AnalyticsParametersKeys.WebPuppetDesktopMode,
                isChecked
            )
        } else if (viewId == R.id.zk) {
            sdk.settings.setShouldOffsetPointer(isChecked)
            AnalyticsUtility.getInstance().notifySettingChangedFlag(
                AnalyticsSettingsType.GeneralOther,
                AnalyticsParametersKeys.OffsetLaserPointer,
                isChecked
            )
        } else if (viewId == R.id.gb) {
            sdk.settings.setLongPressDrawingRecognitionEnabled(isChecked)
            AnalyticsUtility.getInstance().notifySettingChangedFlag(
                AnalyticsSettingsType.GeneralOther,
                AnalyticsParametersKeys.HoldToShapeMatch,
                isChecked
            )
        } else if (viewId == R.id.Cq) {
            sdk.settings.setUseObjectSnapping(isChecked)
            AnalyticsUtility.getInstance().notifySettingChangedFlag(
                AnalyticsSettingsType.GeneralOther,
                AnalyticsParametersKeys.SnapToObjects,
                isChecked
            )
        }
    }


    /**
     * A static helper that forwards to the instance method. The observer lambda passes the
     * fragment explicitly as this.
     */
    companion object {
        private fun applyMinimapDisplayMode(
            fragment: AppPrefsEditingFragment,
            mode: MinimapDisplayMode
        ) {
            fragment.updateMinimapChipSelection(mode)
        }
    }
}
