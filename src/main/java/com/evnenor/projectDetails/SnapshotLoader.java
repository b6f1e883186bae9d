/*
 * Fetches a single snapshot by id or code and reports it to a listener. A null key fails at once
 * without sending a request. Otherwise an HTTP failure and a network error both become
 * onLoadFailed, and a success passes the response body on.
 */
package com.evnenor.projectDetails;

import com.evnenor.portal.webservice.api.PresentationsClient;
import com.evnenor.portal.webservice.model.SnapshotObject;
import com.evnenor.sources.rest.RestCallback;

import retrofit2.Call;
import retrofit2.Response;

public class SnapshotLoader {

    public void loadSnapshot(final String snapshotIdOrCode, final ILoadListener loadListener) {
        // This failure is reported synchronously, on the caller's thread, before any network call
        // is made.
        if (snapshotIdOrCode == null) {
            if (loadListener != null) {
                loadListener.onLoadFailed();
            }
            return;
        }
        new PresentationsClient().getSnapshot(snapshotIdOrCode, new RestCallback<SnapshotObject>() {
            @Override
            public void onFail(final Call<SnapshotObject> call, final Response<SnapshotObject> response) {
                if (loadListener != null) {
                    loadListener.onLoadFailed();
                }
            }

            @Override
            public void onNetworkError(final Call<SnapshotObject> call, final Throwable t) {
                if (loadListener != null) {
                    loadListener.onLoadFailed();
                }
            }

            @Override
            public void onSuccess(final Call<SnapshotObject> call, final Response<SnapshotObject> response) {
                if (loadListener != null) {
                    // The body is passed on without a check and may be null.
                    loadListener.onLoaded(response.body());
                }
            }
        });
    }

    /**
     * The parameter is named presentation but carries the loaded SnapshotObject.
     */
    public interface ILoadListener {

        void onLoaded(final SnapshotObject presentation);

        void onLoadFailed();
    }
}
