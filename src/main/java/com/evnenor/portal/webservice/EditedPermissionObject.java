/*
 * Gson body for changing an existing permission: the factory copies the permission id and type
 * from a PresentationPermission, and the method field is fixed to PUT.
 */
package com.evnenor.portal.webservice;

import com.google.gson.annotations.SerializedName;

/**
 * PUT body model
 */
public class EditedPermissionObject
{
    @SerializedName("id")
    private long mPermissionId;

    /**
     * Final and set here, so every instance serialises with method PUT.
     */
    @SerializedName("method")
    private final RestMethod mMethod = RestMethod.PUT;

    @SerializedName("permission")
    private SharePermissionType mPermissionType;

    private EditedPermissionObject()
    {
    }

    public static EditedPermissionObject fromPermissionObject(final PresentationPermission presentationPermission)
    {
        final EditedPermissionObject model = new EditedPermissionObject();
        model.mPermissionId = presentationPermission.getPermissionId();
        model.mPermissionType = presentationPermission.getPermissionType();
        return model;
    }
}
