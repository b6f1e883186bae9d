/*
 * Uploads a local file as the current user's avatar. The constructor fetches the Retrofit
 * interface once from the portal web service and keeps it. Each updateAvatar call wraps the file
 * in a single multipart part, enqueues the request, and relays the outcome through an
 * ErrorFriendlyRestCallback to the listener. That callback reports success or failure, with the
 * status code and message.
 */
package com.evnenor.portal.webservice.api;

import com.evnenor.portal.webservice.PortalWebService;
import com.evnenor.portal.webservice.callbacks.INapiUpdateListener;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;

public final class EEDriveV1UpdateAvatarClient {

    /**
     * Created once in the constructor and reused for every upload.
     */
    private final EEDriveV1UpdateAvatarApi mApi;

    public final String getTag() {
        return tag;
    }

    /**
     * The simple class name, exposed through getTag for callers.
     */
    private final String tag = EEDriveV1UpdateAvatarClient.class.getSimpleName();

    public EEDriveV1UpdateAvatarClient() {
        Object v1Api = PortalWebService.get().getV1Api(EEDriveV1UpdateAvatarApi.class);
        // Fails at construction when the portal service returns no interface.
        Intrinsics.checkNotNullExpressionValue(v1Api, "PortalWebService.get().g…ateAvatarApi::class.java)");
        this.mApi = (EEDriveV1UpdateAvatarApi) v1Api;
    }

    /**
     * Adapts the callback to the listener: onFail forwards the status code and message, and
     * onSuccess reports only completion, since the Void body carries nothing.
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

    public final void updateAvatar(INapiUpdateListener listener, String path) {

        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(path, "path");
        EEDriveV1UpdateAvatarApi api = this.mApi;
        MediaType mediaType = MediaType.parse("application/octet-stream");
        // The file is not checked here; OkHttp reads it only when the request body is written.
        File file = new File(path);
        // One part named "stream", sent as raw octet-stream bytes with no content-type sniffing.
        Map map = Collections.singletonMap("stream", RequestBody.create(mediaType, file));
        Intrinsics.checkNotNullExpressionValue(map, "Collections.singletonMap…et-stream\"), File(path)))");
        Call<Void> call = api.updateAvatar(map);
        // Without a call, nothing is enqueued and the listener is never notified.
        if (call != null) {
            call.enqueue(this.getRestCallback(listener));
        }
    }

}
