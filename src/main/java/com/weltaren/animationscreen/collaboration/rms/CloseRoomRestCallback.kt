/*
 * Logs the outcome of a close-room REST call through SentryLogcatAdapter under the RmsService tag:
 * failures as errors with message and code, successes as debug lines, with nothing reported back
 * to any caller.
 */
package com.weltaren.animationscreen.collaboration.rms

import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback

import io.sentry.android.core.SentryLogcatAdapter

import retrofit2.Call
import retrofit2.Response

class CloseRoomRestCallback: ErrorFriendlyRestCallback<Unit>() {
    override fun onFail(code: Int, message: String) {
        SentryLogcatAdapter.e("RmsService", "Couldn't close room: ${message}, code: $code");
    }

    override fun onSuccess(call: Call<Unit>, response: Response<Unit>) {
        SentryLogcatAdapter.d("RmsService", "Closed room successfully");
    }

}
