/*
 * Contract for a model object identified by a UUID, which can be set from a UUID or a string and
 * read in canonical string form. It also carries a type, a link, creation and last-change
 * timestamps, an origin and per-property locks, each lock tied to an Operation.
 */
package com.evnenor.core;

import com.evnenor.core.types.enums.ObjectOrigin;
import com.evnenor.operations.Operation;
import com.evnenor.operations.enums.LockChangePropertyType;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public interface IMCObject
{
    UUID getUniqueID();

    String getCanonicalUniqueID();

    void setUniqueID(UUID uniqueID);

    void setUniqueID(String uniqueID);

    void setType(String objectType);

    String getType();

    void setObjectLink(String objectLink);

    String getObjectLink();

    long getCreationDate();

    void setCreationDate(long creationTimeStamp);

    long getLastChangeDate();

    void setLastChangeDate(long lastChangeDate);

    /**
     * Returns the object as a map; the flag asks that undo properties be left out.
     */
    Map getMap(boolean removeUndoProperties);

    void setOrigin(ObjectOrigin origin);

    ObjectOrigin getOrigin();

    void setAllMCObjectData(long creationDate, long lastChangeDate, String uniqueID, String objectLink, List objectZorder, String objectType, ObjectOrigin origin);

    boolean isLocked(LockChangePropertyType propertyType);

    void addLock(LockChangePropertyType propertyType,  Operation operation);

    void removeLock(LockChangePropertyType propertyType);

    boolean hasAnyLock();
}
