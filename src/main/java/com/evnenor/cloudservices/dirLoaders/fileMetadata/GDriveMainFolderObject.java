/*
 * Top-level Drive folder: the id constructor sets folder type, Drive source and A-Z sorting, and
 * it then gets its own icon.
 */
package com.evnenor.cloudservices.dirLoaders.fileMetadata;

import com.evnenor.cloudservices.dirLoaders.IDirectoryLoader;
import com.evnenor.evnenor.R;

public class GDriveMainFolderObject extends GDriveFolderObject implements IDirectoryLoader.IMainFolder {

    public GDriveMainFolderObject() {
        super("");
        setIconResId(R.drawable.m0);
    }

}
