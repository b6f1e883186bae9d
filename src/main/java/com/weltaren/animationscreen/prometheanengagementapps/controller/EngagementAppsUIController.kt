/*
 * Connects a FragmentActivity to the engagement-app, single sign-on and file-import view models.
 * initialize fetches the activity's view models, builds the tool controller, registers two
 * document-picker launchers and then subscribes to four view-model events. An engagement request
 * either adds a tool controller or, once the per-type open limit is reached, shows a notifier
 * message, while SSO errors open an error dialog. Download requests go to the system
 * DownloadManager, and a broadcast receiver reports whether each one succeeded. Mime-type events
 * start the picker, and the picked URIs flow back to the engagement view model.
 */
package com.weltaren.animationscreen.prometheanengagementapps.controller

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.evnenor.analytics.ErrorData
import com.evnenor.evnenor.R
import com.evnenor.gui.activitycontracts.SAFImportContractWithMimeType
import com.evnenor.gui.activitycontracts.SAFImportFallbackContractWithMimeType
import com.evnenor.gui.views.EngagementAppsNotifier
import com.evnenor.importfiles.ISafImportFilesViewModel
import com.evnenor.importfiles.SafImportFilesViewModel
import com.weltaren.animationscreen.prometheanbidirectionalsso.viewmodel.BiDirectionalSsoViewModel
import com.weltaren.animationscreen.prometheanbidirectionalsso.viewmodel.IBiDirectionalSsoViewModel
import com.weltaren.animationscreen.prometheanengagementapps.EngagementAppsToolController
import com.evnenor.tools.engagementapps.enums.EngagementAppType
import com.weltaren.animationscreen.prometheanengagementapps.model.EngagementAppsParams
import com.weltaren.animationscreen.prometheanengagementapps.viewmodel.EngagementAppsViewModel
import com.weltaren.animationscreen.prometheanengagementapps.viewmodel.IEngagementAppsViewModel
import com.weltaren.animationscreen.prometheanengagementapps.web.EngagementFileDownloadBroadcast
import com.evnenor.gui.dialogs.DialogFactory
import kotlin.math.roundToInt

class EngagementAppsUIController : IEngagementAppsUIController {

    private lateinit var engagementAppsViewModel: IEngagementAppsViewModel
    private lateinit var biDirectionalSsoViewModel: IBiDirectionalSsoViewModel
    private lateinit var safImportFilesViewModel: ISafImportFilesViewModel
    /**
     * Nullable rather than lateinit, so release() before initialize() does nothing instead of
     * throwing.
     */
    private var engagementAppsToolController: EngagementAppsToolController? = null

    private lateinit var safImportLauncherForEngagement: ActivityResultLauncher<Array<String>>
    private lateinit var safImportFallbackLauncherForEngagement: ActivityResultLauncher<String>
    /**
     * Kept as fields so launchSafImport can change the mime types on the same contract object the
     * launcher was registered with; both contracts start with null mime types.
     */
    private val safImportContract = SAFImportContractWithMimeType(null)
    private val safImportFallbackContract = SAFImportFallbackContractWithMimeType(null)

    override fun initialize(activity: FragmentActivity) {
        engagementAppsViewModel = activity.viewModels<EngagementAppsViewModel>().value
        biDirectionalSsoViewModel = activity.viewModels<BiDirectionalSsoViewModel>().value
        safImportFilesViewModel = activity.viewModels<SafImportFilesViewModel>().value
        engagementAppsToolController = EngagementAppsToolController(activity)

        // registerForActivityResult must run before the activity reaches STARTED, and the
        // launchers must exist before a mime-type event can use them.
        registerLaunchers(activity)
        observeViewModels(activity)
    }

    override fun release() {
        engagementAppsToolController?.release()
    }

    private fun observeViewModels(activity: FragmentActivity) {
        engagementAppsViewModel.engagementAppsEvent.observe(
            activity
        ) { params ->
            handleEngagementParams(activity, params)
        }

        biDirectionalSsoViewModel.errorEvent.observe(
            activity
        ) {
            showError(activity, it)
        }

        engagementAppsViewModel.downloadRequestEvent.observe(
            activity,
            Observer {
                enqueueDownload(activity, it)
            },
        )

        engagementAppsViewModel.mimeTypesEvent.observe(
            activity,
        ) {
            onSafMimeTypes(it)
        }
    }

    private fun registerLaunchers(activity: FragmentActivity) {
        safImportLauncherForEngagement =
            activity.registerForActivityResult(safImportContract) { uris: List<Uri> ->
                handlePickedUris(uris)
            }
        safImportFallbackLauncherForEngagement =
            activity.registerForActivityResult(safImportFallbackContract) { uri: Uri? ->
                handlePickedUri(uri)
            }
    }

    private fun handleEngagementParams(activity: FragmentActivity, params: EngagementAppsParams) {
        // The open count for this app type is compared with its limit: with maxOpen 3 and two
        // timers open, 2 < 3 adds a third; with three open, the message is shown instead, and a
        // maxOpen of 0 never adds one.
        if (engagementAppsViewModel.getAppCount(params.appType) < params.maxOpen) {
            engagementAppsToolController?.addController(params)
        } else {
            // Timer and Spinner fill the same format string with a per-type name, while Polling
            // has its own message.
            val messageLimitReached = when (params.appType) {
                EngagementAppType.Timer -> activity.resources.getString(
                    R.string.C4,
                    activity.resources.getString(R.string.B4)
                )

                EngagementAppType.Spinner -> activity.resources.getString(
                    R.string.C4,
                    activity.resources.getString(R.string.A4)
                )

                EngagementAppType.Polling -> activity.resources.getString(R.string.z4)
            }
            showNotification(activity, messageLimitReached)
        }
    }

    private fun showNotification(activity: FragmentActivity, messageLimitReached: String) {
        EngagementAppsNotifier(activity).apply {
            // The first offset is left unset with ID_NULL, and the second is a dimension resource
            // rounded to whole pixels.
            setOffset(
                ResourcesCompat.ID_NULL,
                activity.resources
                    .getDimension(R.dimen.S)
                    .roundToInt(),
            )
            showMessage(messageLimitReached)
        }
    }

    private fun handlePickedUri(uri: Uri?) {
        // A null result from the single-file fallback picker publishes nothing; a chosen file is
        // wrapped in a one-element array.
        uri?.let { engagementAppsViewModel.publishUris(arrayOf(it)) }
    }

    private fun enqueueDownload(activity: FragmentActivity, request: DownloadManager.Request) {
        startDownload(activity, request)
    }

    private fun handlePickedUris(uris: List<Uri>) {
        // The multi-select result is published as is, so an empty selection publishes an empty
        // array.
        engagementAppsViewModel.publishUris(uris.toTypedArray())
    }

    private fun onSafMimeTypes(mimeTypes: Array<String>) {
        launchSafImport(mimeTypes)
    }

    private fun showError(activity: FragmentActivity, it: ErrorData) {
        DialogFactory.showErrorDialog(activity.supportFragmentManager, it)
    }

    private fun startDownload(activity: FragmentActivity, request: DownloadManager.Request) {
        // The id from enqueue is handed to the receiver so it reacts only to the completion of
        // this download.
        val downloadId = (activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        DialogFactory.showActivityMessage(activity, activity.getString(R.string.Wb))

        // The receiver's callback passes a success flag, which picks the message shown in
        // onDownloadComplete.
        val onDownloadComplete = EngagementFileDownloadBroadcast(downloadId) {
            onDownloadComplete(activity, it)
        }
        // A new receiver is registered for every download. RECEIVER_EXPORTED is needed because the
        // completion broadcast comes from the system download service, not from this app.
        ContextCompat.registerReceiver(
            activity,
            onDownloadComplete,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            ContextCompat.RECEIVER_EXPORTED,
        )
    }

    private fun onDownloadComplete(activity: FragmentActivity, isSuccess: Boolean) {
        val downloadResultMsg =
            if (isSuccess) {
                activity.getString(R.string.R1)
            } else {
                activity.getString(R.string.dc)
            }

        DialogFactory.showActivityMessage(activity, downloadResultMsg)
    }

    private fun launchSafImport(mimeTypes: Array<String>) {
        // Only the primary contract gets the mime types, and they must be set before the launch so
        // the picker filters by them. The fallback contract keeps its null types.
        safImportContract.mimeTypes = mimeTypes
        safImportFilesViewModel.launchFilePicker(
            safImportLauncherForEngagement,
            safImportFallbackLauncherForEngagement,
        )
    }
}
