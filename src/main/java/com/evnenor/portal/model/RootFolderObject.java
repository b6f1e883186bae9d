/*
 * Describes a root folder by id, with arrays of child folder metadata and presentations. Only the
 * folders array has a setter, and both arrays are null until assigned.
 */
package com.evnenor.portal.model;

public class RootFolderObject extends AbstractObject {

    private Long id;
    private MyDriveFolderMetadata[] folders;
    private PresentationObject[] presentations;

    public RootFolderObject() {
    }

    public MyDriveFolderMetadata[] getFolders() {
        return folders;
    }

    public Long getId() {
        return id;
    }

    public PresentationObject[] getPresentations() {
        return presentations;
    }

    public void setFolders(MyDriveFolderMetadata[] folders) {
        this.folders = folders;
    }
}
