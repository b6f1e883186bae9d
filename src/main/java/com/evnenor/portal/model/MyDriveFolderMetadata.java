package com.evnenor.portal.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Folder node carrying name, description, size, creation date, presentations, members, leader,
 * activity log, share flag and a code. The parent and subFolders fields link nodes into a tree.
 * Only code, creation date and name have setters; id and name can also come from the two-argument
 * constructor, and every other field stays null unless populated elsewhere. Serializing a node
 * also writes its parent and subfolders, so every referenced type must be Serializable.
 */
public class MyDriveFolderMetadata implements Serializable {

    public List<ActivityLogObject> getActivityLog() {
        return activityLog;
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

    public Long getId() {
        return id;
    }

    public UserObject getLeader() {
        return leader;
    }

    public List<UserObject> getMembers() {
        return members;
    }

    public String getName() {
        return name;
    }

    public MyDriveFolderMetadata getParent() {
        return parent;
    }

    /**
     * Held separately from the presentations array, and nothing here keeps the two in step.
     */
    public Integer getPresentationCount() {
        return presentationCount;
    }

    public PresentationObject[] getPresentations() {
        return presentations;
    }

    public Boolean getShared() {
        return shared;
    }

    public Long getSize() {
        return size;
    }

    public MyDriveFolderMetadata[] getSubFolders() {
        return subFolders;
    }

    public void setCode(CodeObject _code) {
        this.code = _code;
    }

    public void setCreationDate(Date date) {
        this.creationDate = date;
    }

    public void setName(String _name) {
        this.name = _name;
    }

    private Date creationDate;

    private String description;

    private Long id;

    private String name;

    /**
     * The parent and subFolders fields both hold nodes; Java serialization keeps shared
     * references, so a parent and child pointing at each other are written once each.
     */
    private MyDriveFolderMetadata parent;

    private MyDriveFolderMetadata[] subFolders;

    private Long size;

    private PresentationObject[] presentations;

    private Integer presentationCount;

    private UserObject leader;

    private List<UserObject> members;

    private List<ActivityLogObject> activityLog;

    private Boolean shared;

    private CodeObject code;

    public MyDriveFolderMetadata() {
        // Default constructor
    }

    /**
     * The primitive long is boxed into the Long field, so this constructor never leaves id null.
     */
    public MyDriveFolderMetadata(long _id, String _name) {
        id = _id;
        name = _name;
    }

    /**
     * Yields "" rather than "null" when name is unset, so a node built without a name prints
     * blank.
     */
    @Override
    public String toString() {
        if (name == null) {
            return "";
        }

        return name;
    }


}
