/*
 * Decides when the notifications primer may show, using two values kept in application
 * preferences: a registration status, and a status record holding the first project path, the
 * primer timestamp and the second project path. Every check reads preferences afresh, so changes
 * made elsewhere are seen at once. Callers store save paths with setSavePath, record a shown
 * primer with setTimestamp, and end the flow with markRegistered or rejectIfEligible.
 */
package com.evnenor.pushnotifications

import com.evnenor.persistentparams.ApplicationPreferences

class NotificationsPrimerShowLogic(private val preferences: ApplicationPreferences) {
    companion object

    fun getStatusData(): NotificationsPrimerStatusData? {
        return preferences.getNotificationsPrimerStatusData()
    }

    fun getRegistrationStatus(): NotificationsRegistrationStatus {
        return preferences.getNotificationsRegistrationStatus()
    }

    fun isNeverPrompted(): Boolean {
        // True only while the status is None and a record exists whose second project is empty;
        // with no record the safe call gives null, and null == true is false.
        return getRegistrationStatus() == NotificationsRegistrationStatus.None
                && getStatusData()?.secondProject?.isEmpty() == true
    }

    private fun isReminderDue(): Boolean {
        val data = getStatusData() ?: return false
        // For example, a primer shown at 1,000 ms with a 500 ms wait is due from 1,500 ms; a
        // timestamp still at -1 counts as long past, so any ordinary wait is already over.
        return System.currentTimeMillis() - data.primerTimestamp >= getReminderIntervalMs()
    }

    internal fun getReminderIntervalMs(): Long {
        return preferences.getNotificationsPrimerSecondAttemptWaitTime()
    }

    fun shouldPromptNotifications(): Boolean {
        // True when unregistered and either no record exists or a second project is stored, since
        // in both cases isNeverPrompted is false.
        return getRegistrationStatus() == NotificationsRegistrationStatus.None
                && !isNeverPrompted()
    }

    internal fun isEligibleForPrimer(): Boolean {
        // Eligible while unregistered and either a first project is saved with the primer not yet
        // shown, or a reminder is due.
        return getRegistrationStatus() == NotificationsRegistrationStatus.None
                && (hasPendingSavePath() || shouldRemindAgain())
    }

    private fun hasPendingSavePath(): Boolean {
        // With no record the safe call gives null and isNullOrEmpty is true, so the result is
        // false; otherwise the timestamp must still be at its -1 default.
        return !getStatusData()?.firstProject.isNullOrEmpty() && getStatusData()?.primerTimestamp == -1L
    }

    private fun shouldRemindAgain(): Boolean {
        // With no record isReminderDue returns false, so this returns false too.
        return !isNeverPrompted() && isReminderDue()
    }

    fun setSavePath(savePath: String) {
        //if null then first registration after install
        val data = getStatusData()
        if (data != null) {
            // A second path is stored only while still unregistered with no second project yet,
            // and only if it differs from the first ignoring case. For example, first "A/x" then
            // "a/X" stores nothing, while "B" becomes the second project, after which later paths
            // are ignored.
            if (isNeverPrompted()
                    && !data.firstProject.equals(savePath, ignoreCase = true)
            ) saveStatusData(data.copy(secondProject = savePath))
        } else {
            // The first record keeps the default timestamp -1 and an empty second project.
            saveStatusData(
                NotificationsPrimerStatusData(
                    firstProject = savePath
                )
            )
        }
    }

    fun isRegistered(): Boolean {
        return getRegistrationStatus() == NotificationsRegistrationStatus.Registered
    }

    /**
     * Marks the user as rejected once a second project has been saved (the primer's second
     * showing); a skip of the first showing is not a rejection.
     */
    fun rejectIfEligible() {
        if (shouldPromptNotifications()) {
            // With no status record shouldPromptNotifications is also true, so Rejected is stored
            // in that case too.
            saveRegistrationStatus(NotificationsRegistrationStatus.Rejected)
        }
    }

    private fun saveStatusData(value: NotificationsPrimerStatusData?) {
        preferences.setNotificationsPrimerStatusData(value)
    }

    fun markRegistered() {
        saveRegistrationStatus(NotificationsRegistrationStatus.Registered)
    }

    private fun saveRegistrationStatus(status: NotificationsRegistrationStatus) {
        preferences.setNotificationsRegistrationStatus(status)
    }

    fun setTimestamp(timestamp: Long) {
        val data = getStatusData()
        // With no existing record the copy is null, and null is passed to preferences instead of a
        // timestamp.
        val statusData = data?.copy(primerTimestamp = timestamp)

        saveStatusData(statusData)
    }
}
