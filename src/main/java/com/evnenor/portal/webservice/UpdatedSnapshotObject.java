/*
 * Outgoing body for editing a snapshot: Gson writes the name, description and download flag under
 * the same keys that SnapshotObject reads back.
 */
package com.evnenor.portal.webservice;

import com.google.gson.annotations.SerializedName;

public class UpdatedSnapshotObject {
	@SerializedName("description")
	private String mDescription;

	@SerializedName("name")
	private String mName;

	@SerializedName("othersCanDownload")
	private boolean mAllowDownload;

	public UpdatedSnapshotObject(String description, String name, boolean allowDownload) {
		mDescription = description;
		mName = name;
		mAllowDownload = allowDownload;
	}
}
