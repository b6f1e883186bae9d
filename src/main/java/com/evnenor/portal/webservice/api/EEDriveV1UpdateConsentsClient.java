/*
 * Sends the current user's consent changes. The constructor obtains the Retrofit interface from
 * the portal web service once and keeps it. updateConsents sends the given body asynchronously,
 * and an ErrorFriendlyRestCallback turns the result into an onUpdated or an onUpdateFailed call on
 * the listener.
 */
package com.evnenor.portal.webservice.api;

import com.evnenor.portal.webservice.PortalWebService;
import com.evnenor.portal.webservice.callbacks.INapiUpdateListener;
import com.evnenor.portal.webservice.model.UpdateConsentsRequestBodyData;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;

public final class EEDriveV1UpdateConsentsClient {

    private final EEDriveV1UpdateConsentsApi mApi;

    public final String getTag() {
        return tag;
    }

    private final String tag = EEDriveV1UpdateConsentsClient.class.getSimpleName();

    public EEDriveV1UpdateConsentsClient() {
        Object v1Api = PortalWebService.get().getV1Api(EEDriveV1UpdateConsentsApi.class);
        // Construction fails when the portal service yields no interface, so later calls can rely
        // on mApi being set.
        Intrinsics.checkNotNullExpressionValue(v1Api, "PortalWebService.get().g…eConsentsApi::class.java)");
        mApi = (EEDriveV1UpdateConsentsApi) v1Api;
    }

    /**
     * Success only signals completion, because the Void reply has no content. A failure hands the
     * listener the status code and message.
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
     * Throws immediately when body or listener is null, before any request is made.
     */
    public final void updateConsents(UpdateConsentsRequestBodyData body, INapiUpdateListener listener) {

        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(listener, "listener");
        EEDriveV1UpdateConsentsApi api = mApi;
        Call<Void> call = api.updateConsents(body);
        // When Retrofit produces no call, the request is silently skipped and the listener hears
        // nothing.
        if (call != null) {
            call.enqueue(getRestCallback(listener));
        }
    }

}
