/*
 * Declares a getter and setter for an object's LockData.
 */
package com.evnenor.core.types.puppetsfamilies;

import com.evnenor.core.types.LockData;

public interface ILockable
{
    LockData getLockData();

    void setLockData(LockData lockData);
}
