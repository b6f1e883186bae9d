/*
 * Represents a major.minor.patch version that can be built from ints, a copy, a dotted string, a
 * plain map or a MessagePack map, and written back as a map or a dotted string. The constructors
 * differ on defaults. The no-arg and string constructors start at 0.0.0. The copy, map and Value
 * constructors start at -1 and assign 0 for each key that is absent. equals and hashCode compare
 * all three parts, so a -1 left behind by a failed parse is distinct from 0.
 */
package com.evnenor.core.types;

import MapValueLookup.WorkspaceManager;

import androidx.annotation.NonNull;

import com.evnenor.core.recording.mcie2.IMapObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.msgpack.value.MapValue;
import org.msgpack.value.Value;

public class MCVersion implements IMapObject
{
    public static final String JSON_KEY_VERSION_MAJOR = "Major";
    public static final String JSON_KEY_VERSION_MINOR = "Minor";
    public static final String JSON_KEY_VERSION_PATCH = "Patch";

    public int mMajor = 0;
    public int mMinor = 0;
    public int mPatch = 0;

    public MCVersion()
    {

    }

    public MCVersion(int major, int minor)
    {
        this(major, minor, 0);
    }

    public MCVersion(int major, int minor, int patch)
    {
        mMajor = major;
        mMinor = minor;
        mPatch = patch;
    }

    /**
     * A null source leaves the version at -1.-1.-1.
     */
    public MCVersion(final MCVersion version)
    {
        mMajor = -1;
        mMinor = -1;
        mPatch = -1;
        if(version != null)
        {
            mMajor = version.mMajor;
            mMinor = version.mMinor;
            mPatch = version.mPatch;
        }
    }

    /**
     * Splits on a literal dot and parses the parts in order; a part assigned before a failure
     * keeps its value. For "2.5", major is 2, minor is 5, and index 2 throws, so patch stays 0.
     * For "2.x.1", minor fails to parse, so it gives 2.0.0.
     */
    public MCVersion(final String dotSeparatedVersions)
    {
        if(dotSeparatedVersions == null || dotSeparatedVersions.isEmpty())
        {
            return;
        }

        final String[] versionComponents = dotSeparatedVersions.split("\\.");

        try
        {
            mMajor = Integer.parseInt(versionComponents[0]);
            mMinor = Integer.parseInt(versionComponents[1]);
            mPatch = Integer.parseInt(versionComponents[2]);
        }
        catch (IndexOutOfBoundsException ioobe)
        {

        }
        catch (NumberFormatException e)
        {

        }
    }

    /**
     * For each part, an absent key gives 0, while a present but unparseable value throws, is
     * swallowed, and leaves -1. Example: {"Major":"3"} gives 3.0.0, but {"Major":"x"} gives
     * -1.0.0. A null dictionary leaves -1.-1.-1.
     */
    public MCVersion(final Map<Object, Object> dictionary)
    {
        mMajor = -1;
        mMinor = -1;
        mPatch = -1;

        try
        {
            final Object major = dictionary.get(JSON_KEY_VERSION_MAJOR);
            mMajor = (major != null) ? Integer.parseInt(major.toString()) : 0;
        }
        catch (final Exception e)
        {

        }

        try
        {
            final Object minor = dictionary.get(JSON_KEY_VERSION_MINOR);
            mMinor = (minor != null) ? Integer.parseInt(minor.toString()) : 0;
        }
        catch (final Exception e)
        {

        }

        try
        {
            final Object patch = dictionary.get(JSON_KEY_VERSION_PATCH);
            mPatch = (patch != null) ? Integer.parseInt(patch.toString()) : 0;
        }
        catch (final Exception e)
        {

        }
    }

    public MCVersion(final Value value)
    {
        mMajor = -1;
        mMinor = -1;
        mPatch = -1;

        // Null or non-map input leaves -1.-1.-1, unlike a map with the keys missing, which gives
        // 0.0.0.
        if (value == null || !value.isMapValue()) {
            return;
        }

        final MapValue mapValue = value.asMapValue();
        final Map<Value, Value> map = mapValue.map();

        Value subvalue = WorkspaceManager.getValueByKey(JSON_KEY_VERSION_MAJOR, map);

        // asNumberValue throws if the entry is not numeric, and it is not caught here.
        mMajor = (subvalue != null) ? subvalue.asNumberValue().toInt() : 0;

        subvalue = WorkspaceManager.getValueByKey(JSON_KEY_VERSION_MINOR, map);
        mMinor = (subvalue != null) ? subvalue.asNumberValue().toInt() : 0;

        subvalue = WorkspaceManager.getValueByKey(JSON_KEY_VERSION_PATCH, map);
        mPatch = (subvalue != null) ? subvalue.asNumberValue().toInt() : 0;
    }

    @NonNull
    @Override
    public Map<Object, Object> getMap(final boolean flatten)
    {
        final Map<Object, Object> map = new HashMap<>();

        map.put(JSON_KEY_VERSION_MINOR, mMinor);
        map.put(JSON_KEY_VERSION_MAJOR, mMajor);
        map.put(JSON_KEY_VERSION_PATCH, mPatch);

        return map;
    }

    @NonNull
    public String toStringMajorMinor()
    {
        // Drops the patch, e.g. 1.2.3 gives "1.2".
        return ""+mMajor+"."+mMinor;
    }

    @Override
    @NonNull
    public String toString()
    {
        return ""+mMajor+"."+mMinor+"."+mPatch;
    }

    @Override
    public boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        final MCVersion mcVersion = (MCVersion) o;
        return mMajor == mcVersion.mMajor && mMinor == mcVersion.mMinor && mPatch == mcVersion.mPatch;
    }

    @Override
    public int hashCode()
    {
        // Hashes the same three fields equals compares, so equal versions share a hash.
        return Objects.hash(mMajor, mMinor, mPatch);
    }
}
