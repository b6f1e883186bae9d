/*
 * Callback that delivers the FileElement of a newly created folder.
 */
package com.evnenor.sources.googledrive.clientcallback;

import com.evnenor.sources.FileElement.FileElement;

public interface IOnCreateFolderCallback {

    void onFolderCreated(FileElement newFolder);

}
