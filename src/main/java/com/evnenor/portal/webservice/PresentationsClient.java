/*
 * Thin asynchronous wrapper over PresentationsApi: each method builds one Retrofit call and
 * enqueues it, so results arrive on the given callback instead of as return values. The API proxy
 * is fetched from the PortalWebService singleton on every call, v1 through getApi and V2 only for
 * the extended-permission lookup. Access-log methods wrap the ActionType in an AccessLogObject and
 * accept a null callback.
 */
package com.evnenor.portal.webservice;

import com.evnenor.portal.model.PermissionObject;
import com.evnenor.portal.model.PersistentCollabObject;
import com.evnenor.portal.model.PresentationObject;
import com.evnenor.portal.webservice.model.PresentationObjectNapi;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evnenor.sources.rest.RestCallback;

public class PresentationsClient
{
    /**
     * No-op callback used in place of a null one for access logs, since enqueue needs a callback;
     * the outcome of those requests is then ignored.
     */
    private static final Callback<Void> DUMMY_CALLBACK = new Callback<Void>()
    {
        @Override
        public void onFailure(final Call<Void> call, final Throwable t)
        {
            // dummy...
        }

        @Override
        public void onResponse(final Call<Void> call, final Response<Void> response)
        {
            // dummy...
        }

    };

    public void deleteSnapshot(final long snapshotId, final Callback<Void> callback)
    {
        getApi().deleteSnapshot(snapshotId).enqueue(callback);
    }

    public void getPresentationSnapshots(final String presentationIdentifier, final Callback<List<SnapshotObject>> callback)
    {
        getApi().getPresentationSnapshots(presentationIdentifier).enqueue(callback);
    }

    public void getPresentations(final Callback<List<PresentationObjectNapi>> callback)
    {
        getApi().getPresentations().enqueue(callback);
    }

    public void getSnapshot(final String snapshotCode, final Callback<SnapshotObject> callback)
    {
        getApi().getSnapshot(snapshotCode).enqueue(callback);
    }

    /**
     * Uses the V2 API rather than getApi and takes a RestCallback, which enqueue accepts as a
     * Callback.
     */
    public void getUserExtendedPermission(final String presentationIdentifier, final long userId, final RestCallback<PermissionObject> permissionCallback)
    {
        PortalWebService.get().getApi(PortalWebService.Version.V2, PresentationsApi.class)
                .getUserExtendedPermission(presentationIdentifier, userId).enqueue(permissionCallback);
    }

    public void joinLivePresentation(final String presentationToken, final Callback<PersistentCollabObject> callback)
    {
        getApi().joinLivePresentation(presentationToken).enqueue(callback);
    }

    public void joinNewBlankProject(final Callback<PersistentCollabObject> callback)
    {
        getApi().joinNewProjectBlankTemplate().enqueue(callback);
    }

    public void joinNewProject(final long templateId, final Callback<PersistentCollabObject> callback)
    {
        getApi().joinNewProject(templateId).enqueue(callback);
    }

    /**
     * A null callback falls back to DUMMY_CALLBACK, so callers can log a PLAY or DOWNLOAD_EXPLAIN
     * action without handling the reply.
     */
    public void sendPresentationAccessLog(final String presentationIdentifier, final ActionType actionType, final Callback<Void> callback)
    {
        getApi().sendPresentationAccessLog(presentationIdentifier, new AccessLogObject(actionType))
                .enqueue(callback != null ? callback : DUMMY_CALLBACK);
    }

    /**
     * Same null handling as sendPresentationAccessLog, but posts to the snapshot access-log path.
     */
    public void sendSnapshotAccessLog(final String presentationIdentifier, final ActionType actionType, final Callback<Void> callback)
    {
        getApi().sendSnapshotAccessLog(presentationIdentifier, new AccessLogObject(actionType)).enqueue(callback != null ? callback : DUMMY_CALLBACK);
    }

    public void updatePresentation(final long presentationId, final PresentationObject updatedPresentation,
            final Callback<PresentationObject> updatePresentationCallback)
    {
        getApi().updatePresentation(presentationId, updatedPresentation).enqueue(updatePresentationCallback);
    }

    /**
     * Looks the proxy up each time instead of caching it, so it follows whatever
     * PortalWebService.get() returns at that moment.
     */
    private PresentationsApi getApi()
    {
        return PortalWebService.get().getV1Api(PresentationsApi.class);
    }
}
