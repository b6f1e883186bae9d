/*
 * Gson body for removing a permission, carrying only method DELETE and the permission id.
 */
package com.evnenor.portal.webservice;

import com.google.gson.annotations.SerializedName;

/**
 * DELETE body model
 */
public class RemovedPermissionObject
{
    @SerializedName("method")
    private final RestMethod mMethod = RestMethod.DELETE;

    @SerializedName("id")
    private long mPermissionId;

    private RemovedPermissionObject()
    {
    }

    /**
     * Takes the permission id, which is 0 for a permission made with the public constructor.
     */
    public static RemovedPermissionObject fromPermissionObject(final PresentationPermission presentationPermission)
    {
        final RemovedPermissionObject model = new RemovedPermissionObject();
        model.mPermissionId = presentationPermission.getPermissionId();
        return model;
    }
}
