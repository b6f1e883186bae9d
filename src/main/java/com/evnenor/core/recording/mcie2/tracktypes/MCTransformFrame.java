package com.evnenor.core.recording.mcie2.tracktypes;

import java.util.HashMap;
import java.util.Map;

public class MCTransformFrame implements MCIFrame
{
    private static final String JSON_FRAME_TRANSFORM_KEY = "t";
    private MCAffineTransform mTransform = null;

    /**
     * constructor
     */
    public MCTransformFrame()
    {
        this.mTransform = new MCAffineTransform();
    }

    /**
     * Constructor
     */
    public MCTransformFrame(MCAffineTransform transform)
    {
        // Stores the given transform without copying it, so later changes to it affect this frame.
        this.mTransform = transform;
    }

    /**
     * Constructor
     *
     * @param m11 the specifier for the m11 component in the first row and first column of the transform matrix.
     * @param m12 the specifier for the m12 component in the first row and second column of the transform matrix.
     * @param m21 the specifier for the m21 component in the second row and first column of the transform matrix.
     * @param m22 the specifier for the m22 component in the second row and second column of the transform matrix.
     * @param tx  the distance by which coordinates are translated in the x axis direction.
     * @param ty  the distance by which coordinates are translated in the y axis direction.
     */
    public MCTransformFrame(float m11, float m12, float m21, float m22, float tx, float ty)
    {
        this.mTransform = new MCAffineTransform(m11, m12, m21, m22, tx, ty);
    }

    /**
     * Constructor
     *
     * @param m11 the specifier for the m11 component in the first row and first column of the transform matrix.
     * @param m12 the specifier for the m12 component in the first row and second column of the transform matrix.
     * @param m21 the specifier for the m21 component in the second row and first column of the transform matrix.
     * @param m22 the specifier for the m22 component in the second row and second column of the transform matrix.
     * @param tx  the distance by which coordinates are translated in the x axis direction.
     * @param ty  the distance by which coordinates are translated in the y axis direction.
     */
    public MCTransformFrame(double m11, double m12, double m21, double m22, double tx, double ty)
    {
        this.mTransform = new MCAffineTransform(m11, m12, m21, m22, tx, ty);
    }

    public MCTransformFrame(MCIFrame frame)
    {
        // The source must be an MCTransformFrame or the cast throws; its transform is copied, not
        // shared.
        this.mTransform = new MCAffineTransform(((MCTransformFrame)frame).getTransform());
    }

    @Override
    public void deserializeFromMap(final Map<Object, Object> frame)
    {
        // Each matrix value is read through toString, so numbers and numeric strings both parse.
        Map<Object, Object> tMap = (Map<Object, Object>) frame.get(JSON_FRAME_TRANSFORM_KEY);

        // Values are parsed as double and converted to float explicitly.
        Double m11 = Double.parseDouble(tMap.get("M11").toString());
        Double m12 = Double.parseDouble(tMap.get("M12").toString());
        Double m21 = Double.parseDouble(tMap.get("M21").toString());
        Double m22 = Double.parseDouble(tMap.get("M22").toString());
        Double tx = Double.parseDouble(tMap.get("Tx").toString());
        Double ty = Double.parseDouble(tMap.get("Ty").toString());

        this.mTransform = new MCAffineTransform(m11.floatValue(), m12.floatValue(), m21.floatValue(), m22.floatValue(), tx.floatValue(), ty.floatValue());
    }

    @Override
    public Map<Object, Object> getMap(final boolean toSave)
    {
        final Map<Object, Object> map = new HashMap<>();
        map.put(JSON_FRAME_TRANSFORM_KEY, this.mTransform.getMap(toSave));

        return map;
    }

    public MCAffineTransform getTransform()
    {
        return this.mTransform;
    }

    public void setTransform(MCAffineTransform transform)
    {
        this.mTransform = transform;
    }

    @Override
    public String toString()
    {
        return this.mTransform.toString();
    }
}
