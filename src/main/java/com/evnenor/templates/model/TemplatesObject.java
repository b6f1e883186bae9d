/*
 * Holds one template's description as mapped by Gson, plus local flags marking it as the user's
 * own, bundled in assets, a default or an empty project. Equality is value-based: equals and
 * hashCode both use the serialized fields, the assets and my-template flags and the slide count.
 * Instances can therefore serve as hash keys only while those fields stay unchanged. The copy
 * constructor and hasTheSameLinkAndDifferentVersion compare two templates by their serialized data
 * alone.
 */
package com.evnenor.templates.model;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.google.gson.annotations.SerializedName;

/**
 * This is the template object model.
 */
public class TemplatesObject {
    @SerializedName("id")
    private Long mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("thumbnail") //This is url of the template thumbnail
    private String mThumbnailURL;
    @SerializedName("url")
    private String mURL;
    @SerializedName("xplUrl")
    private String mXplUrl;
    @SerializedName("version")
    private String mVersion;
    @SerializedName("order")
    private String mOrder;
    @SerializedName("categoryId")
    private String mCategoryId;
    @SerializedName("localCachePath")
    private String mLocalCachePath;
    @SerializedName("slidesCount")
    private int mSlidesCount;
    /**
     * Not annotated like the fields above; together with mIsFromAssets it takes part in equals and
     * hashCode.
     */
    private boolean mIsMyTemplate;
    private boolean mIsFromAssets;
    /**
     * Only ever switched on, through setAsDefault; nothing here resets it, and equals and hashCode
     * ignore it.
     */
    private boolean mIsDefault = false;
    /**
     * Likewise one-way through setAsEmptyProject, and left out of equals and hashCode.
     */
    private boolean mIsEmpty = false;
    /**
     * Null until setDefaultProjectType is called; ignored by equals and hashCode, as is
     * mProjectObject.
     */
    private DefaultProject mDefaultProjectType = null;
    private ProjectObject mProjectObject;

    public TemplatesObject() {
    }
    
    /**
     * Copy constructor
     * It copies the serialized data of the given template object, except the local cache path
     */
    public TemplatesObject(TemplatesObject source) {
        // The flags, the default project type and the project object are not copied either and
        // keep their defaults, so a copy equals its source only when the source has a null cache
        // path and both mIsFromAssets and mIsMyTemplate false.
        mId = source.mId;
        mName = source.mName;
        mThumbnailURL = source.mThumbnailURL;
        mURL = source.mURL;
        mXplUrl = source.mXplUrl;
        mVersion = source.mVersion;
        mOrder = source.mOrder;
        mCategoryId = source.mCategoryId;
        mSlidesCount = source.mSlidesCount;
    }

    private int getHashCodeIfNotNull(Object object) {
        // Null contributes 0, so hashCode can sum fields without null checks.
        return (object == null ? 0 : object.hashCode());
    }


    @Override
    public boolean equals(Object object) {
        // Also rejects null, since instanceof is false for null.
        if (!(object instanceof TemplatesObject)) {
            return false;
        }
        TemplatesObject templateObject = (TemplatesObject) object;
        // Each object field matches when both sides are null, or both are non-null and equal; a
        // null never matches a non-null value. mIsDefault, mIsEmpty, mDefaultProjectType and
        // mProjectObject are not compared.
        return ((templateObject.mId != null && mId != null
                && templateObject.mId.equals(mId)) || (templateObject.mId == null && mId == null)) &&
                ((templateObject.mName != null && mName != null
                        && templateObject.mName.equals(mName)) || (templateObject.mName == null && mName == null)) &&
                ((templateObject.mThumbnailURL != null && mThumbnailURL != null
                        && templateObject.mThumbnailURL.equals(mThumbnailURL)) || (templateObject.mThumbnailURL == null && mThumbnailURL == null)) &&
                ((templateObject.mURL != null && mURL != null
                        && templateObject.mURL.equals(mURL)) || (templateObject.mURL == null && mURL == null)) &&
                ((templateObject.mXplUrl != null && mXplUrl != null
                        && templateObject.mXplUrl.equals(mXplUrl)) || (templateObject.mXplUrl == null && mXplUrl == null)) &&
                ((templateObject.mVersion != null && mVersion != null
                        && templateObject.mVersion.equals(mVersion)) || (templateObject.mVersion == null && mVersion == null)) &&
                ((templateObject.mOrder != null && mOrder != null
                        && templateObject.mOrder.equals(mOrder)) || (templateObject.mOrder == null && mOrder == null)) &&
                ((templateObject.mCategoryId != null && mCategoryId != null
                        && templateObject.mCategoryId.equals(mCategoryId)) || (templateObject.mCategoryId == null && mCategoryId == null)) &&
                ((templateObject.mLocalCachePath != null && mLocalCachePath != null
                        && templateObject.mLocalCachePath.equals(mLocalCachePath)) || (templateObject.mLocalCachePath == null && mLocalCachePath == null)) &&
                (templateObject.mIsFromAssets == mIsFromAssets) &&
                (templateObject.mIsMyTemplate == mIsMyTemplate) &&
                (templateObject.mSlidesCount == mSlidesCount);
    }

    public DefaultProject getDefaultProjectType() {
        return mDefaultProjectType;
    }

    public Long getId() {
        return mId;
    }

    public String getLocalCachePath() {
        return mLocalCachePath;
    }

    public String getName() {
        return mName;
    }

    public ProjectObject getProjectObject() {
        return mProjectObject;
    }

    public int getSlidesCount() {
        return mSlidesCount;
    }

    public String getThumbnailURL() {
        return mThumbnailURL;
    }

    public String getURL() {
        return mURL;
    }

    public String getXplUrl() {
        return mXplUrl;
    }

    /**
     * Checks if the templatesObject in the parameter has the same link as this template object
     * but different version
     */
    public boolean hasTheSameLinkAndDifferentVersion(TemplatesObject templateObject) {
        // False as soon as either side has a null URL, XPL URL or version. Example: url "a" and
        // xplUrl "b" on both sides with versions "1" and "2" give true; versions "1" and "1", or a
        // null version on either side, give false.
        return (templateObject.mURL != null && mURL != null
                && templateObject.mXplUrl != null && mXplUrl != null
                && templateObject.mVersion != null && mVersion != null
                && templateObject.mURL.equals(mURL)
                && templateObject.mXplUrl.equals(mXplUrl)
                && !templateObject.mVersion.equals(mVersion));
    }

    @Override
    public int hashCode() {
        // A plain sum of field hashes that wraps on int overflow; the booleans are boxed, so each
        // adds Boolean's 1231 for true or 1237 for false. Every field summed is also checked by
        // equals, so equal objects get equal hashes.
        int hash = getHashCodeIfNotNull(mId) + getHashCodeIfNotNull(mName) +
                getHashCodeIfNotNull(mThumbnailURL) + getHashCodeIfNotNull(mThumbnailURL) +
                getHashCodeIfNotNull(mURL) + getHashCodeIfNotNull(mXplUrl) +
                getHashCodeIfNotNull(mVersion) + getHashCodeIfNotNull(mOrder) +
                getHashCodeIfNotNull(mCategoryId) + getHashCodeIfNotNull(mLocalCachePath) +
                getHashCodeIfNotNull(mIsFromAssets) + getHashCodeIfNotNull(mIsMyTemplate);

        // Example: all object fields null, both flags false and three slides give 1237 + 1237 =
        // 2474, then 31 * 3 + 2474 = 2567.
        hash = 31 * mSlidesCount + hash;
        return hash;
    }

    public boolean isDefault() {
        return mIsDefault;
    }

    public boolean isEmptyProject() {
        return mIsEmpty;
    }

    public boolean isFromAssets() {
        return mIsFromAssets;
    }

    public boolean isMyTemplate() {
        return mIsMyTemplate;
    }

    /**
     * Set this template object as a default project
     */
    public void setAsDefault() {
        mIsDefault = true;
    }

    /**
     * Set this template object as an empty project
     */
    public void setAsEmptyProject() {
        mIsEmpty = true;
    }
    
    /**
     * Sets which default project type this template object represents
     */
    public void setDefaultProjectType(DefaultProject defaultProjectType) {
        mDefaultProjectType = defaultProjectType;
    }

    public void setFromAssets(boolean fromAssets) {
        mIsFromAssets = fromAssets;
    }

    public void setLocalCachePath(String localCachePath) {
        // Changing this field, or the name, thumbnail, flags or slide count, changes equals and
        // hashCode, so an instance must not be mutated while it is stored in a hash set or used as
        // a map key.
        mLocalCachePath = localCachePath;
    }

    public void setMyTemplate(boolean myTemplate) {
        mIsMyTemplate = myTemplate;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setProjectObject(ProjectObject projectObject) {
        mProjectObject = projectObject;
    }

    public void setSlidesCount(int slidesCount) {
        mSlidesCount = slidesCount;
    }

    public void setThumbnailURL(String thumbnailURL) {
        mThumbnailURL = thumbnailURL;
    }
}
