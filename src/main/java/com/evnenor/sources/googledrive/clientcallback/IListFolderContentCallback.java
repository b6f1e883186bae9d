/*
 * Callback for a folder listing: one page of content with a next-page token, or a failure.
 */
package com.evnenor.sources.googledrive.clientcallback;

import java.util.List;

public interface IListFolderContentCallback {

    void onFolderContent(List content , String nextPageToken);

    void onListFailed();
}
