/*
 * Single-method callback signalled when an upload has been initiated.
 */
package com.evnenor.sources.interfaces;

public interface IUploadInitialCallback
{
    void onUploadInitiated();
}
