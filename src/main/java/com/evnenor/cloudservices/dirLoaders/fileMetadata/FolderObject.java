package com.evnenor.cloudservices.dirLoaders.fileMetadata;

import com.evnenor.cloudservices.ResourceType;
import com.evnenor.cloudservices.dirLoaders.ISortingType;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A folder of a library listing. Its children are kept as two lists, sub folders and other
 * entries; getChildren gives the folders first, then the rest.
 */
public class FolderObject<Parent> extends FileObject<Parent> implements IFolderMarker {

    private final List<FolderObject> folders = new ArrayList<>();
    private final List<FileObject> files = new ArrayList<>();
    private ISortingType sortingType = SortingType.NEWEST;

    public FolderObject() {
        setResourceType(ResourceType.Folder);
    }

    public FolderObject(File file) {
        super(file);
        setResourceType(ResourceType.Folder);
    }

    /**
     * Replaces the contents with the given entries; a null list empties the folder.
     */
    public void setChildren(List children) {
        folders.clear();
        files.clear();
        addChildren(children);
    }

    public void addChildren(List children) {
        if (children == null) {
            return;
        }
        for (Object child : children) {
            if (child instanceof FolderObject) {
                folders.add((FolderObject) child);
            } else if (child instanceof FileObject) {
                files.add((FileObject) child);
            }
        }
    }

    public void addFiles(List newFiles) {
        addChildren(newFiles);
    }

    public List<FileObject> getChildren() {
        List<FileObject> children = new ArrayList<>(folders.size() + files.size());
        children.addAll(folders);
        children.addAll(files);
        return children;
    }

    /**
     * The entries that are not folders; the list is the folder's own, so changes to it stay.
     */
    public List<FileObject> getFiles() {
        return files;
    }

    /**
     * The sub folders; the list is the folder's own, so changes to it stay.
     */
    public List<FolderObject> getFolders() {
        return folders;
    }

    public List<FolderObject> getSubFolders() {
        return folders;
    }

    public boolean hasProject(ProjectObject project) {
        return files.contains(project);
    }

    /**
     * Puts the project first among the folder's entries and makes this folder its parent.
     */
    public void addProject(ProjectObject project) {
        project.setParent(this);
        files.add(0, project);
    }

    /**
     * Creates the sub folder on disk and lists it; an existing folder of that name is reused.
     */
    public FolderObject createFolder(String folderName) {
        File folderFile = new File(getPath(), folderName);
        folderFile.mkdirs();
        FolderObject folder = new FolderObject<>(folderFile);
        folder.setSourceType(getSourceType());
        folder.setParent(this);
        if (!folders.contains(folder)) {
            folders.add(0, folder);
        }
        return folder;
    }

    public boolean isEmpty() {
        return folders.isEmpty() && files.isEmpty();
    }

    public boolean hasContent() {
        return !isEmpty();
    }

    public Date getTimestamp() {
        return getModifiedDate();
    }

    /**
     * The projects this folder holds directly.
     */
    public int getProjectsCount() {
        int count = 0;
        for (FileObject file : files) {
            if (file instanceof ProjectObject) {
                count++;
            }
        }
        return count;
    }

    /**
     * True when the given folder is one of this folder's sub folders.
     */
    public boolean isParentOf(FolderObject folder) {
        return folders.contains(folder);
    }

    /**
     * A folder whose directory on this device can't be written to.
     */
    public boolean isReadOnly() {
        return !new File(getPath()).canWrite();
    }

    public ISortingType getSortingType() {
        return sortingType;
    }

    public void setSortingType(ISortingType sortingType) {
        this.sortingType = sortingType;
    }
}
