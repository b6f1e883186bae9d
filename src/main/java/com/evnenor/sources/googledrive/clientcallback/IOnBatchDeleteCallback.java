/*
 * Callback that receives the list of files whose deletion in a batch succeeded.
 */
package com.evnenor.sources.googledrive.clientcallback;

import java.util.List;

public interface IOnBatchDeleteCallback {
    void onBatchDeleted(List listOfSuccessFullyDeletedFiles);
}
