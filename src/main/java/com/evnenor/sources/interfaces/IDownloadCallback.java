/*
 * Download callback that adds success with the local File and failure with a message to progress
 * reporting.
 */
package com.evnenor.sources.interfaces;

import java.io.File;

public interface IDownloadCallback extends IProgressCallback
{
    void onDownloadSuccess(File file);
    void onDownloadFail(String errorMessage);
}
