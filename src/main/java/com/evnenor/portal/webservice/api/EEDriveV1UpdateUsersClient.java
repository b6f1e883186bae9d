package com.evnenor.portal.webservice.api;

import com.evnenor.portal.model.UserObjectNapi;
import com.evnenor.portal.webservice.PortalWebService;
import com.evnenor.portal.webservice.callbacks.IGetUserListener;
import com.evnenor.portal.webservice.callbacks.INapiUpdateListener;
import com.evnenor.portal.webservice.model.UpdateUserRequestBodyData;

import fo.i;

import oq.b;
import oq.n;

import zb.d_2;

/**
 * Fetches or updates the current user through the napi v1 endpoints.
 */
public final class EEDriveV1UpdateUsersClient {

    private final EEDriveV1UpdateUsersApi mApi;

    public final String getTag() {
        return tag;
    }

    private final String tag = "EEDriveV1UpdateUserClient";

    public EEDriveV1UpdateUsersClient() {
        Object v1Api = PortalWebService.get().getV1Api(EEDriveV1UpdateUsersApi.class);
        i.d(v1Api, "PortalWebService.get().g…dateUsersApi::class.java)");
        mApi = (EEDriveV1UpdateUsersApi) v1Api;
    }

    private final d_2<Void> getRestCallback(final INapiUpdateListener listener) {

        return new d_2<Void>() {

            public void onFail(int statusCode, String message) {

                i.e(message, "message");
                listener.onUpdateFailed(statusCode, message);
            }

            public void onSuccess(b<Void> call, n<Void> response) {

                i.e(call, "call");
                i.e(response, "response");
                listener.onUpdated();
            }
        };
    }

    /**
     * On success it passes the parsed body straight on, and that body may be null.
     */
    private final d_2<UserObjectNapi> getUserResultCallback(final IGetUserListener listener) {

        return new d_2<UserObjectNapi>() {

            public void onFail(int statusCode, String errorMessage) {

                i.e(errorMessage, "errorMessage");
                listener.onFail(statusCode, errorMessage);
            }

            public void onSuccess(b<UserObjectNapi> call, n<UserObjectNapi> response) {

                i.e(call, "call");
                i.e(response, "response");
                listener.onUser(response.b);
            }
        };
    }

    /**
     * The listener must not be null, and it is not called if no call object is created.
     */
    public final void getUser(IGetUserListener listener) {

        i.e(listener, "listener");
        EEDriveV1UpdateUsersApi api = mApi;
        b<UserObjectNapi> call = api.getUser();
        if (call != null) {
            call.x(getUserResultCallback(listener));
        }

    }

    /**
     * The password is not null-checked, unlike the body and listener, so a null value is passed to
     * the header as it is.
     */
    public final void updateUser(UpdateUserRequestBodyData body, String xPassword, INapiUpdateListener listener) {

        i.e(body, "body");
        i.e(listener, "listener");
        EEDriveV1UpdateUsersApi api = mApi;
        b<Void> call = api.updateUser(body, xPassword);
        if (call != null) {
            call.x(getRestCallback(listener));
        }
    }
}
