/*
 * Holds one presentation's metadata as a mutable bean whose fields are all nullable references, so
 * unset numbers and flags come back as null rather than 0 or false. Two constructors fill it from
 * web-service shapes. The SnapshotObject one wraps the video and file URLs in fresh Mp4Object and
 * XPLObject holders. The PresentationObjectNapi one builds XPLObject and CodeObject holders and
 * leaves mp4 null. The rest is plain getters and setters, plus isDownloadable, which reads the XPL
 * holder to decide whether a file can be fetched.
 */
package com.evnenor.portal.model;

import android.text.TextUtils;

import com.evnenor.portal.enums.PresentationStatus;
import com.evnenor.portal.enums.PresentationType;
import com.evnenor.portal.enums.PublicTypes;
import com.evnenor.portal.webservice.SnapshotObject;
import com.evnenor.portal.webservice.model.PresentationObjectNapi;

import java.io.Serializable;
import java.util.Date;

public class PresentationObject extends AbstractObject {

    /**
     * Boxed id that is null after the no-arg constructor; the two data constructors fill it from
     * their source.
     */
    private Long id;
    private Date creationDate;
    private Date modificationDate;
    private Date publishDate;
    private String presentationName;
    private String thumbnail;
    private String email;
    private String language;
    private String prettyPath;
    /**
     * Wrapper for the video stream link, created only by the snapshot constructor or supplied
     * through setMp4, so it is null after the Napi constructor.
     */
    private Mp4Object mp4;
    private XPLObject xpl;
    private String uploadId;
    /**
     * Counters are Integer, so null means "not supplied" and must be checked before unboxing into
     * arithmetic.
     */
    private Integer viewCount;
    private UserObject owner;
    private PublicTypes access;
    private Integer presentationLength;
    private Integer scenesCount;
    private Integer likeCount;
    private Boolean isLikedByUser;
    /**
     * Neither data constructor sets progress or queuePosition; they change only through their
     * setters.
     */
    private Integer progress;
    private Integer queuePosition;
    private CodeObject code;
    private String description;
    private PresentationStatus status;
    private CategoryObject category;
    private PresentationType presentationType;
    private TargetAudienceObject targetAudience;
    private BadgesObject badges;
    /**
     * Nullable flags where null means the value was never supplied, which is distinct from false;
     * unbox only after a null check.
     */
    private Boolean isShortcut;
    private Boolean isShared;
    private Boolean hasRecording;
    private MyDriveFolderMetadata folder;
    private Integer expectedCompressionTime;

    /**
     * Non-static inner class, so each instance needs an enclosing PresentationObject; its three
     * badge flags are primitives and default to false.
     */
    public class BadgesObject implements Serializable {
        public boolean staffPick;
        public boolean teachersAward;
        public boolean editorsChoice;
    }

    /**
     * Leaves every field null until setters fill them.
     */
    public PresentationObject() {
    }

    // Constructor for Snapshot API
    public PresentationObject(SnapshotObject object) {
        this.id = Long.valueOf(object.getId());
        this.presentationName = object.getSnapshotName();
        // A fresh Mp4Object and XPLObject are created even when the snapshot has no URLs. getMp4
        // and getXpl are therefore non-null here, but isDownloadable still returns false when
        // getPresFileUrl gives null or an empty string.
        this.mp4 = new Mp4Object();
        this.mp4.setStreamLink(object.getVideoUrl());
        this.xpl = new XPLObject();
        this.xpl.setDownloadLink(object.getPresFileUrl());
        this.thumbnail = object.getThumbnailUrl();
        this.scenesCount = object.getSlidesCount();
        this.presentationLength = object.getDuration();
        // The snapshot's published date lands in modificationDate, while creationDate and
        // publishDate stay null on this path.
        this.modificationDate = object.getPublishedDate();
    }

    public PresentationObject(PresentationObjectNapi pon) {
        // The Napi publish date feeds both creationDate here and publishDate at the end, so the
        // two start equal.
        creationDate = pon.getPublishDate();
        presentationName = pon.getName();
        id = pon.getId();
        viewCount = pon.getViewsCount();
        owner = pon.getOwner();
        // CodeObject and XPLObject are always created, so getCode and getXpl are non-null right
        // after this constructor even when pon carries no code or XPL URL. mp4, badges, likeCount
        // and the other fields not copied here stay null.
        code = new CodeObject();
        code.setCode(pon.getCode());
        modificationDate = pon.getModificationDate();
        presentationLength = pon.getDuration();
        access = pon.getAccess();
        thumbnail = pon.getThumbnailUrl();
        xpl = new XPLObject();
        xpl.setDownloadLink(pon.getXplUrl());
        xpl.setContentSize(pon.getXplSize());
        status = pon.getStatus();
        category = pon.getCategory();
        scenesCount = pon.getSlidesCount();
        description = pon.getDescription();
        publishDate = pon.getPublishDate();
    }

    public PublicTypes getAccess() {
        return access;
    }

    /**
     * Null unless setBadges has been called, since neither data constructor builds badges.
     */
    public BadgesObject getBadges() {
        return badges;
    }

    public CategoryObject getCategory() {
        return category;
    }

    public CodeObject getCode() {
        return code;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public Integer getExpectedCompressionTime() {
        return expectedCompressionTime;
    }

    public MyDriveFolderMetadata getFolder() {
        return folder;
    }

    public Boolean getHasRecording() {
        return hasRecording;
    }

    public Long getId() {
        return id;
    }

    public Boolean getIsLikedByUser() {
        return isLikedByUser;
    }

    public Boolean getIsShared() {
        return isShared;
    }

    public Boolean getIsShortcut() {
        return isShortcut;
    }

    public String getLanguage() {
        return language;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public Date getModificationDate() {
        return modificationDate;
    }

    /**
     * Null after the Napi constructor, which creates no Mp4Object, so callers must check it before
     * reading the stream link.
     */
    public Mp4Object getMp4() {
        return mp4;
    }

    public UserObject getOwner() {
        return owner;
    }

    public Integer getPresentationLength() {
        return presentationLength;
    }

    public String getPresentationName() {
        return presentationName;
    }

    public PresentationType getPresentationType() {
        return presentationType;
    }

    public String getPrettyPath() {
        return prettyPath;
    }

    public Integer getProgress() {
        return progress;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public Integer getQueuePosition() {
        return queuePosition;
    }

    public Integer getScenesCount() {
        return scenesCount;
    }

    public PresentationStatus getStatus() {
        return status;
    }

    public TargetAudienceObject getTargetAudience() {
        return targetAudience;
    }

    public String getTags() {
        return "";
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUploadId() {
        return uploadId;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    /**
     * Non-null right after either data constructor, but setXpl can replace it with null, which
     * isDownloadable tolerates.
     */
    public XPLObject getXpl() {
        return xpl;
    }

    /**
     * Returns true only when there is a non-empty download link. TextUtils.isEmpty treats both
     * null and a zero-length string as empty, so a snapshot built without a file URL gives false.
     */
    public boolean isDownloadable() {
        return xpl != null && !TextUtils.isEmpty(xpl.getDownloadLink());
    }

    public void setAccess(PublicTypes access) {
        this.access = access;
    }

    public void setBadges(BadgesObject badges) {
        this.badges = badges;
    }

    public void setCategory(CategoryObject category) {
        this.category = category;
    }

    public void setCode(CodeObject code) {
        this.code = code;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpectedCompressionTime(Integer expectedCompressionTime) {
        this.expectedCompressionTime = expectedCompressionTime;
    }

    public void setFolder(MyDriveFolderMetadata folder) {
        this.folder = folder;
    }

    public void setHasRecording(Boolean hasRecording) {
        this.hasRecording = hasRecording;
    }

    public void setIsLikedByUser(Boolean isLikedByUser) {
        this.isLikedByUser = isLikedByUser;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public void setModificationDate(Date modificationDate) {
        this.modificationDate = modificationDate;
    }

    public void setMp4(Mp4Object mp4) {
        this.mp4 = mp4;
    }

    public void setOwner(UserObject owner) {
        this.owner = owner;
    }

    public void setPresentationLength(Integer presentationLength) {
        this.presentationLength = presentationLength;
    }

    public void setPresentationName(String presentationName) {
        this.presentationName = presentationName;
    }

    public void setPresentationType(PresentationType presentationType) {
        this.presentationType = presentationType;
    }

    public void setPrettyPath(String prettyPath) {
        this.prettyPath = prettyPath;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }

    public void setQueuePosition(Integer queuePosition) {
        this.queuePosition = queuePosition;
    }

    public void setScenesCount(Integer scenesCount) {
        this.scenesCount = scenesCount;
    }

    public void setShortcut(Boolean shortcut) {
        isShortcut = shortcut;
    }

    public void setStatus(PresentationStatus status) {
        this.status = status;
    }

    public void setTags(String s) {
    }

    public void setTargetAudience(TargetAudienceObject targetAudience) {
        this.targetAudience = targetAudience;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public void setXpl(XPLObject xpl) {
        this.xpl = xpl;
    }
}
