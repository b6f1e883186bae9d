/*
 * Represents a major.minor.patch version. It can be built from a generic Map, a msgpack map Value,
 * a dotted string or another MCVersion, and written back through getMap and toString. Fields start
 * at -1. Each constructor decides whether a missing or bad part ends up as -1 or 0.
 */
package com.evnenor.core.mcie2.types;

import com.evnenor.core.recording.mcie2.IMapObject;

import io.jsonwebtoken.lang.Strings;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

import MapValueLookup.WorkspaceManager;

public class MCVersion implements IMapObject {
    public int mMajor = -1;
    public int mMinor = -1;
    public int mPatch = -1;

    public static final String JSON_KEY_VERSION_MAJOR = "Major";
    public static final String JSON_KEY_VERSION_MINOR = "Minor";
    public static final String JSON_KEY_VERSION_PATCH = "Patch";

    public MCVersion() {
        mMajor = 0;
        mMinor = 0;
        mPatch = 0;
    }

    public MCVersion(int major, int minor, int patch) {
        mMajor = major;
        mMinor = minor;
        mPatch = patch;
    }

    public MCVersion(int major, int minor) {
        this(major, minor, 0);
    }

    /**
     * A null argument leaves all three parts at -1, unlike the no-argument constructor, which
     * gives 0.0.0.
     */
    public MCVersion(MCVersion version) {
        if (version != null) {
            mMajor = version.mMajor;
            mMinor = version.mMinor;
            mPatch = version.mPatch;
        }
    }

    public MCVersion(Map<Object, Object> map) {
        // A missing key gives 0. A value that does not parse, such as "x", throws before
        // assignment and leaves that part at -1. A null map leaves all three parts at -1.
        try {
            Object o = map.get(JSON_KEY_VERSION_MAJOR);
            mMajor =  (o != null ? Integer.valueOf(o.toString()) : 0);
        } catch (Exception e) {
        }

        try {
            Object o = map.get(JSON_KEY_VERSION_MINOR);
            mMinor =  (o != null ? Integer.valueOf(o.toString()) : 0);
        } catch (Exception e) {
        }

        try {
            Object o = map.get(JSON_KEY_VERSION_PATCH);
            mPatch =  (o != null ? Integer.valueOf(o.toString()) : 0);
        } catch (Exception e) {
        }
    }

    public MCVersion(Value c) {
        super();

        // A null or non-map Value leaves -1.-1.-1. A missing key gives 0 for that part.
        if (c == null || !c.isMapValue()){
            return;
        }

        Map<Value,Value> map = c.asMapValue().map();
        Value value = WorkspaceManager.get("Major", map);
        this.mMajor = value != null ? value.asNumberValue().toInt() : 0;
        value = WorkspaceManager.get("Minor", map);
        this.mMinor = value!=null?value.asNumberValue().toInt() : 0;
        value = WorkspaceManager.get("Patch", map);
        this.mPatch = value != null ? value.asNumberValue().toInt() : 0;
    }

    public MCVersion(String version) {
        mMajor = 0;
        mMinor = 0;
        mPatch = 0;

        // Parts are assigned in order, and parsing stops at the first failure but keeps earlier
        // parts. "2.5" gives 2.5.0 because split[2] is out of range, and "2.x.1" gives 2.0.0.
        if (version != null && !version.isEmpty()) {
            String[] split = version.split("\\.");
            try {
                mMajor = Integer.valueOf(split[0]);
                mMinor = Integer.valueOf(split[1]);
                mPatch = Integer.valueOf(split[2]);
            } catch (IndexOutOfBoundsException | NumberFormatException e) {
            }
        }
    }

    @Override
    public String toString() {
        // Version 1.2.3 prints as "1.2.3". A part never set prints as -1.
        return mMajor + "." + mMinor + "." + mPatch;
    }
    public String toStringMajorMinor() {
        return mMajor + "." + mMinor;
    }

    @Override
    public Map<Object, Object> getMap(boolean asMC) {

        HashMap<Object, Object> map = new HashMap<>();

        map.put(JSON_KEY_VERSION_MINOR, mMinor);
        map.put(JSON_KEY_VERSION_MAJOR, mMajor);
        map.put(JSON_KEY_VERSION_PATCH, mPatch);
        return map;
    }
}
