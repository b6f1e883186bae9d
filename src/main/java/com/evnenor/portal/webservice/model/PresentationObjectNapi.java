/*
 * Mutable holder for a presentation returned by the portal API: identity, naming, owner and
 * category, publication state, counters, media URLs and an optional legacy PresentationObject. It
 * has no logic of its own; every field is a boxed or reference type with a plain getter and,
 * except xplSize, a plain setter, so any value left unset reads back as null.
 */
package com.evnenor.portal.webservice.model;

import com.evnenor.portal.enums.PresentationStatus;
import com.evnenor.portal.enums.PublicTypes;
import com.evnenor.portal.model.AbstractObject;
import com.evnenor.portal.model.CategoryObject;
import com.evnenor.portal.model.PresentationObject;
import com.evnenor.portal.model.UserObject;

import java.util.Date;

public final class PresentationObjectNapi extends AbstractObject {
    /**
     * Nullable enum value; null is distinct from any PublicTypes constant.
     */
    private PublicTypes access;
    private CategoryObject category;
    private String code;
    private String description;
    /**
     * Boxed Integer, so a missing value shows up as null rather than 0.
     */
    private Integer duration;
    /**
     * A Long, not a long, so an unset id reads as null; callers that unbox it throw on an object
     * that was never filled.
     */
    private Long id;
    /**
     * Boolean three-state flag: true, false, or null when unknown. It is read through isBanned()
     * and written through setBanned, not through getIsBanned.
     */
    private Boolean isBanned;
    /**
     * Same three-state rule as isBanned, paired with isDeleted() and setDeleted.
     */
    private Boolean isDeleted;
    /**
     * Holds a PresentationObject alongside the newer fields.
     */
    private PresentationObject legacy;
    /**
     * Date objects are mutable, and the getters return the stored reference, so changing a
     * returned Date changes this object too.
     */
    private Date modificationDate;
    private String name;
    private UserObject owner;
    private Date publishDate;
    /**
     * Boxed counters such as slidesCount and viewsCount stay null until set.
     */
    private Integer slidesCount;
    private PresentationStatus status;
    private String thumbnailUrl;
    private String url;
    private Integer viewsCount;
    /**
     * Has a getter but no setter in this class.
     */
    private Integer xplSize;
    private String xplUrl;

    public final PublicTypes getAccess() {
        return this.access;
    }

    public final CategoryObject getCategory() {
        return this.category;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Integer getDuration() {
        return this.duration;
    }

    public final Long getId() {
        return this.id;
    }

    public final PresentationObject getLegacy() {
        return this.legacy;
    }

    public final Date getModificationDate() {
        return this.modificationDate;
    }

    public final String getName() {
        return this.name;
    }

    public final UserObject getOwner() {
        return this.owner;
    }

    public final Date getPublishDate() {
        return this.publishDate;
    }

    public final Integer getSlidesCount() {
        return this.slidesCount;
    }

    public final PresentationStatus getStatus() {
        return this.status;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final String getUrl() {
        return this.url;
    }

    public final Integer getViewsCount() {
        return this.viewsCount;
    }

    public final Integer getXplSize() {
        return this.xplSize;
    }

    public final String getXplUrl() {
        return this.xplUrl;
    }

    /**
     * Returns the boxed flag as is, so unboxing it in a condition throws when it is null.
     */
    public final Boolean isBanned() {
        return this.isBanned;
    }

    public final Boolean isDeleted() {
        return this.isDeleted;
    }

    public final void setAccess(PublicTypes access) {
        this.access = access;
    }

    public final void setBanned(Boolean isBanned) {
        this.isBanned = isBanned;
    }

    public final void setCategory(CategoryObject category) {
        this.category = category;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setDuration(Integer duration) {
        this.duration = duration;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setLegacy(PresentationObject legacy) {
        this.legacy = legacy;
    }

    public final void setModificationDate(Date modificationDate) {
        this.modificationDate = modificationDate;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOwner(UserObject owner) {
        this.owner = owner;
    }

    public final void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }

    public final void setSlidesCount(Integer slidesCount) {
        this.slidesCount = slidesCount;
    }

    public final void setStatus(PresentationStatus status) {
        this.status = status;
    }

    public final void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setViewsCount(Integer viewsCount) {
        this.viewsCount = viewsCount;
    }

    public final void setXplUrl(String xplUrl) {
        this.xplUrl = xplUrl;
    }
}
