/*
 * Sends a delete request for one snapshot by its id and reports the outcome to a listener. HTTP
 * failures and network errors both map to onDeleteFailed, and a null listener means the result is
 * dropped.
 */
package com.evnenor.projectDetails;

import com.evnenor.portal.webservice.api.PresentationsClient;
import com.evnenor.portal.webservice.model.SnapshotObject;
import com.evnenor.sources.rest.RestCallback;

import retrofit2.Call;
import retrofit2.Response;

public class SnapshotDeleter {

    /**
     * onDeleted receives the same SnapshotObject instance that was passed in, not a copy from the
     * server, so callers can remove it from lists that hold that instance.
     */
    public void deleteSnapshot2(final SnapshotObject snapshotObject, final IDeleteSnapshotListener deleteListener) {
        new PresentationsClient().deleteSnapshot(snapshotObject.getId(), new RestCallback<Void>() {
            @Override
            public void onSuccess(final Call<Void> call, final Response<Void> response) {
                if (deleteListener != null) {
                    deleteListener.onDeleted(snapshotObject);
                }
            }

            @Override
            public void onFail(final Call<Void> call, final Response<Void> response) {
                if (deleteListener != null) {
                    deleteListener.onDeleteFailed();
                }
            }

            @Override
            public void onNetworkError(final Call<Void> call, final Throwable t) {
                if (deleteListener != null) {
                    deleteListener.onDeleteFailed();
                }
            }
        });
    }

    public interface IDeleteSnapshotListener {

        void onDeleted(final SnapshotObject object);

        void onDeleteFailed();
    }
}
