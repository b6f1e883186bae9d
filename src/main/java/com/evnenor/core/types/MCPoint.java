/*
 * Holds a mutable 2D float point and converts it to and from three forms. The first is a plain
 * object map keyed "X" and "Y". The second is a msgpack map read through WorkspaceManager.lookup.
 * The third is a 16-byte buffer of two 8-byte doubles handled by ByteUtility. getMap writes the
 * keys that the map constructor reads, and getBytes writes X then Y in the order the byte
 * constructor reads them. set and offset change the instance in place, so every holder of the same
 * reference sees the change.
 */
package com.evnenor.core.types;

import MapValueLookup.WorkspaceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnenor.core.recording.mcie2.IByteObject;
import com.evnenor.core.recording.mcie2.IMapObject;
import com.evnenor.utility.ByteUtility;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

public class MCPoint implements IMapObject, IByteObject
{
    public float mX = 0.0f;
    public float mY = 0.0f;

    public static final String JSON_KEY_X = "X";
    public static final String JSON_KEY_Y = "Y";

    /**
     * Byte size in data file
     */
    public static final int ITEM_BYTE_SIZE = 8;            //1 value
    /**
     * X fills bytes 0 to 7 and Y fills bytes 8 to 15, 16 bytes in all.
     */
    public static final int BYTE_SIZE = ITEM_BYTE_SIZE * 2; //2 values

    public MCPoint()
    {

    }

    public MCPoint(MCSize size)
    {
        mX = size.mWidth;
        mY = size.mHeight;
    }

    public MCPoint(float x, float y)
    {
        mX = x;
        mY = y;
    }

    public MCPoint(MCPoint point)
    {
        mX = point.mX;
        mY = point.mY;
    }


    /**
     * Each coordinate is parsed on its own through its string form. A missing key or an unparsable
     * value is swallowed, so only that coordinate stays 0; for example {"X": "3.5"} gives (3.5,
     * 0).
     */
    @SuppressWarnings("unchecked")
    public MCPoint(final Map<Object, Object> data)
    {
        if (data != null)
        {
            try
            {
                mX = Float.valueOf(data.get(JSON_KEY_X).toString());
            }
            catch (Exception e)
            {
            }
            try
            {
                mY = Float.valueOf(data.get(JSON_KEY_Y).toString());
            }
            catch (Exception e)
            {
            }
        }
    }

    public MCPoint(byte[] bytes)
    {
        // A buffer of any length other than 16 returns early and leaves the point at (0, 0)
        // instead of failing.
        if (bytes.length != BYTE_SIZE)
        {
            return;
        }

        // One 8-byte scratch buffer serves both halves; the second arraycopy overwrites the X
        // bytes after X has been decoded.
        byte[] item = new byte[MCPoint.ITEM_BYTE_SIZE];

        System.arraycopy(bytes, 0, item, 0, ITEM_BYTE_SIZE);
        mX = (float) ByteUtility.bytesToDouble(item);

        System.arraycopy(bytes, ITEM_BYTE_SIZE, item, 0, ITEM_BYTE_SIZE);
        mY = (float) ByteUtility.bytesToDouble(item);
    }

    public MCPoint(final Value data) throws IllegalArgumentException
    {
        if(data != null && data.isMapValue())
        {
            final Map<Value,Value> map = data.asMapValue().map();
            final Value valX = WorkspaceManager.lookup(JSON_KEY_X,map);
            final Value valY = WorkspaceManager.lookup(JSON_KEY_Y, map);

            // Both keys must be present. If either is missing, both coordinates stay 0, unlike
            // MCSize, which reads each key separately. A non-numeric value throws from
            // asNumberValue instead of being skipped.
            if(valX != null && valY != null)
            {
                mX = valX.asNumberValue().toFloat();
                mY = valY.asNumberValue().toFloat();
            }
        }
    }

    @Override
    public int hashCode()
    {
        // Each coordinate is truncated to int before combining, so (1.2, 3.9) and (1.7, 3.1) both
        // hash to 1*31+3 = 34. Points that are equal under equals always truncate to the same
        // ints.
        return ((int) mX * 31 + (int) mY);
    }

    public final boolean equals(float x, float y)
    {
        return (mX == x && mY == y);
    }

    @Override
    public boolean equals(@Nullable Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        MCPoint mcPoint = (MCPoint) obj;

        // This is an exact float comparison with no tolerance, unlike MCSize.equals, so 1.0 and
        // 1.0000001 differ.
        if (mX != mcPoint.mX)
            return false;
        return mY == mcPoint.mY;
    }

    public final void set(MCPoint point)
    {
        mX = point.mX;
        mY = point.mY;
    }

    public void set(float x, float y)
    {
        mX = x;
        mY = y;
    }

    public final void offset(float dx, float dy)
    {
        mX += dx;
        mY += dy;
    }

    public boolean isZero()
    {
        // The comparison is exact, so 0.0001 does not count as zero here, unlike MCRect.isZero,
        // which allows 0.001.
        return mX + 0.0f == 0.0f && mY + 0.0f == 0.0f;
    }

    @NonNull
    public float[] toArray()
    {
        return new float[]{mX, mY};
    }

    @Override
    public Map<Object, Object> getMap(boolean prettyCoordinates)
    {
        Map<Object, Object> result = new HashMap<>();

        result.put(JSON_KEY_X, this.mX);
        result.put(JSON_KEY_Y, this.mY);

        return result;
    }

    @NonNull
    @Override
    public String toString()
    {
        return "(x: " + mX + ", y: " + mY + ")";
    }

    public byte[] getBytes()
    {
        // Each float is widened to a double, which gives 16 bytes in the X-then-Y order the byte
        // constructor expects.
        return ByteUtility.concat(ByteUtility.doubleToBytes(mX), ByteUtility.doubleToBytes(mY));
    }
}
