/*
 * Holds a mutable width and height and converts them the same ways MCPoint does. It reads object
 * maps keyed "Width" and "Height", msgpack maps, and byte buffers of 8-byte doubles, and it
 * converts to the whiteboard SDK size. equals compares each dimension within 0.001 rather than
 * exactly.
 */
package com.evnenor.core.types;

import MapValueLookup.WorkspaceManager;

import com.evnenor.core.recording.mcie2.IByteObject;
import com.evnenor.core.recording.mcie2.IMapObject;
import com.evnenor.utility.ByteUtility;
import com.evnenor.utility.MathUtility;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

public class MCSize implements IMapObject, IByteObject {
    public float mWidth = 0.0f;
    public float mHeight = 0.0f;

    /**
     * A 24-byte buffer holds three 8-byte values; the byte constructor accepts it but decodes only
     * the first two.
     */
    public static final int IOS_EEPACK_SIZE = 24; //3 values

    public static final String JSON_KEY_WIDTH = "Width";
    public static final String JSON_KEY_HEIGHT = "Height";

    /**
     * Byte size in data file
     */
    public static final int ITEM_BYTE_SIZE = 8;            //1 value
    public static final int BYTE_SIZE = ITEM_BYTE_SIZE * 2; //2 values

    public MCSize() {
    }

    public MCSize(float width, float height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    /**
     * Both doubles are narrowed to float, so precision beyond float is lost.
     */
    public MCSize(double width, double height) {
        this.mWidth = (float)width;
        this.mHeight = (float)height;
    }

    public static MCSize FromSDKSize(com.weltaren.whiteboard.sdk.wrappers.MCSize size)
    {
        return new MCSize(size.getWidth(), size.getHeight());
    }

    @SuppressWarnings("unchecked")
    public MCSize(final Map<Object, Object> data)
    {
        if (data != null)
        {
            try
            {
                mWidth = Float.valueOf(data.get(JSON_KEY_WIDTH).toString());
            }
            catch (Exception e)
            {
            }
            try
            {
                mHeight = Float.valueOf(data.get(JSON_KEY_HEIGHT).toString());
            }
            catch (Exception e)
            {
            }
        }
    }

    public MCSize(final Value data)
    {
        if(data != null && data.isMapValue())
        {
            final Map<Value,Value> map = data.asMapValue().map();
            final Value valWidth = WorkspaceManager.lookup(JSON_KEY_WIDTH,map);
            // Each key is handled separately, so a missing width still lets the height be read; a
            // missing key gives 0.
            mWidth = valWidth != null ? (float)valWidth.asNumberValue().toDouble() : 0.0f;

            final Value valHeight = WorkspaceManager.lookup(JSON_KEY_HEIGHT,map);
            mHeight = valHeight != null ? (float)valHeight.asNumberValue().toDouble() : 0.0f;

        }
    }



    public MCSize(MCSize size)
    {
        this.mWidth = size.mWidth;
        this.mHeight = size.mHeight;
    }

    public MCSize(byte[] bytes)
    {
        // Any length other than 16 or 24 returns early and leaves the size at (0, 0).
        if (bytes.length != BYTE_SIZE && bytes.length != IOS_EEPACK_SIZE)
        {
            return;
        }

        byte[] item = new byte[MCSize.ITEM_BYTE_SIZE];

        System.arraycopy(bytes, 0, item, 0, ITEM_BYTE_SIZE);
        mWidth = (float) ByteUtility.bytesToDouble(item);

        System.arraycopy(bytes, ITEM_BYTE_SIZE, item, 0, ITEM_BYTE_SIZE);
        mHeight = (float) ByteUtility.bytesToDouble(item);
    }

    @Override
    public Map<Object, Object> getMap(boolean prettyCoordinates)
    {
        Map<Object, Object> result = new HashMap<>();

        result.put(JSON_KEY_WIDTH, this.mWidth);
        result.put(JSON_KEY_HEIGHT, this.mHeight);

        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if(!(obj instanceof MCSize))
            return false;

        MCSize other = (MCSize) obj;
        // Each dimension may differ by up to 0.001. For example, (10.0, 5.0) equals (10.0005,
        // 5.0), but it does not equal (10.002, 5.0).
        return MathUtility.isCloseTo(other.mWidth, this.mWidth, 0.001f) &&
                MathUtility.isCloseTo(other.mHeight, this.mHeight, 0.001f);
    }

    public byte[] getBytes()
    {
        // The output is always 16 bytes, so a size read from a 24-byte buffer is written back
        // without its third value.
        return ByteUtility.concat(ByteUtility.doubleToBytes(mWidth), ByteUtility.doubleToBytes(mHeight));
    }

    public com.weltaren.whiteboard.sdk.wrappers.MCSize toSDKSize()
    {
        return com.weltaren.whiteboard.sdk.wrappers.MCSize.Make(this.mWidth, this.mHeight);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("(");
        sb.append(mWidth).append(", ");
        sb.append(mHeight).append(")");
        return sb.toString();
    }
}
