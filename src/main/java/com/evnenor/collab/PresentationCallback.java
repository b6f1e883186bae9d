/*
 * Completes a join that PersistentSessionHelper starts for live presentations or new projects. On
 * success, the response body's room invite code and presentation code go to the listener with
 * notJoinable false. Failures forward code and message, network errors forward a bare
 * onNetworkError, and atFinally lowers the helper's connecting flag. A null listener is allowed in
 * every callback.
 */
package com.evnenor.collab;

import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;
import com.evnenor.portal.webservice.model.PersistentCollabObject;

import retrofit2.Call;
import retrofit2.Response;

class PresentationCallback extends ErrorFriendlyRestCallback<PersistentCollabObject> {

    public final PersistentSessionHelper helper;
    public final PersistentSessionHelper.IConnectionListener listener;

    public PresentationCallback(PersistentSessionHelper persistentSessionHelper, PersistentSessionHelper.IConnectionListener iConnectionListener) {
        this.helper = persistentSessionHelper;
        this.listener = iConnectionListener;
    }

    @Override
    public final void onSuccess(Call call, Response response) {
        if (this.listener != null) {
            this.listener.onConnected(((PersistentCollabObject) response.body()).getRoomInviteCode(),
                    ((PersistentCollabObject) response.body()).getPresentationCode(), false);
        }
    }

    @Override
    public final void onFail(int code, String message) {
        if (this.listener != null) {
            this.listener.onFailed(code, message);
        }
    }

    @Override
    public final void onNetworkError(String errorMessage) {
        // As in onFail, a missing listener is allowed here.
        if (this.listener != null) {
            this.listener.onNetworkError();
        }
    }

    @Override
    public final void atFinally(Call call) {
        // Lowers the flag that joinSession checks, so a later joinSession call is no longer turned
        // away.
        this.helper.connecting = false;
    }
}
