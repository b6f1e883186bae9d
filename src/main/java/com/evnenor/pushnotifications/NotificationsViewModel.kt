/*
 * Backs a notifications screen with LiveData state and events: whether to show the notification
 * primer, push registration, and what a typed code should open. submitCode sets loading, asks
 * CodeProcessor about the code, and ends in one of three ways: a room code is emitted, a
 * CodeObject is opened by its type, or a NotificationsErrorCode is mapped through reportError.
 * Every callback path that ends a submission clears loading again. Primer timing, the registered
 * flag and the save path are all stored in NotificationsPrimerShowLogic, which this class only
 * reads and updates.
 */
package com.evnenor.pushnotifications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.cloudservices.CodeProcessor
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject
import com.evnenor.firebasemessages.EEFirebaseMessagingService
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.gui.activities.MyDriveObjectFactory
import com.evnenor.portal.webservice.model.CodeObject
import com.evnenor.portal.webservice.model.SnapshotObject
import com.evnenor.portal.webservice.model.enums.CodeType
import com.evnenor.projectDetails.SnapshotLoader
import com.evnenor.utility.SentryUtility

class NotificationsViewModel(
    private val errorService: UserErrorService,
    private val primerLogic: NotificationsPrimerShowLogic
) : ViewModel() {

    companion object {}

    private val codeProcessor = CodeProcessor()

    val primerShown = LiveEvent<Boolean>()
    /**
     * Starts with primerLogic's reminder interval in milliseconds, read once when the view model
     * is built, not a timestamp.
     */
    val lastPrimerTime = MutableLiveData(primerLogic.getReminderIntervalMs())
    val registered = LiveEvent<Boolean>()
    val loading = MutableLiveData(false)
    val urlOpened = LiveEvent<String>()
    val projectOpened = LiveEvent<MyDriveProjectObject>()
    val snapshotOpened = LiveEvent<SnapshotObject>()
    val codeResult = LiveEvent<String>()
    val errorEvent = LiveEvent<ErrorData>()

    /**
     * When eligible, stores the current wall-clock time through primerLogic before firing
     * primerShown. Otherwise the only effect is re-enabling Firebase auto-init for a user already
     * marked registered.
     */
    fun checkPrimerShow() {
        val isEligibleForPrimer = primerLogic.isEligibleForPrimer()
        if (isEligibleForPrimer) {
            primerLogic.setTimestamp(System.currentTimeMillis())
            primerShown.setValue(true)
        } else {
            val isAlreadyRegistered = primerLogic.isRegistered()
            if (isAlreadyRegistered)
                EEFirebaseMessagingService.enableAutoInit()
        }
    }

    private fun hideLoading() {
        loading.setValue(false)
    }

    //region CODE HANDLING
    private fun openCodeObject(codeObject: CodeObject) {
        // PRESENTATION and SNAPSHOT are loaded asynchronously and clear loading in their
        // callbacks; any other type is rejected at once as CodeUnsupported.
        when (codeObject.type) {
            CodeType.PRESENTATION -> {
                MyDriveObjectFactory.fetchProjectByCode(codeObject, object : MyDriveObjectFactory.Listener {
                    override fun onProjectLoaded(projectObject: MyDriveProjectObject?) {
                        hideLoading()
                        // A null project still clears loading, but no event or error is emitted,
                        // so the screen just stops loading.
                        projectObject?.let { projectOpened.setValue(it) }
                    }

                    override fun onError(error: ErrorData) {
                        loading.postValue(false)
                        // The loader's own ErrorData is reported as is, without the
                        // NotificationsErrorCode mapping in reportError.
                        errorService.reportError(error)
                        // This path posts through postValue instead of setValue, unlike reportError.
                        errorEvent.postValue(error)
                    }
                })
            }
            CodeType.SNAPSHOT -> {
                SnapshotLoader().loadSnapshot(codeObject.code, object : SnapshotLoader.ILoadListener {
                    override fun onLoaded(snapshotObject: SnapshotObject) {
                        hideLoading()
                        snapshotOpened.setValue(snapshotObject)
                    }

                    // A failed snapshot load only clears loading; no error is reported or emitted.
                    override fun onLoadFailed() {
                        hideLoading()
                    }
                })
            }
            else -> {
                // Loading is cleared on this branch before an unsupported type is reported.
                hideLoading()
                reportError(NotificationsErrorCode.CodeUnsupported)
            }
        }
    }

    fun submitCode(code: String?) {
        // A null or empty code returns before loading is set, so nothing is shown or reported.
        if (code.isNullOrEmpty()) return
        loading.setValue(true)
        codeProcessor.checkRoomAndFetchCode(code, object : CodeProcessor.Listener {
            override fun onRoomFound(code: String) {
                hideLoading()
                // Emits the code string passed back by the processor, which carries the room
                // result.
                codeResult.setValue(code)
            }

            // Loading is left on here; each branch of openCodeObject clears it when the fetch
            // ends.
            override fun onCodeLoaded(codeObject: CodeObject) {
                openCodeObject(codeObject)
            }

            override fun onCodeNotFound() {
                hideLoading()
                reportError(NotificationsErrorCode.CodeInvalid)
            }

            override fun onError() {
                hideLoading()
                reportError(NotificationsErrorCode.NetworkError)
            }
        })
    }
    //endregion

    fun openUrl(urlString: String?) {
        // A null URL is passed through to observers unchanged.
        urlOpened.setValue(urlString)
    }

    fun setSavePath(savePath: String) {
        primerLogic.setSavePath(savePath)
    }

    fun registerForNotifications() {
        EEFirebaseMessagingService.requestToken({
            // The registered flag is persisted before the event fires. On failure the exception
            // goes to Sentry and registered is never set.
            primerLogic.markRegistered()
            registered.setValue(true)
        }, SentryUtility::captureException)
    }

    fun skipPrimer() {
        primerLogic.rejectIfEligible()
    }

    /**
     * Each code maps to one KnownError, for example CodeUnsupported becomes
     * CollaborationRoomDetailsFail. The error is reported first, then emitted with setValue, so
     * this must run on the main thread.
     */
    fun reportError(errorCode: NotificationsErrorCode) {
        val error = when (errorCode) {
            NotificationsErrorCode.CodeInvalid -> KnownError.CodeInvalid
            NotificationsErrorCode.CodeUnsupported -> KnownError.CollaborationRoomDetailsFail
            NotificationsErrorCode.NetworkError -> KnownError.NoInternetConnection
        }
        val errorData = ErrorData(knownError = error)
        errorService.reportError(errorData)
        errorEvent.setValue(errorData)
    }
}
