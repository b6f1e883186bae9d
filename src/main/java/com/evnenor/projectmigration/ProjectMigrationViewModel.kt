package com.evnenor.projectmigration

import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.utility.DeviceUtility
import com.weltaren.common.storage.ICacheStoreManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Class storing data about project migration which are meant to be observed by multiple components
 */
class ProjectMigrationViewModel(private val migrationHelper: ProjectMigrationHelper, private val cacheStoreManager: ICacheStoreManager) :
    ViewModel(), IMigrationListener {

    /**
     * Registers this view model as the helper's listener, so helper callbacks land in onMessage
     * and onMigrationFinished below.
     */
    init {
        migrationHelper.setListener(this)
    }

    val freeSpaceCheckResult = LiveEvent<Boolean>()

    val errorEvent = LiveEvent<ErrorData>()

    val migrationStartedEvent = LiveEvent<Boolean>()

    val migrationFinishedEvent = LiveEvent<Boolean>()

    val showProgressEvent = LiveEvent<Boolean>()

    val showWarningEvent = LiveEvent<Boolean>()

    val showErrorDialogEvent = LiveEvent<Boolean>()

    val showNoSpaceEvent = LiveEvent<Boolean>()

    val showCancelEvent = LiveEvent<Boolean>()

    var requiredSpace = 0f

    val migrationSuccessEvent = LiveEvent<Boolean>()

    var projectFile: DocumentFile? = null

    fun checkIfEnoughFreeSpaceForMigration() {
        viewModelScope.launch {
            // The size computation runs on the IO dispatcher; the result is assigned back on the
            // main dispatcher, where the event value is set.
            requiredSpace = withContext(Dispatchers.IO) {
                migrationHelper.getDirectorySizeMb()
            }
            val freeSpace = DeviceUtility.getAvailableStorageMb()
            // Strictly greater: free space equal to the required space reports false.
            freeSpaceCheckResult.value = freeSpace > requiredSpace
        }
    }

    /**
     * Show dialog with cancel confirmation
     */
    fun showCancel() {
        showCancelEvent.value = true
    }

    /**
     * Show dialog with info about insufficient space for migration.
     */
    fun showNoSpace() {
        showNoSpaceEvent.value = true
    }

    /**
     * Show progress view
     */
    fun showProgress() {
        // postValue is used because this may be called off the main thread; observers receive it
        // later on the main thread.
        showProgressEvent.postValue(true)
    }

    /**
     * Show dialog with error information
     */
    fun showErrorDialog() {
        showErrorDialogEvent.value = true
    }

    /**
     * Show dialog with warning information and confirmation to start migration.
     */
    fun showWarning() {
        showWarningEvent.value = true
    }

    /**
     * Tells object, that migration process started.
     */
    fun notifyMigrationStarted() {
        // postValue lets this be called from a background thread such as the migration coroutine.
        migrationStartedEvent.postValue(true)
    }

    fun isMigrationPossible(): Boolean {
        return migrationHelper.isMigrationPossible()
    }

    /**
     * Starts the migration of [projectFile]; success is reported through [migrationSuccessEvent].
     */
    fun performMigration() = viewModelScope.launch(Dispatchers.IO) {
        // This coroutine runs on Dispatchers.IO, so the callback sets the event value from
        // whatever thread the helper invokes it on. A null projectFile is passed through
        // unchanged.
        migrationHelper.performMigration(projectFile) {
            migrationSuccessEvent.value = true
        }
    }

    override fun onMessage(message: String?) {
        // A null message is reported as "Unknown error" so observers always get text. Posted, as
        // the helper reports from the migration's IO thread.
        errorEvent.postValue(ErrorData(
            KnownError.ProjectMigrationError,
            message ?: "Unknown error"
        ))
    }

    override fun onMigrationFinished() {
        // Cliparts and templates are migrated in viewModelScope, so that work is cancelled when
        // this view model is cleared.
        cacheStoreManager.migrateClipartsAndTemplates(viewModelScope)
        migrationFinishedEvent.postValue(true)
    }

    companion object {
        /**
         * Shared across all instances and not tied to any view model lifecycle.
         */
        var migrationInProgress = false
        var migrationCompleted = false

        /**
         * migrationCompleted is set only by markMigrationDone, which runs when the legacy folder
         * held nothing to copy; a migration that copied projects writes its marker directly.
         */
        fun isNothingCopied(): Boolean = migrationCompleted
    }
}
