/*
 * Connects an activity to deep-link broadcasts and drag-and-drop file drops, sending both into one
 * view model that runs the imports. A local broadcast receiver and a drop listener pass file names
 * or paths to the view model. Its events are observed on the activity and turned into dialogs,
 * project closing or object insertion, and several of them clear the pending deep-link state. The
 * receiver, the onResume observer and the event handlers all share the pending intent and its
 * handled flag. onDestroy unregisters the receiver and detaches drag-and-drop.
 */
package com.weltaren.animationscreen.deeplinksanddraganddrop.controller

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.deeplinking.DeepLinkWarningDialog
import com.evnenor.deeplinking.getExternalFilePaths
import com.evnenor.deeplinking.getExtrasForKeys
import com.evnenor.deeplinking.getFileNames
import com.evnenor.draganddrop.callbacks.IDragAndDropListener
import com.evnenor.draganddrop.controlers.DragAndDropHelper
import com.evnenor.draganddrop.controlers.IDragAndDropManager
import com.evnenor.evnenor.R
import com.evnenor.gui.dialogs.SpicyErrorInfoDialog
import com.evnenor.utility.FileTypeMapper
import com.weltaren.animationscreen.deeplinksanddraganddrop.DeepLinkBroadcastReceiver
import com.weltaren.animationscreen.deeplinksanddraganddrop.viewmodel.DeepLinksAndDragAndDropViewModel
import com.weltaren.animationscreen.deeplinksanddraganddrop.viewmodel.IDeepLinksAndDragAndDropViewModel
import com.weltaren.animationscreen.insertobjects.viewmodel.ImportObjectsViewModel
import com.weltaren.animationscreen.project.close.viewmodel.CloseProjectViewModel
import com.weltaren.common.ExplainApplication
import com.evnenor.gui.dialogs.DialogFactory
import com.weltaren.common.storage.ICacheStoreManager

internal class DeepLinksAndDragAndDropController(
    private val cacheStoreManager: ICacheStoreManager,
) : IDeepLinksAndDragAndDropController {
    private val dragAndDropManager: IDragAndDropManager = DragAndDropHelper()

    /**
     * Assigned only in registerDeepLinkViewModel. The receiver, the drop listener and the resume
     * observer all read it, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deepLinkViewModel: IDeepLinksAndDragAndDropViewModel
    private var deepLinkReceiver: BroadcastReceiver? = null
    /**
     * The deep-link intent whose import is pending. It stays set until resetDeepLinkState clears
     * it after an import, a completion event, an error or a relaunch.
     */
    private var deepLinkIntent: Intent? = null
    /**
     * True once an import has been started for deepLinkIntent, so onResume does not start the same
     * import a second time.
     */
    private var deepLinkHandled: Boolean = false

    /**
     * The receiver and lifecycle observer are set up before the view model is assigned. They only
     * touch it when a broadcast, a resume or a drop arrives.
     */
    override fun registerResultLauncher(activity: FragmentActivity, getResultIntent: () -> Intent) {
        registerDeepLinkReceiver()
        observeLifecycle(activity)
        registerDeepLinkViewModel(activity, getResultIntent)
        setupDragAndDrop(activity)
    }

    /**
     * If a deep link is still pending, this starts it again as a new activity. It then clears the
     * state so a later call does not start it twice.
     */
    override fun unregisterResultLauncher(activity: FragmentActivity) {
        deepLinkIntent?.let {
            activity.startActivity(it)
            resetDeepLinkState()
        }
    }

    // Passes the login code of the pending deep link on to the result intent
    private fun copyLoginExtra(getResultIntent: () -> Intent) {
        // The login code is copied only when the pending intent carries it. It is written to
        // whatever intent getResultIntent returns at that moment.
        deepLinkIntent?.takeIf { it.hasExtra("LoginWithPrwCode") }?.also {
            getResultIntent()
                .putExtra("LoginWithPrwCode", it.getStringExtra("LoginWithPrwCode"))
        }
    }

    private fun setupDragAndDrop(activity: FragmentActivity) {
        // The activity layout must contain view jw, or the !! throws. Drops on that view are saved
        // under the temporary DragAndDrop cache location.
        activity.findViewById<View>(R.id.jw)!!.setOnDragListener(dragAndDropManager)
        dragAndDropManager.attach(activity)
        dragAndDropManager.setSaveDirectory(
            cacheStoreManager.getTemporaryFile("DragAndDrop")
        )
        dragAndDropManager.setListener(object : IDragAndDropListener {
            override fun onFilesDropped(mapper: FileTypeMapper) {
                deepLinkViewModel.startDragAndDropFilesImport(mapper.getFileNames())
            }
        })
    }

    private fun observeLifecycle(activity: FragmentActivity) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // Starts the import of a deep link that has not been handled yet
                deepLinkIntent?.takeIf { !deepLinkHandled }?.also {
                    deepLinkViewModel.startDeepLinkFilesImport(
                        it.getExternalFilePaths(),
                        it.getExtrasForKeys()
                    )
                    deepLinkHandled = true
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                deepLinkReceiver?.let { receiver ->
                    LocalBroadcastManager.getInstance(activity)
                        .unregisterReceiver(receiver)
                }
                deepLinkReceiver = null
                dragAndDropManager.detach()
            }
        })
    }

    private fun registerDeepLinkReceiver() {
        // Each broadcast replaces any pending intent and starts its import at once. Marking it
        // handled makes the next onResume skip it.
        val receiver = DeepLinkBroadcastReceiver { intent ->
            deepLinkIntent = intent
            deepLinkViewModel.startDeepLinkFilesImport(
                intent.getExternalFilePaths(),
                intent.getExtrasForKeys()
            )
            deepLinkHandled = true
        }
        LocalBroadcastManager.getInstance(ExplainApplication.getInstance())
            .registerReceiver(receiver, IntentFilter("deep.link"))
        deepLinkReceiver = receiver
    }

    private fun registerDeepLinkViewModel(activity: FragmentActivity, getResultIntent: () -> Intent) {
        val closeProjectViewModel = activity.viewModels<CloseProjectViewModel>().value
        deepLinkViewModel = activity.viewModels<DeepLinksAndDragAndDropViewModel>().value

        // On the puppet-limit event, the login code is forwarded first, before the project is
        // closed.
        deepLinkViewModel.puppetLimitEvent.observe(activity) {
            copyLoginExtra(getResultIntent)
            closeProjectViewModel.finishClosingProject(true, false)
        }
        deepLinkViewModel.importCompleteEvent.observe(activity) {
            // A finished import clears the pending deep link, so a later onResume or
            // unregisterResultLauncher ignores it.
            resetDeepLinkState()
        }
        deepLinkViewModel.dragAndDropEvent.observe(activity) {
            closeProjectViewModel.dismiss()
        }
        val importObjViewModel = activity.viewModels<ImportObjectsViewModel>().value
        deepLinkViewModel.importedFilesEvent.observe(activity) { fileTypeMapper ->
            importObjViewModel.startInsertFiles(fileTypeMapper, true)
            // Hands the imported files to the object-insertion view model, then drops the pending
            // deep link.
            resetDeepLinkState()
        }
        deepLinkViewModel.deepLinkDialogEvent.observe(activity) { parsedParams ->
            DeepLinkWarningDialog.show(activity.supportFragmentManager, parsedParams)
        }
        // Shows the single-file-only error. Dismissing it tells the view model to go on with the
        // deep-link import.
        deepLinkViewModel.importInProgressEvent.observe(activity) {
            DialogFactory.showErrorDialog(
                activity.supportFragmentManager,
                ErrorData(
                    knownError = KnownError.DragAndDropSingleFileOnly,
                    dialogDismissListener = { deepLinkViewModel.continueDeepLinkFilesImport() }
                )
            )
        }
        deepLinkViewModel.errorEvent.observe(activity) { errorData ->
            SpicyErrorInfoDialog.show(activity.supportFragmentManager, errorData)
            // After an error, the deep link is cleared so it is neither retried on resume nor
            // relaunched.
            resetDeepLinkState()
        }
    }

    /**
     * Clearing both fields together keeps the intent and flag consistent: with no intent, onResume
     * has nothing to import.
     */
    private fun resetDeepLinkState() {
        deepLinkIntent = null
        deepLinkHandled = false
    }
}
