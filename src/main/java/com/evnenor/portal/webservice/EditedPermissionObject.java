package com.evnenor.portal.webservice;

import dm.b;

/**
 * PUT body model
 */
public class EditedPermissionObject
{
    /**
     * The method field is fixed to PUT, so the server treats this entry as a change of permission
     * level.
     */
    @b("id")
    private long mPermissionId;

    @b("method")
    private final RestMethod mMethod = RestMethod.PUT;

    @b("permission")
    private SharePermissionType mPermissionType;

    private EditedPermissionObject()
    {
    }

    /**
     * Copies only the permission id and type; the user id is not sent.
     */
    public static EditedPermissionObject fromPermissionObject(final PresentationPermission presentationPermission)
    {
        final EditedPermissionObject model = new EditedPermissionObject();
        model.mPermissionId = presentationPermission.getPermissionId();
        model.mPermissionType = presentationPermission.getPermissionType();
        return model;
    }
}
