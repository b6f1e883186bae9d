package com.evnenor.portal.webservice.api;

import com.evnenor.portal.webservice.PortalWebService;
import com.evnenor.portal.webservice.callbacks.INapiUpdateListener;

import fo.i;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import oq.b;
import oq.n;

import xo.d0_2;
import xo.v_2;

import zb.d_2;

/**
 * Uploads a new avatar image file and reports the outcome to an INapiUpdateListener.
 */
public final class EEDriveV1UpdateAvatarClient {

    private final EEDriveV1UpdateAvatarApi mApi;

    public final String getTag() {
        return tag;
    }

    private final String tag = EEDriveV1UpdateAvatarClient.class.getSimpleName();

    /**
     * The API proxy is resolved once here, so every later call reuses it.
     */
    public EEDriveV1UpdateAvatarClient() {
        Object v1Api = PortalWebService.get().getV1Api(EEDriveV1UpdateAvatarApi.class);
        i.d(v1Api, "PortalWebService.get().g…ateAvatarApi::class.java)");
        this.mApi = (EEDriveV1UpdateAvatarApi) v1Api;
    }

    /**
     * Maps the REST outcome onto the listener: a failure passes on its status code and message,
     * and a success carries no payload.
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
     * The listener and path must not be null. The file is sent as a raw octet-stream in a single
     * part named "stream", and its existence is not checked before the upload.
     */
    public final void updateAvatar(INapiUpdateListener listener, String path) {

        i.e(listener, "listener");
        i.e(path, "path");
        EEDriveV1UpdateAvatarApi api = this.mApi;
        v_2 mediaType = v_2.d("application/octet-stream");
        File file = new File(path);
        Map map = Collections.singletonMap("stream", new d0_2(mediaType, file));
        i.d(map, "Collections.singletonMap…et-stream\"), File(path)))");
        b<Void> call = api.updateAvatar(map);
        // If there is no call object, nothing is sent and the listener is never notified.
        if (call != null) {
            call.x(this.getRestCallback(listener));
        }
    }

}
