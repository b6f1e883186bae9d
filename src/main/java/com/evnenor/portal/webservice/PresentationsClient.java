package com.evnenor.portal.webservice;

import com.evnenor.portal.model.PermissionObject;
import com.evnenor.portal.model.PersistentCollabObject;
import com.evnenor.portal.model.PresentationObject;
import com.evnenor.portal.webservice.model.PresentationObjectNapi;

import java.util.List;

import oq.b;
import oq.d_2;
import oq.n;

import zb.f;

/**
 * Each call runs without blocking and reports through its callback.
 */
public class PresentationsClient
{
    /**
     * Stands in when no callback is given, so access log requests can still be sent and their
     * result dropped.
     */
    private static final d_2<Void> DUMMY_CALLBACK = new d_2<Void>()
    {
        @Override
        public void onFailure(final b<Void> call, final Throwable t)
        {
            // dummy...
        }

        @Override
        public void onResponse(final b<Void> call, final n<Void> response)
        {
            // dummy...
        }

    };

    /**
     * All methods but one use the version 1 API through getApi().
     */
    public void deleteSnapshot(final long snapshotId, final d_2<Void> callback)
    {
        getApi().deleteSnapshot(snapshotId).x(callback);
    }

    public void getPresentationSnapshots(final String presentationIdentifier, final d_2<List<SnapshotObject>> callback)
    {
        getApi().getPresentationSnapshots(presentationIdentifier).x(callback);
    }

    public void getPresentations(final d_2<List<PresentationObjectNapi>> callback)
    {
        getApi().getPresentations().x(callback);
    }

    public void getSnapshot(final String snapshotCode, final d_2<SnapshotObject> callback)
    {
        getApi().getSnapshot(snapshotCode).x(callback);
    }

    /**
     * Uses the version 2 API directly; changing getApi() does not affect this call.
     */
    public void getUserExtendedPermission(final String presentationIdentifier, final long userId, final f<PermissionObject> permissionCallback)
    {
        PortalWebService.get().getApi(PortalWebService.Version.V2, PresentationsApi.class)
                .getUserExtendedPermission(presentationIdentifier, userId).x(permissionCallback);
    }

    public void joinLivePresentation(final String presentationToken, final d_2<PersistentCollabObject> callback)
    {
        getApi().joinLivePresentation(presentationToken).x(callback);
    }

    public void joinNewBlankProject(final d_2<PersistentCollabObject> callback)
    {
        getApi().joinNewProjectBlankTemplate().x(callback);
    }

    public void joinNewProject(final long templateId, final d_2<PersistentCollabObject> callback)
    {
        getApi().joinNewProject(templateId).x(callback);
    }

    /**
     * A null callback is allowed here and replaced by the dummy one.
     */
    public void sendPresentationAccessLog(final String presentationIdentifier, final ActionType actionType, final d_2<Void> callback)
    {
        getApi().sendPresentationAccessLog(presentationIdentifier, new AccessLogObject(actionType))
                .x(callback != null ? callback : DUMMY_CALLBACK);
    }

    /**
     * As above, but against the snapshot access log path.
     */
    public void sendSnapshotAccessLog(final String presentationIdentifier, final ActionType actionType, final d_2<Void> callback)
    {
        getApi().sendSnapshotAccessLog(presentationIdentifier, new AccessLogObject(actionType)).x(callback != null ? callback : DUMMY_CALLBACK);
    }

    public void updatePresentation(final long presentationId, final PresentationObject updatedPresentation,
            final d_2<PresentationObject> updatePresentationCallback)
    {
        getApi().updatePresentation(presentationId, updatedPresentation).x(updatePresentationCallback);
    }

    /**
     * Asks for the API on every call rather than caching it.
     */
    private PresentationsApi getApi()
    {
        return PortalWebService.get().getV1Api(PresentationsApi.class);
    }
}
