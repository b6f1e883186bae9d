/*
 * Empty marker type, implemented by both payload classes shown here.
 */
package com.evnenor.tools.operationwrappers.tooloperationhelperpayload;

public interface IHandToolOperationHelperPayload {}
