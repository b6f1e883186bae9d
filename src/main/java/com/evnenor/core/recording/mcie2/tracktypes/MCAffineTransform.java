package com.evnenor.core.recording.mcie2.tracktypes;

import MapValueLookup.WorkspaceManager;

import com.evnenor.core.recording.mcie2.IByteObject;
import com.evnenor.core.recording.mcie2.IMapObject;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCTransform;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

/**
 * A 2D affine transform in the form x' = m11 x + m21 y + tx, y' = m12 x + m22 y + ty. It is read
 * from and written to a map with keys "M11", "M12", "M21", "M22", "Tx" and "Ty", or to a 48-byte
 * block of six doubles in that order. A default instance is the identity.
 */
public class MCAffineTransform implements IMapObject, IByteObject
{
    public static final String JSON_KEY_M11 = "M11";
    public static final String JSON_KEY_M12 = "M12";
    public static final String JSON_KEY_M21 = "M21";
    public static final String JSON_KEY_M22 = "M22";
    public static final String JSON_KEY_TX = "Tx";
    public static final String JSON_KEY_TY = "Ty";

    /**
     * Byte size in data file
     */
    public static final int ITEM_BYTE_SIZE = 8;
    public static final int BYTE_SIZE = 6 * ITEM_BYTE_SIZE;

    private float mM11 = 1.0f;
    private float mM12 = 0.0f;
    private float mM21 = 0.0f;
    private float mM22 = 1.0f;
    private float mTx = 0.0f;
    private float mTy = 0.0f;

    public MCAffineTransform()
    {
    }

    public MCAffineTransform(float m11, float m12, float m21, float m22, float tx, float ty)
    {
        set(m11, m12, m21, m22, tx, ty);
    }

    public MCAffineTransform(double m11, double m12, double m21, double m22, double tx, double ty)
    {
        set((float) m11, (float) m12, (float) m21, (float) m22, (float) tx, (float) ty);
    }

    /**
     * A null source leaves the identity.
     */
    public MCAffineTransform(MCAffineTransform src)
    {
        if (src != null) {
            set(src.mM11, src.mM12, src.mM21, src.mM22, src.mTx, src.mTy);
        }
    }

    /**
     * Takes the affine part of the matrix: scale and skew go to m11..m22, translation to tx, ty.
     */
    public MCAffineTransform(EE4AMatrix matrix)
    {
        if (matrix != null) {
            float[] values = new float[9];
            matrix.getMatrix().getValues(values);
            set(values[EE4AMatrix.MSCALE_X], values[EE4AMatrix.MSKEW_Y], values[EE4AMatrix.MSKEW_X],
                values[EE4AMatrix.MSCALE_Y], values[EE4AMatrix.MTRANS_X], values[EE4AMatrix.MTRANS_Y]);
        }
    }

    /**
     * Composes scale, skew, rotation and translation in that order.
     */
    public MCAffineTransform(MCTransform transform)
    {
        if (transform != null) {
            EE4AMatrix matrix = new EE4AMatrix();
            matrix.getMatrix().setScale(transform.mScaleX, transform.mScaleY);
            matrix.getMatrix().postSkew(transform.mSkewX, 0.0f);
            matrix.getMatrix().postRotate(transform.mRotation);
            matrix.getMatrix().postTranslate(transform.mXTranslation, transform.mYTranslation);
            set(new MCAffineTransform(matrix));
        }
    }

    /**
     * Accepts only a block of exactly BYTE_SIZE bytes; any other length leaves the identity.
     */
    public MCAffineTransform(byte[] bytes)
    {
        if (bytes != null && bytes.length == BYTE_SIZE) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            set((float) buffer.getDouble(), (float) buffer.getDouble(), (float) buffer.getDouble(),
                (float) buffer.getDouble(), (float) buffer.getDouble(), (float) buffer.getDouble());
        }
    }

    /**
     * A binary value is read as the byte block, a map value by its keys; anything else leaves the
     * identity.
     */
    public MCAffineTransform(Value value)
    {
        if (value == null) {
            return;
        }
        if (value.isBinaryValue()) {
            set(new MCAffineTransform(value.asBinaryValue().asByteArray()));
        } else if (value.isMapValue()) {
            Map<Value, Value> values = value.asMapValue().map();
            mM11 = readMsgpackValue(JSON_KEY_M11, values, mM11);
            mM12 = readMsgpackValue(JSON_KEY_M12, values, mM12);
            mM21 = readMsgpackValue(JSON_KEY_M21, values, mM21);
            mM22 = readMsgpackValue(JSON_KEY_M22, values, mM22);
            mTx = readMsgpackValue(JSON_KEY_TX, values, mTx);
            mTy = readMsgpackValue(JSON_KEY_TY, values, mTy);
        }
    }

    /**
     * Values are parsed from their string form, so numbers and numeric strings are both accepted;
     * a missing or bad entry keeps that component's identity value. A null map keeps the identity.
     */
    public MCAffineTransform(Map<?, ?> map)
    {
        if (map == null) {
            return;
        }
        mM11 = readValue(JSON_KEY_M11, map, mM11);
        mM12 = readValue(JSON_KEY_M12, map, mM12);
        mM21 = readValue(JSON_KEY_M21, map, mM21);
        mM22 = readValue(JSON_KEY_M22, map, mM22);
        mTx = readValue(JSON_KEY_TX, map, mTx);
        mTy = readValue(JSON_KEY_TY, map, mTy);
    }

    private static float readValue(String key, Map<?, ?> map, float fallback)
    {
        try {
            return Float.parseFloat(map.get(key).toString());
        } catch (Exception e) {
            return fallback;
        }
    }

    private static float readMsgpackValue(String key, Map<Value, Value> map, float fallback)
    {
        Value value = WorkspaceManager.getMapValue(key, map);
        return value != null && value.isNumberValue() ? value.asNumberValue().toFloat() : fallback;
    }

    private void set(float m11, float m12, float m21, float m22, float tx, float ty)
    {
        mM11 = m11;
        mM12 = m12;
        mM21 = m21;
        mM22 = m22;
        mTx = tx;
        mTy = ty;
    }

    private void set(MCAffineTransform src)
    {
        set(src.mM11, src.mM12, src.mM21, src.mM22, src.mTx, src.mTy);
    }

    public float getM11()
    {
        return mM11;
    }

    public float getM12()
    {
        return mM12;
    }

    public float getM21()
    {
        return mM21;
    }

    public float getM22()
    {
        return mM22;
    }

    public float getTx()
    {
        return mTx;
    }

    public float getTy()
    {
        return mTy;
    }

    /**
     * False when a component is not a finite number or the transform cannot be inverted.
     */
    public boolean isValid()
    {
        float[] values = {mM11, mM12, mM21, mM22, mTx, mTy};
        for (float value : values) {
            if (Float.isNaN(value) || Float.isInfinite(value)) {
                return false;
            }
        }
        return mM11 * mM22 - mM12 * mM21 != 0.0f;
    }

    public boolean isIdentity()
    {
        return mM11 == 1.0f && mM12 == 0.0f && mM21 == 0.0f && mM22 == 1.0f && mTx == 0.0f && mTy == 0.0f;
    }

    @Override
    public Map<Object, Object> getMap(boolean detail)
    {
        Map<Object, Object> map = new HashMap<>();
        map.put(JSON_KEY_M11, mM11);
        map.put(JSON_KEY_M12, mM12);
        map.put(JSON_KEY_M21, mM21);
        map.put(JSON_KEY_M22, mM22);
        map.put(JSON_KEY_TX, mTx);
        map.put(JSON_KEY_TY, mTy);
        return map;
    }

    public byte[] getBytes()
    {
        return ByteBuffer.allocate(BYTE_SIZE).order(ByteOrder.LITTLE_ENDIAN)
                .putDouble(mM11).putDouble(mM12).putDouble(mM21)
                .putDouble(mM22).putDouble(mTx).putDouble(mTy)
                .array();
    }

    @Override
    public String toString()
    {
        return "[" + mM11 + ", " + mM12 + ", " + mM21 + ", " + mM22 + ", " + mTx + ", " + mTy + "]";
    }
}
