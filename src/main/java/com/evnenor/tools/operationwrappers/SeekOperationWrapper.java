/*
 * Holds a public, mutable SeekOperation for continuous-operation handling.
 */
package com.evnenor.tools.operationwrappers;

import com.evnenor.operations.SeekOperation;

public class SeekOperationWrapper implements IContinousOperationWrapper
{
    public SeekOperation seekOperation;
}
