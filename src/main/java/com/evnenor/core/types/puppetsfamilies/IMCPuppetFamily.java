/*
 * Declares the contract for a family of puppets. Members marked @Override come from IMCObject:
 * identity, dates, type, locks, map export, link and origin. Alongside them it declares
 * removeLocks, user-info lookup and storage, and indexed access to child layers, which return the
 * concrete MCPuppetFamily.
 */
package com.evnenor.core.types.puppetsfamilies;

import androidx.annotation.Nullable;

import com.evnenor.core.IMCObject;
import com.evnenor.core.types.MCUserInfo;
import com.evnenor.core.types.enums.ObjectOrigin;
import com.evnenor.operations.Operation;
import com.evnenor.operations.enums.LockChangePropertyType;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public interface IMCPuppetFamily extends IMCObject
{
    @Override
    void setCreationDate(long creationDate);

    @Override
    void setLastChangeDate(long lastChangeDate);

    @Override
    void setUniqueID(String uniqueID);

    @Override
    void setUniqueID(UUID uniqueID);

    @Override
    UUID getUniqueID();

    @Override
    String getCanonicalUniqueID();

    @Override
    void setType(String type);

    @Override
    String getType();

    /**
     * Sets all the base object fields in one call. userData is a raw List, so its element type is
     * not checked at compile time.
     */
    @Override
    void setAllMCObjectData(long creationDate, long lastChangeDate, String uniqueID,
                            String objectName, List userData,
                            String originID, ObjectOrigin origin);

    @Override
    boolean hasAnyLock();

    @Override
    boolean isLocked(LockChangePropertyType type);

    @Override
    void removeLock(LockChangePropertyType type);

    /**
     * Unlike removeLock, this method takes no LockChangePropertyType argument.
     */
    void removeLocks();

    @Override
    void addLock(LockChangePropertyType lType, Operation operation);

    @Override
    long getLastChangeDate();

    @Override
    long getCreationDate();

    MCUserInfo getMCUserInfo(String uid);

    void addMCUserInfo(MCUserInfo userInfo);

    /**
     * Returns a raw Map, so its key and value types are not checked at compile time.
     */
    @Override
    Map getMap(boolean shouldUsePortraitHack);

    @Override
    @Nullable
    String getObjectLink();

    @Override
    void setObjectLink(@Nullable String objLink);

    @Override
    void setOrigin(ObjectOrigin origin);

    @Override
    ObjectOrigin getOrigin();

    /**
     * Meant to be used with getLayersCount, which reports how many layers can be reached by index.
     */
    MCPuppetFamily getLayer(int i);

    int getLayersCount();
}
