/*
 * Top-level My Drive folder, created by passing a Long of zero to the parent constructor and named
 * after the given user name; setProjectCount only delegates.
 */
package com.evnenor.cloudservices.dirLoaders.fileMetadata;

import com.evnenor.cloudservices.dirLoaders.IDirectoryLoader;

public class MyDriveMainFolderObject extends MyDriveFolderObject implements IDirectoryLoader.IMainFolder {

    public MyDriveMainFolderObject(final String userName) {
        super(Long.valueOf(0));
        setName(userName);
    }

    @Override
    public void setProjectCount(Long projectCount) {
        super.setProjectCount(projectCount);
    }
}
