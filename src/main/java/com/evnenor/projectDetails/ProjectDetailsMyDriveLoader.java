/*
 * Fetches a portal presentation and its list of snapshots for a drive project through
 * PresentationsClient, and passes each result to a listener the caller supplies. Both methods key
 * the request by the project's code and fall back to its cloud id when there is none. Results
 * arrive asynchronously through the nested listener interfaces, and a null listener means the
 * result is dropped. Each call builds its own client, so the two loads are independent and may
 * finish in either order.
 */
package com.evnenor.projectDetails;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject;
import com.evnenor.portal.webservice.api.PresentationsClient;
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;
import com.evnenor.portal.webservice.model.PresentationObject;
import com.evnenor.portal.webservice.model.SnapshotObject;
import com.evnenor.sources.rest.RestCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ProjectDetailsMyDriveLoader {

    /**
     * The fetched presentation is wrapped in a new MyDriveProjectObject instead of updating the
     * object passed in, so the listener receives a fresh instance.
     */
    public void loadPresentation(final MyDriveProjectObject object, final ILoadListener loadListener) {
        final PresentationsClient client = new PresentationsClient();

        String code = object.getCode();
        // A project without a code is looked up by its cloud id turned into text, as in loadSnapshots.
        if (code == null) {
            code = String.valueOf(object.getCloudId());
        }
        client.getPresentation(code, new ErrorFriendlyRestCallback<PresentationObject>() {
            @Override
            public void onSuccess(final Call<PresentationObject> call, final Response<PresentationObject> response) {
                if (loadListener != null) {
                    final PresentationObject presentation = response.body();
                    // response.body() is passed on without a null check, so a success with no body
                    // reaches the MyDriveProjectObject constructor as null.
                    loadListener.onLoaded(new MyDriveProjectObject(presentation));
                }
            }


            @Override
            public void onFail(final int code, final String msg) {
                if (loadListener != null) {
                    loadListener.onLoadFailed();
                }
            }
        });
    }

    public void loadSnapshots(final MyDriveProjectObject object, final ILoadSnapshotsListener loadListener) {
        String code = object.getCode();
        if (code == null) {
            code = String.valueOf(object.getCloudId());
        }
        // Unlike loadPresentation, this uses a plain RestCallback, so HTTP failures and network
        // errors arrive in separate methods, and both are reduced to onLoadFailed.
        new PresentationsClient().getPresentationSnapshots(code, new RestCallback<List<SnapshotObject>>() {
            @Override
            public void onFail(final Call<List<SnapshotObject>> call, final Response<List<SnapshotObject>> response) {
                if (loadListener != null) {
                    loadListener.onLoadFailed();
                }
            }

            @Override
            public void onNetworkError(final Call<List<SnapshotObject>> call, final Throwable t) {
                if (loadListener != null) {
                    loadListener.onLoadFailed();
                }
            }

            @Override
            public void onSuccess(final Call<List<SnapshotObject>> call, final Response<List<SnapshotObject>> response) {
                if (loadListener != null) {
                    // The list is handed on unchanged and may be null if the response carried no
                    // body.
                    loadListener.onLoaded(response.body());
                }
            }
        });
    }

    /**
     * Receives either the freshly wrapped project or a failure signal that carries no reason.
     */
    public interface ILoadListener {

        void onLoaded(final MyDriveProjectObject object);

        void onLoadFailed();
    }

    /**
     * Receives the raw snapshot list from loadSnapshots, or a failure signal that carries no
     * reason.
     */
    public interface ILoadSnapshotsListener {

        void onLoaded(final List<SnapshotObject> snapshots);

        void onLoadFailed();
    }
}
