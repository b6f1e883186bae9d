/*
 * Payload marker extension adding one query: whether the payload is active.
 */
package com.evnenor.tools.operationwrappers.tooloperationhelperpayload;

public interface ILaserToolOperationHelperPayload extends IHandToolOperationHelperPayload
{
    public boolean isActive();
}
