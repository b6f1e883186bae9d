/*
 * Handles the system back press in the main activity by leaving the project. The press is ignored
 * while a project is loading or being saved.
 */
package com.evnenor.gui.activities

import androidx.activity.OnBackPressedCallback
import com.evnenor.animationprojectload.ProjectLoadViewModel
import com.evnenor.core.activities.MainActivity
import com.evnenor.gui.ViewModels.SaveProjectViewModel

internal class MainBackPressedCallback(
    private val activity: MainActivity,
) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val viewModel: ProjectLoadViewModel? = activity.projectLoadViewModel
        val isProjectLoading = viewModel != null && viewModel.isLoading.value as Boolean
        val saveViewModel: SaveProjectViewModel? = activity.saveProjectViewModel
        val isSaving: Boolean =
            saveViewModel != null && saveViewModel.projectUserSaver.isSaving
        // For example, if loading is false but the saver reports saving, the press is consumed and
        // the project stays open.
        if (!isProjectLoading && !isSaving) {
            activity.leaveProject()
        }
    }
}
