/*
 * Logs each new messaging token the platform gives the service, and offers static helpers that
 * switch messaging auto-init on or off and fetch the current token. requestToken turns auto-init
 * on, asks for the token and passes the finished task to handleTokenTask. handleTokenTask logs the
 * outcome and calls exactly one of the two callbacks.
 */
package com.evnenor.firebasemessages

import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.messaging
import io.sentry.android.core.SentryLogcatAdapter

class EEFirebaseMessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        SentryLogcatAdapter.d("FMessageService", "on new token: $token")
    }

    companion object {
        fun disableAutoInit() {
            Firebase.messaging.isAutoInitEnabled = false
        }
        fun enableAutoInit() {
            Firebase.messaging.isAutoInitEnabled = true
        }
        /**
         * Auto-init stays enabled after this call until disableAutoInit is called. The token
         * itself is only logged and is not passed to onSuccess.
         */
        fun requestToken(onSuccess: () -> Unit, onFail: (Exception?) -> Unit) {
            enableAutoInit()
            Firebase.messaging.token.addOnCompleteListener { handleTokenTask(onSuccess, onFail, it) }
        }

        private fun handleTokenTask(onSuccess: () -> Unit, onFail: (Exception?) -> Unit, task: Task<String>) {
            if (task.isSuccessful) {
                SentryLogcatAdapter.d("FMessageService", "Token retrieved: ${task.result}")
                onSuccess()
            } else {
                // The task's exception can be null, which is why onFail takes Exception?.
                val taskException = task.exception
                SentryLogcatAdapter.e("FMessageService", "Failed to retrieve firebase messaging token", taskException)
                onFail(taskException)
            }
        }
    }
}
