/*
 * Shows a settings page where the user picks the project's aspect ratio and orientation, and
 * whether the camera follows zoom. Clicks on the dividers, the two toggle groups and the switch
 * are sent to the view model, which it shares with the activity. The project metadata store is
 * observed in return, and the buttons are re-checked from the store's current value rather than
 * from the click. All view access goes through the nullable binding, so calls made while no view
 * exists do nothing.
 */
package com.weltaren.animationscreen.cameraframe.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.CameraFrameSettingsLayoutBinding
import com.evnenor.gui.dialogs.ProjectDetailsCustomDialog
import com.google.android.material.button.MaterialButtonToggleGroup
import com.weltaren.animationscreen.cameraframe.CameraFrameViewModel
import com.weltaren.animationscreen.cameraframe.ICameraFrameViewModel
import com.weltaren.whiteboard.sdk.api.actions.IActions
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectRatio
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CameraFrameSettingsFragment : Hilt_CameraFrameSettingsFragment<ProjectDetailsCustomDialog.DialogState>(), MaterialButtonToggleGroup.OnButtonCheckedListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views between
     * those calls.
     */
    var binding: CameraFrameSettingsLayoutBinding? = null

    /**
     * Scoped to the hosting activity, so other fragments of that activity see the same format and
     * zoom state.
     */
    private val viewModel: ICameraFrameViewModel by activityViewModels<CameraFrameViewModel>()

    @Inject
    lateinit var projectMetadata: IProjectMetadata

    @Inject
    lateinit var actions: IActions

    /**
     * Defaults to false when there are no arguments or the key is absent, so the back button is
     * hidden unless a caller asks for it.
     */
    val shouldShowBackButton: Boolean
        get() = arguments?.getBoolean("ShowBackButton") ?: false

    fun updateBackButtonVisibility() {
        if (shouldShowBackButton.not()) {
            // Only hides the button and never shows it again, so visibility otherwise comes from
            // the layout.
            binding?.sixthButton?.visibility = View.GONE
        }
    }

    fun setRatio(ratio: ProjectRatio) {
        // The flag is true only for Other; Standard and Widescreen pass false.
        viewModel.updateProjectFormat(ratio = ratio, existingOrHasBackgroundImage = (ratio == ProjectRatio.Other))
    }

    fun showMainPage() {
        pageSwappable.swapPage(ProjectDetailsCustomDialog.DialogState.PAGE_MAIN, true, true)
    }

    fun onLandscapeButtonClick(v: View?) {
        // isSelected is set by updateOrientationButtons from the store, so tapping the orientation
        // already active sends no update.
        if (v == null || v.isSelected) {
            return
        }
        // Runs on the hosting activity's scope, not the fragment's
        activity?.lifecycleScope?.launch {
            viewModel.updateProjectFormat(orientation = ProjectOrientation.Landscape)
        }
    }

    fun onPortraitButtonClick(v: View?) {
        if (v == null || v.isSelected) {
            return
        }

        viewModel.updateProjectFormat(orientation = ProjectOrientation.Portrait)
    }

    fun toggleFollowZoom() = viewModel.toggleCameraFollowingZoom()

    fun bindClickListeners() {
        binding?.sixthButton?.setOnClickListener { v -> showMainPage() }
        binding?.secondDivider?.setOnClickListener { v -> onPortraitButtonClick(v) }
        binding?.firstDivider?.setOnClickListener { v -> onLandscapeButtonClick(v) }
        // The checked value is ignored and the setting is simply flipped, so each user change must
        // produce exactly one callback.
        binding?.switchWidget?.setOnCheckedChangeListener { v, isChecked -> toggleFollowZoom() }

        // Both groups share one listener, which onButtonChecked tells apart by the checked id.
        binding?.toggleGroup?.addOnButtonCheckedListener(this)
        binding?.silentToggleGroup?.addOnButtonCheckedListener(this)
    }

    fun registerStoreEvents() {
        // Each observer fires once at start and then only when its mapped field changes. A size
        // change refreshes both button sets.
        projectMetadata.store.map { state -> state.size }.distinctUntilChanged().asLiveData().observe(viewLifecycleOwner) {
            updateOrientationButtons()
            updateRatioButtons()
        }

        projectMetadata.store.map { state -> state.orientation }.distinctUntilChanged().asLiveData().observe(viewLifecycleOwner) {
            updateOrientationButtons()
        }

        projectMetadata.store.map { state -> state.ratio }.distinctUntilChanged().asLiveData().observe(viewLifecycleOwner) {
            updateRatioButtons()
        }
    }

    fun updateRatioButtons() {
        // Reads the store's current value rather than the emitted one, and any other ratio leaves
        // the checked button as it is.
        when (projectMetadata.store.value.ratio) {
            ProjectRatio.Widescreen -> binding?.toggleGroup?.check(R.id.n1)
            ProjectRatio.Standard -> binding?.toggleGroup?.check(R.id.o1)
            ProjectRatio.Other -> binding?.toggleGroup?.check(R.id.w6)
            else -> {}
        }
    }

    fun updateOrientationButtons() {
        // Any orientation other than Landscape is shown as portrait.
        val isLandscapeMode = (projectMetadata.store.value.orientation == ProjectOrientation.Landscape)
        if (isLandscapeMode) {
            binding?.secondDivider?.isSelected = false
            binding?.firstDivider?.isSelected = true

            binding?.silentToggleGroup?.checkSilently(R.id.N9, true)
        } else {
            binding?.secondDivider?.isSelected = true
            binding?.firstDivider?.isSelected = false

            binding?.silentToggleGroup?.checkSilently(R.id.O9, true)
        }
    }

    fun syncZoomSwitch() {
        // The switch is on when the camera does not follow zoom
        binding?.switchWidget?.isChecked = actions.store.value.toggleCameraIsFollowingZoom.not()
    }

    override fun onButtonChecked(group: MaterialButtonToggleGroup?, checkedId: Int, isChecked: Boolean) {
        // Toggle groups also report uncheck events, for example for the button being replaced, and
        // those are ignored here.
        if (isChecked.not()) {
            return
        }

        if (checkedId == R.id.w6) {
            setRatio(ProjectRatio.Other)
        } else if (checkedId == R.id.o1) {
            setRatio(ProjectRatio.Standard)
        } else if (checkedId == R.id.n1) {
            setRatio(ProjectRatio.Widescreen)
        } else if (checkedId == R.id.O9) {
            // Passing the divider lets the isSelected guard skip the update when portrait is
            // already active.
            onPortraitButtonClick(binding?.secondDivider)
        } else if (checkedId == R.id.N9) {
            onLandscapeButtonClick(binding?.firstDivider)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CameraFrameSettingsLayoutBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onDestroyView() {
        binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The switch is synced before bindClickListeners attaches its listener, so this initial
        // setting does not toggle the camera.
        syncZoomSwitch()
        updateBackButtonVisibility()
        bindClickListeners()
        registerStoreEvents()
    }
}
