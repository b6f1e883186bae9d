package com.evnenor.portal.webservice;

import dm.b;

/**
 * DELETE body model
 */
public class RemovedPermissionObject
{
    /**
     * The method field is fixed to DELETE, so the server treats this entry as a removal.
     */
    @b("method")
    private final RestMethod mMethod = RestMethod.DELETE;

    @b("id")
    private long mPermissionId;

    private RemovedPermissionObject()
    {
    }

    /**
     * Only the permission id is sent.
     */
    public static RemovedPermissionObject fromPermissionObject(final PresentationPermission presentationPermission)
    {
        final RemovedPermissionObject model = new RemovedPermissionObject();
        model.mPermissionId = presentationPermission.getPermissionId();
        return model;
    }
}
