package com.evnenor.portal.webservice;

import com.evnenor.portal.model.PermissionObject;
import com.evnenor.portal.model.PersistentCollabObject;
import com.evnenor.portal.model.PresentationObject;
import com.evnenor.portal.webservice.model.PresentationObjectNapi;

import java.util.List;

import qq.a;
import qq.b;
import qq.f;
import qq.o;
import qq.p_2;
import qq.s_2;
import qq.t_2;

import xo.h0_2;

/**
 * Path placeholders take the values of the matching parameters; some calls take numeric ids,
 * others string identifiers or codes.
 */
public interface PresentationsApi {

    @p_2("presentations/{id}") oq.b<PresentationObject> updatePresentation(@s_2("id") long presentationId, @a PresentationObject updatedPresentation);

    @f("me/presentations") oq.b<List<PresentationObjectNapi>> getPresentations();

    /**
     * Page numbers start at 0, as the last page check on the returned chunk assumes.
     */
    @f("presentations/sharedWithMe") oq.b<SharedWithMeProjectsChunk> getSharedWithMeProjects(@t_2("pageNum") int pageNum);

    @f("presentations/{presentationId}/snapshots") oq.b<List<SnapshotObject>> getPresentationSnapshots(@s_2("presentationId") String presenationIdentifier);

    @f("snapshots/{snapshotCode}") oq.b<SnapshotObject> getSnapshot(@s_2("snapshotCode") String snapshotCode);

    /**
     * Served on the version 2 API by the client, unlike the other calls here.
     */
    @f("presentations/{presentationId}/userExtendedPermission/{userId}")
    oq.b<PermissionObject> getUserExtendedPermission(@s_2("presentationId") String presentationIdentifier,
            @s_2("userId") long userId);

    @o("presentations/templates/{id}/collaboration") oq.b<PersistentCollabObject> joinNewProject(@s_2("id") long presentationTemplateId);

    @o("presentations/blank/collaboration") oq.b<PersistentCollabObject> joinNewProjectBlankTemplate();

    @o("presentations/{presentationIdentifier}/collaboration") oq.b<PersistentCollabObject> joinLivePresentation(
            @s_2("presentationIdentifier") String presentationIdentifier);

    /**
     * Both access log calls send only the action type in the body.
     */
    @o("presentations/{presentationIdentifier}/accessLog") oq.b<Void> sendPresentationAccessLog(
            @s_2("presentationIdentifier") String presentationIdentifier, @a AccessLogObject accessLog);

    @o("snapshots/{presentationIdentifier}/accessLog") oq.b<Void> sendSnapshotAccessLog(@s_2("presentationIdentifier") String presentationIdentifier,
            @a AccessLogObject accessLog);

    @b("snapshots/{snapshotId}") oq.b<Void> deleteSnapshot(@s_2("snapshotId") long snapshotId);

    /**
     * Unlike snapshot deletion, this returns the raw response body.
     */
    @b("presentations/{id}") oq.b<h0_2> deletePresentation(@s_2("id") long projectId);
}
