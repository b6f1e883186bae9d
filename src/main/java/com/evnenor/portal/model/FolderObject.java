/*
 * Plain data holder for a folder: its metadata, share state and code, parent and subfolders,
 * members, leader, activity log and presentations. Most fields are read-only through getters; only
 * the name, code and creation date have setters.
 */
package com.evnenor.portal.model;

import java.util.Date;
import java.util.List;

public class FolderObject {
    /**
     * Boxed types let a value that is missing from a response stay null instead of defaulting to
     * zero or false.
     */
    private Long id;
    private String name;
    private String description;
    private Integer presentationCount;
    private Date creationDate;
    private Long size;
    private Boolean shared;
    private CodeObject code;
    private FolderObject parent;
    private FolderObject[] subFolders;
    private List<ActivityLogObject> activityLog;
    private List<UserObject> members;
    private UserObject leader;
    private PresentationObject[] presentations;

    public FolderObject() {
    }

    /**
     * The primitive id is boxed into the Long field; every field except id and name stays null.
     */
    public FolderObject(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getPresentationCount() {
        return presentationCount;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public Long getSize() {
        return size;
    }

    public Boolean getShared() {
        return shared;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CodeObject getCode() {
        return code;
    }

    public void setCode(CodeObject code) {
        this.code = code;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public FolderObject getParent() {
        return parent;
    }

    public FolderObject[] getSubFolders() {
        return subFolders;
    }

    public List<ActivityLogObject> getActivityLog() {
        return activityLog;
    }

    public List<UserObject> getMembers() {
        return members;
    }

    public UserObject getLeader() {
        return leader;
    }

    public PresentationObject[] getPresentations() {
        return presentations;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * Returns the name, or an empty string when the name is null, so the result is never null.
     */
    @Override
    public String toString() {
        return name == null ? "" : name;
    }

}
