/*
 * Gson maps a snapshot JSON object onto these fields through the @SerializedName keys, and callers
 * read it only through getters. Two snapshots count as equal when both id and code match, and
 * hashCode combines the same two values so the objects behave in hash-based sets and maps. The
 * publish date is stored as raw text and turned into a Date only on request. Owner and creator are
 * nested SnapshotOwnerObject values, and slides are a list of SlideObject.
 */
package com.evnenor.portal.webservice;

import com.evnenor.portal.enums.PresentationStatus;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SnapshotObject implements Serializable {
	@SerializedName("id")
	private int mId;

	@SerializedName("code")
	private String mCode;

	@SerializedName("status")
	private PresentationStatus mStatus;

	@SerializedName("url")
	private String mSnapshotUrl;

	@SerializedName("mp4Url")
	private String mVideoUrl;

	@SerializedName("name")
	private String mName;

	/**
	 * Boxed so that a reply without this key leaves it null rather than zero; callers of
	 * getMp4Size must handle null.
	 */
	@SerializedName("mp4Size")
	private Integer mMp4Size;

	@SerializedName("xplUrl")
	private String mPresFileUrl;

	@SerializedName("thumbnailUrl")
	private String mThumbnailUrl;

	@SerializedName("publishDate")
	private String mPublishDate;

	@SerializedName("viewsCount")
	private int mViewsCount;

	@SerializedName("slidesCount")
	private int mSlidesCount;

	@SerializedName("compressionProgress")
	private int mCompressionProgress;

	@SerializedName("description")
	private String mDescription;

	@SerializedName("isDeleted")
	private boolean mIsDeleted;

	@SerializedName("othersCanDownload")
	private boolean mAllowDownload;

	@SerializedName("duration")
	private int mDuration;

	@SerializedName("owner")
	private SnapshotOwnerObject mSnapshotOwner;

	@SerializedName("creator")
	private SnapshotOwnerObject mSnapshotCreator;

	@SerializedName("slides")
	private List<SlideObject> mSlides;

	/**
	 * Boxed for the same reason as the size above: a null value means the server sent no estimate.
	 */
	@SerializedName("estimatedCompressionTime")
	private Integer mEstimatedCompressionTime;

	@SerializedName("isNew")
	private boolean mIsNew;

	@SerializedName("isBanned")
	private boolean mIsBanned;

	@Override
	public boolean equals(Object other) {
		// The int id is autoboxed to Integer, so it is compared by value, and the code is compared
		// null-safely. Every other field, such as status or name, is ignored for identity.
		return (other instanceof SnapshotObject && equals(mId, ((SnapshotObject) other).mId) && equals(mCode, ((SnapshotObject) other).mCode));
	}

	/**
	 * Helper that treats two nulls as equal and otherwise delegates to the first value's equals.
	 */
	private boolean equals(Object thisObject, Object anotherObject) {
		return (thisObject == anotherObject || (thisObject != null && thisObject.equals(anotherObject)));
	}

	public String getCode() {
		return mCode;
	}

	public String getDescription() {
		return mDescription;
	}

	public int getDuration() {
		return mDuration;
	}

	public Integer getEstimatedCompressionTime() {
		return mEstimatedCompressionTime;
	}

	public int getId() {
		return mId;
	}


	public Integer getMp4Size() {
		return mMp4Size;
	}

	public String getPresFileUrl() {
		return mPresFileUrl;
	}

	public String getPublishDate() {
		return mPublishDate;
	}

	/**
	 * Parses the raw text as year-month-day in the default time zone, giving midnight of that day.
	 * For example, text of the form four-digit year, dash, two-digit month, dash, two-digit day
	 * parses normally. A null string, or text that fails to parse (the trace is printed), falls
	 * back to the current moment, so this never returns null.
	 */
	public Date getPublishedDate() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date publishDate = null;
		try {
			publishDate = mPublishDate != null ? formatter.parse(mPublishDate) : null;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return publishDate != null ? publishDate : new Date();
	}

	public List<SlideObject> getSlides() {
		return mSlides;
	}

	public int getSlidesCount() {
		return mSlidesCount;
	}

	public SnapshotOwnerObject getSnapshotCreator() {
		return mSnapshotCreator;
	}

	public String getSnapshotName() {
		return mName;
	}

	public SnapshotOwnerObject getSnapshotOwner() {
		return mSnapshotOwner;
	}

	public String getSnapshotUrl() {
		return mSnapshotUrl;
	}

	public PresentationStatus getStatus() {
		return mStatus;
	}

	public String getThumbnailUrl() {
		return mThumbnailUrl;
	}

	public String getVideoUrl() {
		return mVideoUrl;
	}

	public int getViewsCount() {
		return mViewsCount;
	}

	public boolean isDownloadAllowed() {
		return mAllowDownload;
	}

	@Override
	public int hashCode() {
		// The id plus the code's hash, with int overflow wrapping silently. Both inputs are the
		// ones equals checks, so equal snapshots always get equal hashes.
		int hash = mId;

		if (null != mCode) {
			hash += mCode.hashCode();
		}

		return hash;
	}

	public boolean isNew() {
		return mIsNew;
	}
}
