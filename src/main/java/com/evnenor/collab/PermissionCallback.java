/*
 * Handles the result of the extended-permission lookup that PersistentSessionHelper.joinSession
 * starts for non-live presentations. A joinable result with a non-empty room code reports that
 * room code with notJoinable false. Any other successful response, such as a null body, a result
 * that is not joinable, or an empty code, reports a null room code with notJoinable true. Failures
 * pass code and message on, and atFinally lowers the helper's connecting flag so a later join can
 * start.
 */
package com.evnenor.collab;

import android.text.TextUtils;

import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;
import com.evnenor.portal.webservice.model.PermissionObject;

import retrofit2.Call;
import retrofit2.Response;

class PermissionCallback extends ErrorFriendlyRestCallback<PermissionObject> {

    public final PersistentSessionHelper helper;
    public final PersistentSessionHelper.IConnectionListener listener;
    public final String presentationCode;

    public PermissionCallback(PersistentSessionHelper persistentSessionHelper, PersistentSessionHelper.IConnectionListener iConnectionListener, String presentationCode) {
        this.helper = persistentSessionHelper;
        this.listener = iConnectionListener;
        this.presentationCode = presentationCode;
    }

    @Override
    public final void atFinally(Call call) {
        this.helper.connecting = false;
    }

    @Override
    public final void onSuccess(Call call, Response response) {
        PermissionObject permission = (PermissionObject) response.body();
        if (permission != null && permission.isJoinable() && !TextUtils.isEmpty(permission.getRoomCode())) {
            if (this.listener != null) {
                this.listener.onConnected(permission.getRoomCode(), this.presentationCode, false);
            }
        } else if (this.listener != null) {
            this.listener.onConnected(null, this.presentationCode, true);
        }
    }

    @Override
    public final void onFail(int code, String message) {
        if (this.listener != null) {
            this.listener.onFailed(code, message);
        }
    }
}
