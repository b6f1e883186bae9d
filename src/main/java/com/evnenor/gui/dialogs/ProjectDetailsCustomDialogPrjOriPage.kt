/*
 * Shows a dialog page where the user picks the project's aspect ratio (device, 4:3 or 16:9), its
 * orientation, and whether the camera export frame is shown, and forwards each choice to the
 * activity-scoped ProjectPropertiesViewModel as events. updateProjectRatioState reads the
 * project's screen size and ratio into the three state fields. Whenever a binding exists,
 * applyOrientationSelection and applyAspectRatioSelection copy those fields onto the views.
 * onAttach computes the state before any view exists, onCreateView builds the binding and applies
 * the state before registering listeners, and onViewCreated wires the click, switch and save-event
 * handlers, so this call order matters.
 */
package com.evnenor.gui.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import com.evnenor.core.types.ProjectRatioType
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.ChangeProjectOrientationDialogLayoutBinding
import com.evnenor.gui.CustomSwitchWidget
import com.evnenor.gui.SilentMaterialButtonToggleGroup
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.activities.OnProjectManipulationListener
import com.evnenor.gui.views.TwoLineMaterialButtonToggleGroup
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.projectmanipulation.ProjectPropertiesViewModel
import com.evnenor.utility.ProjectUtility
import com.google.android.material.button.MaterialButtonToggleGroup

open class ProjectDetailsCustomDialogPrjOriPage : CustomDialogPageFragment<OnProjectManipulationListener?, ProjectDetailsCustomDialog.DialogState>(), MaterialButtonToggleGroup.OnButtonCheckedListener {
    /** true if project is in landscape screen  */
    var isLandscape = false

    /** true if project use device aspect ratio  */
    var isDeviceRatio: Boolean? = null

    /** true if project use 16:9 ratio, null if project use device or other ratio  */
    var is16x9Ratio: Boolean? = null
    /**
     * Set in onCreateView and cleared in onDestroyView; both apply methods check it for null, so
     * they do nothing while no view exists.
     */
    var binding: ChangeProjectOrientationDialogLayoutBinding? = null
    /**
     * Obtained from the activity's ViewModelProvider in whichever of onAttach or onViewCreated
     * runs first, so it is shared with anything else scoped to the same activity;
     * updateProjectRatioState and every listener dereference it with !!.
     */
    var viewModel: ProjectPropertiesViewModel? = null
    /**
     * Handles checks from both toggle groups, because this fragment is registered on the ratio
     * chooser and on the orientation group; unchecks (isChecked false) are ignored. Each ratio
     * button maps to one ProjectRatioType posted on screenSizeEvent, and the orientation buttons
     * post transformEvent with true meaning landscape, matching isLandscape.
     */
    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        if (isChecked) {
            if (checkedId == R.id.device_aspect_ratio) {
                viewModel!!.screenSizeEvent.setValue(ProjectRatioType.ProjectRatioDeviceRatio)
            } else if (checkedId == R.id.aspect_ratio_4_3) {
                viewModel!!.screenSizeEvent.setValue(ProjectRatioType.ProjectRatio4x3)
            } else if (checkedId == R.id.aspect_ratio_16_9) {
                viewModel!!.screenSizeEvent.setValue(ProjectRatioType.ProjectRatio16x9)
            } else if (checkedId == R.id.frame_orientation_portrait) {
                // Only when portrait is not selected yet.
                if (!binding!!.prjOrientationPortraitButton.isSelected()) {
                    // The image buttons' selected flags, set by applyOrientationSelection, serve
                    // as the current orientation here, so a check that matches them posts nothing.
                    binding!!.frameOrientationToggleGroup.checkSilently(R.id.frame_orientation_portrait)
                    viewModel!!.transformEvent.setValue(false)
                }
            } else if (checkedId == R.id.frame_orientation_landscape) {
                // Only when landscape is not selected yet.
                if (!binding!!.prjOrientationLandscapeButton.isSelected()) {
                    binding!!.frameOrientationToggleGroup.checkSilently(R.id.frame_orientation_landscape)
                    viewModel!!.transformEvent.setValue(true)
                }
            }
        }
    }

    /**
     * Apply aspect ratio to project ratio buttons.
     * Does nothing until the binding exists and `isDeviceRatio` is set.
     */
    fun applyAspectRatioSelection() {
        if (binding != null && isDeviceRatio != null) {
            if (isDeviceRatio!!) {
                binding!!.aspectRatioChooser.checkButton(
                        R.id.device_aspect_ratio,
                        true
                )
            }
            // Runs even after the device button was checked. For a 16:9 project on a device whose
            // ratio compares equal, both flags are true, so the device button is checked first and
            // then the 16:9 button.
            if (is16x9Ratio != null) {
                binding!!.aspectRatioChooser.checkButton(
                        if (is16x9Ratio!!) R.id.aspect_ratio_16_9 else R.id.aspect_ratio_4_3,
                        true
                )
            }
        }
    }

    /**
     * Marks one orientation image button selected and the other not, and moves the toggle group
     * with checkSilently; onButtonChecked later reads these selected flags to decide whether a
     * check is a real change.
     */
    fun applyOrientationSelection() {
        if (binding != null) {
            if (isLandscape) {
                binding!!.prjOrientationPortraitButton.setSelected(false)
                binding!!.prjOrientationLandscapeButton.setSelected(true)
                binding!!.frameOrientationToggleGroup.checkSilently(R.id.frame_orientation_landscape)
            } else {
                binding!!.prjOrientationPortraitButton.setSelected(true)
                binding!!.prjOrientationLandscapeButton.setSelected(false)
                binding!!.frameOrientationToggleGroup.checkSilently(R.id.frame_orientation_portrait)
            }
        }
    }

    /**
     * Recomputes the three state fields from the project held by the view model and pushes them to
     * the views if they exist. Orientation comes from the screen size: 1920x1080 gives landscape,
     * while 1080x1920 and a square 1080x1080 give portrait, because the comparison is strictly
     * greater.
     */
    fun updateProjectRatioState() {
        val viewModelPrj = viewModel!!.projectPropertiesService
        val width = viewModelPrj.project.messageHandler.mScreenSize.mWidth
        val height = viewModelPrj.project.messageHandler.mScreenSize.mHeight
        isLandscape = width > height
        is16x9Ratio = null

        //detect if project ratio is DeviceRatio or 16:9; for device and other ratios is16x9Ratio stays null
        var deviceRatio = false
        val projectRatio = viewModelPrj.getProjectRatio()
        // DeviceRatio sets only deviceRatio, and Other leaves both flags unset. Any other type
        // records whether it is 16:9. It also counts as device ratio when
        // ProjectUtility.getProjectRatio yields the same value for it as for the device ratio.
        when (projectRatio) {
            ProjectRatioType.ProjectRatioDeviceRatio -> deviceRatio = true
            ProjectRatioType.ProjectRatioOther -> {}
            else -> {
                is16x9Ratio = projectRatio == ProjectRatioType.ProjectRatio16x9
                deviceRatio = ProjectUtility.getProjectRatio(viewModelPrj.getProjectRatio()) == ProjectUtility.getProjectRatio(ProjectRatioType.ProjectRatioDeviceRatio)
            }
        }
        // With a view, orientation is always reapplied, but the ratio buttons only when
        // isDeviceRatio was unset or flips. A change in is16x9Ratio alone, with the same
        // isDeviceRatio, leaves the ratio buttons as they were.
        if (view != null) {
            applyOrientationSelection()

            //view already exists: refresh the ratio buttons when the ratio changed
            if (isDeviceRatio == null || isDeviceRatio != deviceRatio) {
                isDeviceRatio = deviceRatio
                applyAspectRatioSelection()
            }
        } else {
            // Without a view only the field is stored; onCreateView applies it once the binding is
            // created.
            if (isDeviceRatio == null || isDeviceRatio != deviceRatio) {
                isDeviceRatio = deviceRatio
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model must exist before updateProjectRatioState, which dereferences it; no view
        // exists yet at this point, so only the fields are filled.
        if (viewModel == null) {
            viewModel = ViewModelProvider(
                    requireActivity(),
                    ViewModelFactory.getInstance()
            )[ProjectPropertiesViewModel::class.java]
        }
        updateProjectRatioState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to container; the returned root is what the fragment shows.
        val view: View = inflater.inflate(R.layout.change_project_orientation_dialog_layout, container, false)

        // Every view of the layout must be present, in layout order.
        if (ViewBindings.findChildViewById<Button>(view, R.id.aspect_ratio_16_9) == null) {
            // getResourceName turns the id into its full resource name for the message, so a
            // layout lacking this view fails here with a NullPointerException that names it.
            val missingId = view.resources.getResourceName(R.id.aspect_ratio_16_9)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }

        if (ViewBindings.findChildViewById<Button>(view, R.id.aspect_ratio_4_3) == null) {
            val missingId = view.resources.getResourceName(R.id.aspect_ratio_4_3)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }

        val aspectRatioChooser = ViewBindings.findChildViewById<TwoLineMaterialButtonToggleGroup>(view, R.id.aspect_ratio_chooser)
        if (aspectRatioChooser == null) {
            val missingId = view.resources.getResourceName(R.id.aspect_ratio_chooser)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }

        // The guideline and the two section headers are only checked for presence; they are not
        // passed to the binding.
        if (ViewBindings.findChildViewById<Guideline>(view, R.id.centered_guideline) == null) {
            val missingId = view.resources.getResourceName(R.id.centered_guideline)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }

        if (ViewBindings.findChildViewById<Button>(view, R.id.device_aspect_ratio) == null) {
            val missingId = view.resources.getResourceName(R.id.device_aspect_ratio)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }

        if (ViewBindings.findChildViewById<Button>(view, R.id.frame_orientation_landscape) == null) {
            val missingId = view.resources.getResourceName(R.id.frame_orientation_landscape)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }

        if (ViewBindings.findChildViewById<Button>(view, R.id.frame_orientation_portrait) == null) {
            val missingId = view.resources.getResourceName(R.id.frame_orientation_portrait)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }

        val orientationToggleGroup = ViewBindings.findChildViewById<SilentMaterialButtonToggleGroup>(view, R.id.frame_orientation_toggle_group)
        if (orientationToggleGroup == null) {
            val missingId = view.resources.getResourceName(R.id.frame_orientation_toggle_group)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }

        if (ViewBindings.findChildViewById<TextView>(view, R.id.orientation_section_header) == null) {
            val missingId = view.resources.getResourceName(R.id.orientation_section_header)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }

        val prjOrientationLandscapeButton = ViewBindings.findChildViewById<View>(view, R.id.prj_orientation_landscape_button)
        if (prjOrientationLandscapeButton == null) {
            val missingId = view.resources.getResourceName(R.id.prj_orientation_landscape_button)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }

        val prjOrientationPortraitButton = ViewBindings.findChildViewById<View>(view, R.id.prj_orientation_portrait_button)
        if (prjOrientationPortraitButton == null) {
            val missingId = view.resources.getResourceName(R.id.prj_orientation_portrait_button)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }

        val projectOrientationDialogGetbackButton = ViewBindings.findChildViewById<Button>(view, R.id.project_orientation_dialog_getback_button)
        if (projectOrientationDialogGetbackButton == null) {
            val missingId = view.resources.getResourceName(R.id.project_orientation_dialog_getback_button)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }

        if (ViewBindings.findChildViewById<TextView>(view, R.id.ratio_section_header) == null) {
            val missingId = view.resources.getResourceName(R.id.ratio_section_header)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }

        val showCameraExportFrameSwitch = ViewBindings.findChildViewById<CustomSwitchWidget>(view, R.id.show_camera_export_frame_switch)
        if (showCameraExportFrameSwitch == null) {
            val missingId = view.resources.getResourceName(R.id.show_camera_export_frame_switch)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }

        // end binding

        val rootView = view as ScrollView
        // The root must be a ScrollView, or the cast above throws ClassCastException; only seven
        // of the checked views go into the binding.
        binding = ChangeProjectOrientationDialogLayoutBinding(rootView, aspectRatioChooser, orientationToggleGroup, prjOrientationLandscapeButton, prjOrientationPortraitButton, projectOrientationDialogGetbackButton, showCameraExportFrameSwitch)
        // State computed in onAttach is applied here, before the listeners below are added, so
        // these initial checks cannot reach onButtonChecked and post no events.
        applyOrientationSelection()
        applyAspectRatioSelection()
        val switchWidget: SwitchCompat = binding!!.showCameraExportFrameSwitch
        // getInstance is called before ApplicationPreferences.preferences is read; the switch
        // starts from the stored ShowCameraExportFrame flag, or false if none is stored.
        ApplicationPreferences.getInstance()
        switchWidget.setChecked(ApplicationPreferences.preferences.sharedPreferences.getBoolean("ShowCameraExportFrame", false))
        // The same listener serves both groups; onButtonChecked tells them apart by the checked
        // id.
        binding!!.aspectRatioChooser.addOnButtonCheckedListener(this)
        binding!!.frameOrientationToggleGroup.addOnButtonCheckedListener(this)
        return binding!!.rootView
    }

    override fun onDestroyView() {
        // Cleared before super, so after this the apply methods no longer touch the views being
        // torn down.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (viewModel == null) {
            viewModel = ViewModelProvider(
                    requireActivity(),
                    ViewModelFactory.getInstance()
            )[ProjectPropertiesViewModel::class.java]
        }
        // Observed with the view lifecycle owner, so the observer goes away with the view. A true
        // value reports the project as modified, and any value returns the dialog to the INITIAL
        // page; nothing happens without a presenterListener.
        viewModel!!.saveEvent
                .observe(
                        getViewLifecycleOwner()
                ) { booleanValueEventWrapper ->
                    if (presenterListener == null) {
                        return@observe
                    } else if (booleanValueEventWrapper.value) {
                        presenterListener!!.onProjectModified()
                    }
                    presenterListener!!.showPage(ProjectDetailsCustomDialog.DialogState.INITIAL, false, null)
                }

        // bind events
        binding!!.projectOrientationDialogGetbackButton.setOnClickListener {
            // The back button shows the PROPERTIES page with true as the second argument, unlike
            // the INITIAL switch after saving; it does nothing without a presenterListener.
            if (presenterListener == null) {
                return@setOnClickListener
            }
            presenterListener!!.showPage(ProjectDetailsCustomDialog.DialogState.PROPERTIES, true, null)
        }
        binding!!.prjOrientationPortraitButton.setOnClickListener {
            // Posts the same transformEvent value as the portrait toggle and moves the toggle
            // group with checkSilently; the image buttons' selected flags are left for
            // applyOrientationSelection to set.
            viewModel!!.transformEvent.setValue(false)
            binding!!.frameOrientationToggleGroup.checkSilently(R.id.frame_orientation_portrait)
        }
        binding!!.prjOrientationLandscapeButton.setOnClickListener {
            viewModel!!.transformEvent.setValue(true)
            binding!!.frameOrientationToggleGroup.checkSilently(R.id.frame_orientation_landscape)
        }
        // Registered here, after onCreateView set the initial checked state, so only later changes
        // reach the view model; each change passes the new value together with a fresh
        // PreviewPreferences instance.
        binding!!.showCameraExportFrameSwitch.setOnCheckedChangeListener { _, newValue: Boolean ->
            viewModel!!.changeProjectRatioBasedCameraCropping(newValue, PreviewPreferences())
        }
    }
}
