/*
 * Callback that hands one retrieved FileElement back to its caller.
 */
package com.evnenor.sources.googledrive.clientcallback;

import com.evnenor.sources.FileElement.FileElement;

public interface IGetElementCallback {

    void onElementReceived(FileElement element);
}
