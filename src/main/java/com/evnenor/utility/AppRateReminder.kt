package com.evnenor.utility

import androidx.fragment.app.FragmentActivity
import com.evnenor.persistentparams.ApplicationPreferences
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.weltaren.common.ExplainApplication

/*
To show app rate reminder - simply call showRateReminder method from activity, fragment or view.
On call, reminder helper will decide should app rate reminder be launched or not.
Reminder can be shown after certain num of user actions where number is incremented every time when user does an action. (saveCount)
 */

class AppRateReminder : IAppRateReminder {
    /**
     * Lazily created process-wide instance; setInstance allows replacing or clearing it.
     */
    companion object {
        private var instance : AppRateReminder? = null
        fun getInstance(): AppRateReminder? {
            return instance
        }
        fun setInstance(reminderInstance : AppRateReminder?) {
            instance = reminderInstance
        }
        @JvmStatic
        fun getReminder() : IAppRateReminder? {
            return getOrCreateInstance()
        }

        private fun onReviewFlowComplete(
            reviewManager: ReviewManager,
            appCompatActivity: FragmentActivity,
            flowRequestTask: Task<ReviewInfo>
        ) {
            // A failed review-info request is dropped silently and no review flow is launched.
            if (flowRequestTask.isSuccessful) {
                reviewManager.launchReviewFlow(appCompatActivity, flowRequestTask.result)
            }
        }

        private fun getOrCreateInstance(): IAppRateReminder? {
            if (getInstance() == null) {
                setInstance(AppRateReminder())
            }
            return getInstance()
        }

        private const val reminderCycle = 10
    }

    private val preferences : ApplicationPreferences = ApplicationPreferences.getInstance()

    /**
     * Read once at construction; afterwards the in-memory count is the source and is written back
     * on every increment.
     */
    private var launchCount = preferences.saveCount

    override fun showRateReminder(activity: FragmentActivity) {

        // set flag means it is time to show reminder
        if (preferences.remindNeeded) {
            //  Suppress next reminder and show current reminder
            preferences.remindNeeded = false
            requestReview(activity)
        }
    }

    override fun dismissRateReminder() {
        // Every call counts one user action and persists it before checking the threshold.
        launchCount += 1
        preferences.saveCount = launchCount
        checkPromptThreshold()

    }

    /**
     * Despite its name this sets remindNeeded, which schedules the next showRateReminder call to
     * prompt.
     */
    private fun suppressPrompt() {
        preferences.remindNeeded = true
    }

    private fun checkPromptThreshold() {
        //  Request a reminder after the 3rd and 9th action, then after every reminderCycle actions
        if (launchCount == 3 || launchCount == 9) {
            suppressPrompt()
        } else if (launchCount > 9 && (launchCount - 9) % reminderCycle == 0) {
            suppressPrompt()
        }
    }

    private fun requestReview(activity: FragmentActivity) {
        // The manager is built from the application context; only the launch uses the activity.
        val manager: ReviewManager = ReviewManagerFactory.create(ExplainApplication.getInstance())
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task: Task<ReviewInfo> ->
            onReviewFlowComplete(
                manager,
                activity,
                task
            )
        }
    }
}
