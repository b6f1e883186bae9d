/*
 * Upload callback that combines progress, initiation, success and failure; initiation defaults to
 * doing nothing, so implementers may skip it.
 */
package com.evnenor.sources.interfaces;

public interface IUploadCallback extends IProgressCallback, IUploadInitialCallback
{
    @Override
    default void onUploadInitiated()
    {
    }

    void onUploadSuccess();

    void onUploadFail(String errorMesage);
}
