/*
 * Base object that gives each instance an identity (a random UUID), creation and modification
 * timestamps in Unix time, a type string, an origin, an optional link, a list of keyed user-info
 * entries, and a map of property locks. getMap turns these fields into a string-keyed map for the
 * IMapObject side. Calling getMap also stamps the modification date with the current time, so
 * serializing changes what getLastChangeDate returns. setAllMCObjectData sets every serialized
 * field in one call. The lock queries read the lock map, where an All entry counts as a lock on
 * every property.
 */
package com.evnenor.core;

import androidx.annotation.Nullable;

import com.evnenor.core.recording.mcie2.IMapObject;
import com.evnenor.core.types.MCUserInfo;
import com.evnenor.core.types.enums.ObjectOrigin;
import com.evnenor.operations.Operation;
import com.evnenor.operations.enums.LockChangePropertyType;
import com.evnenor.utility.TimeUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public abstract class MCObject implements IMCObject, IMapObject
{
    protected String mType;

    /**
     * Stays null until setOrigin or setAllMCObjectData; while null, getMap leaves out the "Origin"
     * key.
     */
    private ObjectOrigin mOrigin = null;

    /**
     * -1 means not set: the constructors overwrite the creation date, and the modification date
     * stays -1 until getMap or a setter assigns it.
     */
    protected long mCreationDate = -1;
    protected long mModificationDate = -1;

    /**
     * getCanonicalUniqueID dereferences this, so it must not be null when that is called; getMap
     * just skips the "UniqueID" key when it is null.
     */
    protected UUID mUniqueID = null;

    /**
     * addMCUserInfo keeps at most one entry per non-null key by replacing instead of appending;
     * when the list is null, user info is neither stored nor serialized.
     */
    protected List<MCUserInfo> mUserInfoArray = null;

    /**
     * Holds one operation per property: putting a property that is already locked replaces its
     * operation, and the LinkedHashMap keeps the order in which locks were added.
     */
    private final Map<LockChangePropertyType, Operation> mLocks = new LinkedHashMap<>();

    /**
     * getMap omits "Link" while this is null.
     */
    private String mObjectLink = null;

    /**
     * Sets a fresh random ID, the current time as creation date and an empty user-info list; type,
     * origin and link stay null.
     */
    public MCObject()
    {
        mUniqueID = UUID.randomUUID();
        mCreationDate = TimeUtility.getCurrentUnixTime();

        mUserInfoArray = new ArrayList<>();
    }

    /**
     * The int argument is never read, so this constructor produces the same state as the
     * no-argument one.
     */
    public MCObject(int ignored)
    {
        mUniqueID = UUID.randomUUID();
        mCreationDate = TimeUtility.getCurrentUnixTime();

        mUserInfoArray = new ArrayList<>();
        mType = null;
    }

    @Override
    public void addLock(LockChangePropertyType propertyId, Operation operation)
    {
        // A second lock on the same property replaces the earlier operation and does not add
        // another entry.
        mLocks.put(propertyId, operation);
        hashCode();
        Objects.toString(propertyId);
    }

    /**
     * Replacing an entry with the same non-null key moves it to the end of the list. For example,
     * with entries [A, B, C], adding B' that has B's key gives [A, C, B']. An info with a null key
     * never matches, so it is always appended.
     */
    public void addMCUserInfo(MCUserInfo info)
    {
        // nothing to do when there is no array
        if (mUserInfoArray == null)
        {
            return;
        }

        ListIterator<MCUserInfo> iterator = mUserInfoArray.listIterator();
        while (iterator.hasNext())
        {
            MCUserInfo currentUserInfo = iterator.next();
            String key = currentUserInfo.mKey;

            boolean replace = (key != null && info.mKey != null && key.equals(info.mKey));
            if(replace)
            {
                // The old entry is removed through the iterator, and the method returns right
                // after add, because calling next again after the list changed would throw
                // ConcurrentModificationException.
                iterator.remove();
                mUserInfoArray.add(info);
                return;
            }
        }

        mUserInfoArray.add(info);
    }

    @Override
    public String getCanonicalUniqueID()
    {
        return mUniqueID.toString();
    }

    @Override
    public long getCreationDate()
    {
        return mCreationDate;
    }

    @Override
    public long getLastChangeDate()
    {
        return mModificationDate;
    }

    /**
     * Returns the first entry whose non-null key equals the argument. A null argument never
     * matches because equals(null) is false, and null is returned when there is no list or no
     * match.
     */
    public MCUserInfo getMCUserInfo(String key)
    {
        if (mUserInfoArray == null)
        {
            return null;
        }

        for (ListIterator<MCUserInfo> iter = mUserInfoArray.listIterator(); iter.hasNext(); )
        {
            MCUserInfo currentUserInfo = iter.next();

            if(currentUserInfo.mKey != null && currentUserInfo.mKey.equals(key))
            {
                return currentUserInfo;
            }
        }

        return null;
    }

    /**
     * Always writes CreationDate, ModificationDate and Type (Type may hold null); UniqueID,
     * UserInfo, Link and Origin are written only when non-null. The deepcopy flag is not read, and
     * each user info is mapped with getMap(false).
     */
    @SuppressWarnings("rawtypes")
    @Override
    public Map getMap(boolean deepcopy)
    {
        HashMap<String, Object> outMap = new HashMap<String, Object>();
        outMap.put("CreationDate", mCreationDate);
        mModificationDate = TimeUtility.getCurrentUnixTime();
        outMap.put("ModificationDate", mModificationDate);
        if (mUniqueID != null)
        {
            outMap.put("UniqueID", mUniqueID.toString());
        }

        if (mUserInfoArray != null)
        {
            List<Map> mappedArray = new ArrayList<>();
            for (Iterator<MCUserInfo> iterator = mUserInfoArray.iterator(); iterator.hasNext(); )
            {
                MCUserInfo userInfo = iterator.next();
                // The cast needs MCUserInfo.getMap to return a HashMap; any other Map type makes
                // it throw ClassCastException.
                HashMap userInfoMap = (HashMap) userInfo.getMap(false);
                mappedArray.add(userInfoMap);
            }
            outMap.put("UserInfo", mappedArray);
        }
        outMap.put("Type", mType);
        if (mObjectLink != null)
        {
            outMap.put("Link", mObjectLink);
        }
        if (mOrigin != null)
        {
            outMap.put("Origin", mOrigin.getValue());
        }
        return outMap;
    }

    @Nullable
    @Override
    public String getObjectLink()
    {
        return mObjectLink;
    }

    @Override
    public ObjectOrigin getOrigin()
    {
        return mOrigin;
    }

    @Override
    public String getType()
    {
        return mType;
    }

    @Override
    public UUID getUniqueID()
    {
        return mUniqueID;
    }

    @Override
    public boolean hasAnyLock()
    {
        return !mLocks.isEmpty();
    }

    /**
     * With only a lock on some property P: isLocked(P) is true, isLocked on any other property is
     * false, and isLocked(All) is true because some lock exists. Once an All lock is added, every
     * property reports locked.
     */
    @Override
    public boolean isLocked(LockChangePropertyType propertyId)
    {
        boolean contains = mLocks.containsKey(propertyId);
        if (!contains)
        {
            contains = mLocks.containsKey(LockChangePropertyType.All);
            if (!contains)
            {
                // check for "All" locks
                contains = !mLocks.isEmpty() && (propertyId == LockChangePropertyType.All);
            }
        }
        return contains;
    }

    @Override
    public void removeLock(LockChangePropertyType propertyId)
    {
        // Removing a property that has no lock does nothing, and removing All leaves the
        // per-property locks in place.
        mLocks.remove(propertyId);
        hashCode();
        Objects.toString(propertyId);
    }

    /**
     * Clears every lock at once, including All.
     */
    public void removeLocks()
    {
        mLocks.clear();
    }

    /**
     * uniqueID must be a valid UUID string, otherwise UUID.fromString throws before the later
     * fields are set. The given list is stored as the same reference, and the locks are left
     * untouched.
     */
    @Override
    public void setAllMCObjectData(long creationDate, long modificationDate, String uniqueID, String type, List userInfoArray, String link, ObjectOrigin origin)
    {
        mCreationDate = creationDate;
        mModificationDate = modificationDate;
        mUniqueID = UUID.fromString(uniqueID);
        mType = type;
        mUserInfoArray = userInfoArray;
        mObjectLink = link;
        mOrigin = origin;
    }

    @Override
    public void setCreationDate(long date)
    {
        mCreationDate = date;
    }

    @Override
    public void setLastChangeDate(long date)
    {
        mModificationDate = date;
    }

    @Override
    public void setObjectLink(@Nullable String link)
    {
        mObjectLink = link;
    }

    @Override
    public void setOrigin(ObjectOrigin origin)
    {
        mOrigin = origin;
    }

    @Override
    public void setType(String type)
    {
        this.mType = type;
    }

    @Override
    public void setUniqueID(UUID uniqueID)
    {
        this.mUniqueID = uniqueID;
    }

    @Override
    public void setUniqueID(String canonicalUniqueID)
    {
        // A null argument leaves the current ID unchanged; the string is lowercased with the
        // default locale before parsing, and a malformed one throws IllegalArgumentException.
        if (canonicalUniqueID != null)
        {
            this.mUniqueID = UUID.fromString(canonicalUniqueID.toLowerCase(Locale.getDefault()));
        }
    }

    private final String TAG = MCObject.class.getSimpleName();

}
