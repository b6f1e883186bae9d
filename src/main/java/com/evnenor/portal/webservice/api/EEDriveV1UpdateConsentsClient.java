package com.evnenor.portal.webservice.api;

import com.evnenor.portal.webservice.PortalWebService;
import com.evnenor.portal.webservice.callbacks.INapiUpdateListener;
import com.evnenor.portal.webservice.model.UpdateConsentsRequestBodyData;

import fo.i;

import oq.b;
import oq.n;

import zb.d_2;

/**
 * Sends a consents update and reports the result to an INapiUpdateListener.
 */
public final class EEDriveV1UpdateConsentsClient {

    private final EEDriveV1UpdateConsentsApi mApi;

    public final String getTag() {
        return tag;
    }

    private final String tag = EEDriveV1UpdateConsentsClient.class.getSimpleName();

    public EEDriveV1UpdateConsentsClient() {
        Object v1Api = PortalWebService.get().getV1Api(EEDriveV1UpdateConsentsApi.class);
        i.d(v1Api, "PortalWebService.get().g…eConsentsApi::class.java)");
        mApi = (EEDriveV1UpdateConsentsApi) v1Api;
    }

    /**
     * A failure forwards its status and message, while a success only signals onUpdated.
     */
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
     * The body and listener must not be null. When no call is created, the listener hears nothing.
     */
    public final void updateConsents(UpdateConsentsRequestBodyData body, INapiUpdateListener listener) {

        i.e(body, "body");
        i.e(listener, "listener");
        EEDriveV1UpdateConsentsApi api = mApi;
        b<Void> call = api.updateConsents(body);
        if (call != null) {
            call.x(getRestCallback(listener));
        }
    }

}
