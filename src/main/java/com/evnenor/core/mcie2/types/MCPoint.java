/*
 * A mutable 2D float point that converts to and from three forms: a msgpack map Value and a plain
 * Map, both keyed "X" and "Y", and a 16-byte array of two doubles. Constructors given bad input
 * leave the point at (0,0), or keep whichever coordinate they could parse. getMap and getBytes
 * write the point back out.
 */
package com.evnenor.core.mcie2.types;

import com.evnenor.utility.ByteUtility;

import MapValueLookup.WorkspaceManager;

import com.evnenor.core.recording.mcie2.IMapObject;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

public class MCPoint implements IMapObject
{
    /**
     * Two coordinates of ITEM_BYTE_SIZE bytes each. The floats are widened to doubles on write, so
     * the array is 16 bytes, not 8.
     */
    public static final int BYTE_SIZE = 2 * 8;
    public static final int ITEM_BYTE_SIZE = 8;

    public static final String JSON_KEY_X = "X";
    public static final String JSON_KEY_Y = "Y";

    /**
     * These are public and written directly by MCRect and the MCPointKtKt helpers, so a point
     * shared between holders changes for all of them.
     */
    public float mX = 0.0f;
    public float mY = 0.0f;

    public MCPoint()
    {
        mX = 0.0f;
        mY = 0.0f;
    }

    public MCPoint(MCPoint point)
    {
        mX = point.mX;
        mY = point.mY;
    }

    public MCPoint(float x, float y)
    {
        mX = x;
        mY = y;
    }

    public MCPoint(MCSize size)
    {
        mX = size.mWidth;
        mY = size.mHeight;
    }

    @SuppressWarnings("static-access")
    public MCPoint(Value val) throws IllegalArgumentException
    {
        // For null or non-map input the point stays at (0,0).
        if (val == null || !val.isMapValue())
            return;

        Map<Value, Value> value = val.asMapValue().map();
        Value x = WorkspaceManager.getMapValue(JSON_KEY_X, value);
        Value y = WorkspaceManager.getMapValue(JSON_KEY_Y, value);

        // Both keys must be present. If either is missing, neither coordinate is set.
        if (x == null || y == null)
            return;

        // An entry that exists but is not numeric makes asNumberValue throw out of the
        // constructor.
        mX = x.asNumberValue().toFloat();
        mY = y.asNumberValue().toFloat();
    }

    public MCPoint(Map<Object, Object> value)
    {
        if (value != null)
        {
            // Each coordinate is parsed in its own try through toString. A missing key
            // (null.toString throws) or unparseable text leaves that coordinate at 0, so {X:
            // "abc", Y: 3} gives (0, 3).
            try
            {
                mX = Float.valueOf(value.get(JSON_KEY_X).toString());
            } 
			catch (Exception e)
            {

            }

            try
            {
                mY = Float.valueOf(value.get(JSON_KEY_Y).toString());
            } 
			catch (Exception e)
            {

            }
        }
    }

    public MCPoint(byte[] bytes)
    {
        // Any other length, such as 8, leaves (0,0) with no error. A null array throws
        // NullPointerException here.
        if (bytes.length != BYTE_SIZE) {
            return;
        }

        byte[] xs = new byte[ITEM_BYTE_SIZE];
        System.arraycopy(bytes, 0, xs, 0, ITEM_BYTE_SIZE);
        // The decoded double is narrowed to float, so digits beyond float precision are lost.
        this.mX = (float) ByteUtility.bytesToDouble(xs);

        byte[] ys = new byte[ITEM_BYTE_SIZE];
        System.arraycopy(bytes, ITEM_BYTE_SIZE, ys, 0, ITEM_BYTE_SIZE);
        this.mY = (float) ByteUtility.bytesToDouble(ys);
    }

    /**
     * Encodes X then Y as 8-byte doubles, the BYTE_SIZE form that the byte constructor decodes.
     */
    public byte[] getBytes()
    {
        byte[] bytes = ByteUtility.concat(ByteUtility.doubleToBytes(mX), ByteUtility.doubleToBytes(mY));
        return bytes;
    }

    public void set(float x, float y)
    {
        mX = x;
        mY = y;
    }

    public float[] toArray()
    {
        return new float[]{mX, mY};
    }

    public boolean isZero()
    {
        // This is an exact comparison: (0.0001, 0) is not zero, unlike MCRect.isZero, which allows
        // 0.001 tolerance.
        return mX + 0f == 0f && mY + 0f == 0f;
    }

    public final boolean equals(float x, float y)
    {
        return mX == x && mY == y;
    }

    @Override
    public String toString()
    {
        return (new StringBuilder("(x: ")
                .append(mX)
                .append(", y: ")
                .append(mY)
                .append(')').toString());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MCPoint mcPoint = (MCPoint) o;

        // Floats are compared exactly, so two distinct points holding NaN never compare equal.
        if (mX != mcPoint.mX) return false;
        if (mY != mcPoint.mY) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Truncating to int gives (1.2, 3.9) and (1.7, 3.1) the same hash, 1*31+3 = 34. This stays
        // consistent with equals but puts nearby points in the same bucket.
        int result = (int) mX;
        result = 31 * result + (int) mY;
        return result;
    }

    /**
     * includeTexts is ignored. The coordinates go in as boxed Floats, which the Map constructor
     * reads back through toString.
     */
    @Override
    public Map<Object, Object> getMap(boolean includeTexts)
    {
        Map<Object, Object> retVal = new HashMap<Object, Object>();
        retVal.put(JSON_KEY_X, mX);
        retVal.put(JSON_KEY_Y, mY);

        return retVal;
    }


}
