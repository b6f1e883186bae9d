/*
 * Request item describing one change to a user's share permission: the user id, the permission
 * level, and the HTTP method the server should apply. Instances come only from the static
 * factories, which copy the id and level from a PresentationPermission and set the method.
 */
package com.evnenor.portal.webservice;

import com.google.gson.annotations.SerializedName;

public class UpdatedUserPermissionObject {

	@SerializedName("userId")
	private long mUserId;

	@SerializedName("permission")
	private SharePermissionType mPermissionType;

	@SerializedName("method")
	private RestMethod mMethodType;

	/**
	 * Private so that the static factories are the only way to build an instance.
	 */
	private UpdatedUserPermissionObject() {
	}

	public static UpdatedUserPermissionObject getAddedUserPermissionObject(PresentationPermission permission) {
		UpdatedUserPermissionObject userShare = new UpdatedUserPermissionObject();
		userShare.mUserId = permission.getUserId();
		userShare.mPermissionType = permission.getPermissionType();
		userShare.mMethodType = RestMethod.POST;
		return userShare;
	}

	/**
	 * Reuses the add factory for the id and level, then swaps the method from POST to PUT.
	 */
	public static UpdatedUserPermissionObject getEditedUserPermissionObject(PresentationPermission permission) {
		UpdatedUserPermissionObject userShare = getAddedUserPermissionObject(permission);
		userShare.mMethodType = RestMethod.PUT;
		return userShare;
	}

	public static UpdatedUserPermissionObject getRemovedUserPermissionObject() {
		return null;
	}
}
