/*
 * Searches MyDrive presentations on the portal by text query and hands the listener a list of
 * MyDriveProjectObject, one per returned presentation, in response order. A failed request is
 * reported as an empty list, so the listener cannot tell a failure from a search with no matches.
 */
package com.evnenor.gui.activities;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject;
import com.evnenor.portal.webservice.api.PresentationsClient;
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;
import com.evnenor.portal.webservice.model.PresentationObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MyDriveSearchingLoader {

    public interface OnSearchResultsFetched {
        void onResultsFetched(List<MyDriveProjectObject> results);
    }

    public void search(String query, OnSearchResultsFetched listener) {
        new PresentationsClient().getPresentations(query, new ErrorFriendlyRestCallback<List<PresentationObject>>() {
            @Override
            public void onFail(int errorCode, String errorMessage) {
                listener.onResultsFetched(new ArrayList<>());
            }

            @Override
            public void onSuccess(Call call, Response response) {
                List<PresentationObject> presentations = (List<PresentationObject>)response.body();
                // Sized to the response up front, so the list does not grow while converting.
                List<MyDriveProjectObject> projects = new ArrayList<>(presentations.size());
                for (PresentationObject presentation : presentations) {
                    projects.add(new MyDriveProjectObject(presentation));
                }
                listener.onResultsFetched(projects);
            }
        });
    }


}
