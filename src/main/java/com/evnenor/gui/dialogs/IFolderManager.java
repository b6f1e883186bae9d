/*
 * Finds a folder by a name filter and moves a list of files into a folder.
 */
package com.evnenor.gui.dialogs;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;

import java.util.List;

public interface IFolderManager {
    FolderObject getFolderByName(String nameFilter);
    void moveToFolder(List files, FolderObject folder);
}
