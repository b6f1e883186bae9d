/*
 * Callback receiving named operation responses and data as bytes, then completion.
 */
package com.evnenor.operations.callbackevents;

public interface OnManageRemoteOperationListener
{
    void onResponseReceived(String operationName, byte[] data);
    void onDataReceived(String operationName, byte[] data);
    void onComplete();
}
