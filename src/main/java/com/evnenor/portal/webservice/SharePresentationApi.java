package com.evnenor.portal.webservice;

import com.evnenor.portal.api.clients.CreateEmptyPresentationBody;
import com.evnenor.portal.api.interfaces.EmptyMyDrivePresentation;
import com.evnenor.portal.model.PresentationObject;

import java.util.List;
import java.util.Map;

import oq.b;

import qq.a;
import qq.f;
import qq.l;
import qq.n;
import qq.o;
import qq.p_2;
import qq.r_2;
import qq.s_2;
import qq.t_2;

import xo.e0_2;
import xo.h0_2;

/**
 * Search, sharing and snapshot upload calls on the portal.
 */
public interface SharePresentationApi
{
    @f("users") b<List<InvitableUserObject>> getUserByNameOrEmail(@t_2("search") final String userNamePrefix,
            @t_2("filter") final String locationFilter, @t_2("presentationId") final long presentationId);

    @f("presentations/{code}") b<PresentationObject> getPresentationByCode(@s_2("code") final String presentationCode, @t_2("embed") final String[] embed);

    @f("presentations/{presentationId}/permissions") b<List<PresentationPermission>> getPermissionsForPresentation(
            @s_2("presentationId") final String presentationId);

    @p_2("presentations/{presentationId}") b<PresSharingOptions> updatePresentation(@s_2("presentationId") final long presentationId,
            @a final PresSharingOptions presSharingOptions);

    /**
     * The list mixes insert, edit and remove bodies; each says its own method.
     */
    @o("presentations/{presentationId}/permissions/batch") b<h0_2> updateSpecificUsersPermissions(@s_2("presentationId") final long presentationId,
            @a final List<Object> permissionsBatch);

    @o("presentations/{id}/snapshots") b<SnapshotObject> createNewSnapshot(@s_2("id") final String presenationId);

    /**
     * Multipart upload; each map key names one part.
     */
    @l @o("presentations/uploads/{uploadId}") b<h0_2> uploadNewPresentation(@s_2("uploadId") final String uploadId,
            @r_2 final Map<String, e0_2> xplPart);

    /**
     * Takes an int id, while the other API deletes snapshots by long id.
     */
    @qq.b("snapshots/{id}") b<h0_2> deleteSnapshot(@s_2("id") final int snapshotId);

    @n("snapshots/{id}") b<h0_2> updateSnapshot(@s_2("id") final int snapshotId, @a final UpdatedSnapshotObject updatedSnapshot);

    /**
     * Both creation calls post to the same path; the fragment form also sends a fragment.
     */
    @o("snapshots") b<SnapshotForUploadResponse> createEmptyPresentationWithSnapshot(@a final SnapshotCreationParameters snapshotParams);

    @o("snapshots") b<SnapshotForUploadResponse> createEmptyPresentationWithSnapshotFragment(@a final SnapshotFragmentCreationParameters snapshotParams);

    @f("presentations/{code}") b<PresSharingOptions> getPresentationInfo(@s_2("code") final String presentationCode);

    @o("presentations") b<EmptyMyDrivePresentation> createEmptyPresentation(@a CreateEmptyPresentationBody body);
}
