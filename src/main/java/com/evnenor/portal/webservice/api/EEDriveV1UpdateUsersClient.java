/*
 * Reads and updates the current user's profile. The constructor obtains the Retrofit interface
 * from the portal web service once and keeps it for both operations. getUser enqueues the fetch
 * and passes the parsed user to an IGetUserListener. updateUser enqueues the patch with an
 * optional password header and reports to an INapiUpdateListener. Each operation wraps its
 * listener in its own ErrorFriendlyRestCallback, so failures arrive as a status code and a
 * message.
 */
package com.evnenor.portal.webservice.api;

import com.evnenor.portal.model.UserObjectNapi;
import com.evnenor.portal.webservice.PortalWebService;
import com.evnenor.portal.webservice.callbacks.IGetUserListener;
import com.evnenor.portal.webservice.callbacks.INapiUpdateListener;
import com.evnenor.portal.webservice.model.UpdateUserRequestBodyData;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;

public final class EEDriveV1UpdateUsersClient {

    private final EEDriveV1UpdateUsersApi mApi;

    public final String getTag() {
        return tag;
    }

    /**
     * A fixed literal, not derived from the class name, so renaming the class leaves it unchanged.
     */
    private final String tag = "EEDriveV1UpdateUserClient";

    public EEDriveV1UpdateUsersClient() {
        Object v1Api = PortalWebService.get().getV1Api(EEDriveV1UpdateUsersApi.class);
        Intrinsics.checkNotNullExpressionValue(v1Api, "PortalWebService.get().g…dateUsersApi::class.java)");
        mApi = (EEDriveV1UpdateUsersApi) v1Api;
    }

    /**
     * Used only by updateUser. Success carries no data, and a failure passes on the status code
     * and message.
     */
    private final ErrorFriendlyRestCallback<Void> getRestCallback(final INapiUpdateListener listener) {

        return new ErrorFriendlyRestCallback<Void>() {

            public void onFail(int statusCode, String message) {

                Intrinsics.checkNotNullParameter(message, "message");
                listener.onUpdateFailed(statusCode, message);
            }

            public void onSuccess(Call<Void> call, Response<Void> response) {

                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                listener.onUpdated();
            }
        };
    }

    /**
     * Used only by getUser. It hands the parsed body to onUser and forwards failures to the
     * listener's onFail.
     */
    private final ErrorFriendlyRestCallback<UserObjectNapi> getUserResultCallback(final IGetUserListener listener) {

        return new ErrorFriendlyRestCallback<UserObjectNapi>() {

            public void onFail(int statusCode, String errorMessage) {

                Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
                listener.onFail(statusCode, errorMessage);
            }

            public void onSuccess(Call<UserObjectNapi> call, Response<UserObjectNapi> response) {

                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // body() can be null, so listeners must cope with a null user.
                listener.onUser(response.body());
            }
        };
    }

    /**
     * Throws when the listener is null. Otherwise the request runs asynchronously, and the
     * listener is never called if no call object is produced.
     */
    public final void getUser(IGetUserListener listener) {

        Intrinsics.checkNotNullParameter(listener, "listener");
        EEDriveV1UpdateUsersApi api = mApi;
        Call<UserObjectNapi> call = api.getUser();
        if (call != null) {
            call.enqueue(getUserResultCallback(listener));
        }

    }

    /**
     * body and listener are required, but xPassword is not checked and may be null, in which case
     * the header is omitted.
     */
    public final void updateUser(UpdateUserRequestBodyData body, String xPassword, INapiUpdateListener listener) {

        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(listener, "listener");
        EEDriveV1UpdateUsersApi api = mApi;
        Call<Void> call = api.updateUser(body, xPassword);
        if (call != null) {
            call.enqueue(getRestCallback(listener));
        }
    }
}
