package com.evnenor.portal.webservice;

import dm.b;

import java.io.Serializable;

/**
 * Owner or creator entry nested inside a snapshot, with the same key-to-field mapping.
 */
public class SnapshotOwnerObject implements Serializable {
	@b("id")
	private int mId;

	@b("name")
	private String mName;

	@b("avatar")
	private String mAvatarUrl;

	public String getAvatarUrl() {
		return mAvatarUrl;
	}

	public int getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}
}
