/*
 * Forwards a client-update reply to IUpdateClientListener, logging failures under the RmsService
 * tag before passing code and message on; success carries no payload.
 */
package com.weltaren.animationscreen.collaboration.rms

import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback

import io.sentry.android.core.SentryLogcatAdapter

import retrofit2.Call
import retrofit2.Response

class UpdateClientRestCallback : ErrorFriendlyRestCallback<Unit>() {
    /**
     * Assign before the request completes; both callback paths read it.
     */
    lateinit var listener: IUpdateClientListener

    override fun onFail(code: Int, message: String) {
        SentryLogcatAdapter.e("RmsService", "Failed to update client: ${message}, code: $code");
        listener.onUpdateError(code, message);
    }

    override fun onSuccess(call: Call<Unit>, response: Response<Unit>) {
        listener.onUpdateSuccess();
    }
}
