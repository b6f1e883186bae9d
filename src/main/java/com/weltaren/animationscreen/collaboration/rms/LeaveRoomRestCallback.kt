/*
 * Logs a leave-room call's outcome and then runs onFinished on both the failure and the success
 * path, so the caller's follow-up happens whichever way the request ends.
 */
package com.weltaren.animationscreen.collaboration.rms

import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback

import io.sentry.android.core.SentryLogcatAdapter

import retrofit2.Call
import retrofit2.Response

class LeaveRoomRestCallback: ErrorFriendlyRestCallback<Unit>() {
    /**
     * Must be assigned before the call completes; reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onFinished: Runnable

    override fun onFail(code: Int, message: String) {
        SentryLogcatAdapter.e("RmsService", "Failed to leave room: ${message}, code: $code");
        onFinished.run()
    }

    override fun onSuccess(call: Call<Unit>, response: Response<Unit>) {
        SentryLogcatAdapter.d("RmsService", "Left room successfully");
        onFinished.run()
    }

}
