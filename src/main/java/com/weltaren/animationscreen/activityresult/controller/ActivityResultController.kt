/*
 * Gathers results for the hosting activity into one Intent. initialize gets two view models scoped
 * to the activity and observes them, copying each emitted value into resultIntent extras. A closed
 * project's file path becomes a saved-project entry plus an optional sync object, and reverted
 * project params are wrapped in a Bundle. initialize must run before anything touches the lateinit
 * view models.
 */
package com.weltaren.animationscreen.activityresult.controller

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import com.weltaren.animationscreen.project.close.viewmodel.CloseProjectViewModel
import com.weltaren.animationscreen.project.close.viewmodel.ICloseProjectViewModel
import com.weltaren.animationscreen.project.save.SavedProjectFile
import com.weltaren.animationscreen.revertchanges.viewmodel.IRevertChangesViewModel
import com.weltaren.animationscreen.revertchanges.viewmodel.RevertChangesViewModel
import java.io.File

class ActivityResultController : IActivityResultController {
    override fun initialize(
        activity: FragmentActivity
    ) {
        // Because the activity's store is used, this is the same instance that other
        // activity-scoped lookups of this view model get, and .value creates it right away.
        closeProjectViewModel = ViewModelLazy(
            CloseProjectViewModel::class,
            { activity.viewModelStore },
            { activity.defaultViewModelProviderFactory },
            { activity.defaultViewModelCreationExtras },
        ).value

        // The observer follows the activity lifecycle, and every emission writes the sync object
        // again.
        closeProjectViewModel.filePath.observe(activity) {
            putCloseResultExtras(File(it))
        }

        revertChangesViewModel = ViewModelLazy(
            RevertChangesViewModel::class,
            { activity.viewModelStore },
            { activity.defaultViewModelProviderFactory },
            { activity.defaultViewModelCreationExtras },
        ).value

        revertChangesViewModel.projectParamsEvent.observe(activity) {
            val bundle = Bundle()
            // The key comes from the params themselves, so a reader must know that bundleType to
            // get them back out.
            bundle.putParcelable(it.bundleType, it)
            putProjectBundleExtra(bundle)
        }
    }

    override val resultIntent = Intent()

    private lateinit var closeProjectViewModel: ICloseProjectViewModel
    private lateinit var revertChangesViewModel: IRevertChangesViewModel

    private fun putProjectBundleExtra(bundle: Bundle) {
        resultIntent.putExtra("ProjectBundleToOpen", bundle)
    }

    private fun putCloseResultExtras(savedFile: File) {
        // The sync object is written only when it is non-null, so a value stored earlier stays in
        // place.
        closeProjectViewModel.getSyncObject()?.also {
            resultIntent.putExtra("ProjectSyncObject", it)
        }
        // An already stored saved-project entry is not replaced
        if (!resultIntent.hasExtra("ProjectSavedObject"))
            resultIntent.putExtra("ProjectSavedObject", SavedProjectFile(savedFile))
    }
}
