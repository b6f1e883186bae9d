/*
 * Contract for an adapter that is fed folder contents: add items, replace the whole set, or
 * refresh one entry.
 */
package com.evnenor.gui.adapters.localprojects;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;

import java.util.Collection;

public interface IFolderNavigationAdapter
{
    void addItems(Collection<? extends FileObject> items);

    void setItems(Collection<? extends FileObject> items);

    void updateItem(FileObject item);
}
