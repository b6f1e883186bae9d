package com.evnenor.portal.webservice;

import dm.b;

/**
 * Request body for editing a snapshot. Only name, description and the download flag are sent, and
 * all three are always written.
 */
public class UpdatedSnapshotObject {
	@b("description")
	private String mDescription;

	@b("name")
	private String mName;

	@b("othersCanDownload")
	private boolean mAllowDownload;

	public UpdatedSnapshotObject(String description, String name, boolean allowDownload) {
		mDescription = description;
		mName = name;
		mAllowDownload = allowDownload;
	}
}
