/*
 * Holds a size as a float width and height, and converts it to and from a msgpack map Value, a raw
 * byte array and a generic Map. Every parsing constructor first zeroes both fields and then fills
 * in what it can, so bad input usually gives a 0 x 0 size. getBytes writes the 16-byte layout that
 * the byte constructor reads. getMap uses the same Width and Height keys that the Map constructor
 * reads.
 */
package com.evnenor.core.mcie2.types;

import com.evnenor.utility.ByteUtility;

import com.evnenor.core.recording.mcie2.IMapObject;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

import com.evnenor.utility.MathUtility;

import MapValueLookup.WorkspaceManager;

/**
 * Width and height pair stored as floats. Equality is approximate via MathUtility, so two sizes
 * that differ by rounding compare equal.
 */
public class MCSize implements IMapObject {

    public static final int ITEM_BYTE_SIZE = 8;
    /**
     * Two 8-byte doubles make 16 bytes. The byte constructor also accepts IOS_EEPACK_SIZE (24) but
     * reads only its first 16 bytes.
     */
    public static final int BYTE_SIZE = ITEM_BYTE_SIZE * 2;
    public static final int IOS_EEPACK_SIZE = 24;

    public float mWidth = 0;
    public float mHeight = 0;

    public static final String JSON_KEY_WIDTH = "Width";
    public static final String JSON_KEY_HEIGHT = "Height";

    public MCSize(float w, float h) {
        mWidth = w;
        mHeight = h;
    }

    public MCSize(double w, double h) {
        mWidth = (float)w;
        mHeight = (float)h;
    }

    public MCSize(MCSize s) {
        mWidth = s.mWidth;
        mHeight = s.mHeight;
    }

    public MCSize() {
        super();
        mWidth = 0;
        mHeight = 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MCSize) {
            MCSize s = (MCSize)o;
            // Both dimensions must pass the 0.001f check. Any other type, including null, returns
            // false.
            return  (MathUtility.isCloseTo(s.mWidth, this.mWidth, 0.001f) && MathUtility.isCloseTo(s.mHeight, this.mHeight, 0.001f));
        }
        return false;
    }


    public MCSize (Value c) {
        super();

        mWidth = 0;
        mHeight = 0;

        // A null or non-map Value leaves the size at 0 x 0. A missing key zeroes only that
        // dimension. Numbers are read as double and narrowed to float.
        if (c == null || !c.isMapValue()){
            return;
        }

        Map<Value,Value> map = c.asMapValue().map();
        Value value = WorkspaceManager.get(JSON_KEY_WIDTH, map);
        mWidth = value != null ? (float)value.asNumberValue().toDouble() : 0;
        value = WorkspaceManager.get(JSON_KEY_HEIGHT, map);
        mHeight = value != null ? (float)value.asNumberValue().toDouble() : 0;
    }

    /**
     * Writes width then height. Each is converted by ByteUtility.doubleToBytes, since the
     * reader expects 8-byte doubles.
     */
    public byte[] getBytes(){
        byte[] wB = ByteUtility.doubleToBytes(this.mWidth);
        byte[] hB = ByteUtility.doubleToBytes(this.mHeight);
        return ByteUtility.concat(wB, hB);
    }

    public MCSize(byte[] bytes){
        super();

        mWidth = 0;
        mHeight = 0;

        // Any other length leaves both fields at 0. A null array throws on length.
        if (bytes.length != BYTE_SIZE && bytes.length != IOS_EEPACK_SIZE){
            return;
        }

        // One buffer is reused: bytes 0-7 decode to the width, then bytes 8-15 overwrite the
        // buffer and decode to the height.
        byte[] helpArray = new byte[ITEM_BYTE_SIZE];
        System.arraycopy(bytes, 0, helpArray, 0, ITEM_BYTE_SIZE);
        mWidth = (float) ByteUtility.bytesToDouble(helpArray);
        System.arraycopy(bytes, ITEM_BYTE_SIZE, helpArray, 0, ITEM_BYTE_SIZE);
        mHeight = (float)ByteUtility.bytesToDouble(helpArray);
    }

    public MCSize(Map<Object, Object> map) {
        super();

        mWidth = 0;
        mHeight = 0;

        if (map != null) {
            // Each key is parsed separately from its string form, so "3.5" gives 3.5. A missing
            // key makes toString throw, and that dimension stays 0.
            try {
                mWidth = Float.valueOf(map.get(JSON_KEY_WIDTH).toString());
            } catch (Exception e) {}

            try {
                mHeight = Float.valueOf(map.get(JSON_KEY_HEIGHT).toString());
            } catch (Exception e) {}
        }
    }

    @Override
    public String toString() {
        // A 3 by 4 size prints as "(3.0, 4.0)".
        StringBuilder sb = new StringBuilder("(");
        sb.append(mWidth).append(", ").append(mHeight).append(")");
        return sb.toString();
    }

    @Override
    public Map<Object, Object> getMap(boolean asMC) {
        HashMap<Object, Object> map = new HashMap<>();

        map.put(JSON_KEY_WIDTH, mWidth);
        map.put(JSON_KEY_HEIGHT, mHeight);

        return map;
    }
}
