/*
 * Gson fills the id, display name and avatar address of a person linked to a snapshot, used for
 * both its owner and its creator; getters only.
 */
package com.evnenor.portal.webservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SnapshotOwnerObject implements Serializable {
	@SerializedName("id")
	private int mId;

	@SerializedName("name")
	private String mName;

	@SerializedName("avatar")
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
