package com.evnenor.core.puppets.shapepuppet;

/**
 * The kind of one element of a bezier path, stored under "T" as its value: move to a point, line to
 * a point, quadratic curve, cubic curve, or close the outline.
 */
public enum BezierPathElement
{
    BezierPathElementMoveToPoint(0),
    BezierPathElementAddLineToPoint(1),
    BezierPathElementAddQuadCurveToPoint(2),
    BezierPathElementAddCurveToPoint(3),
    BezierPathElementCloseSubpath(4);

    private final int value;

    BezierPathElement(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * The element stored as the given value, or null for a value that names no element.
     */
    public static BezierPathElement fromInt(int value)
    {
        for (BezierPathElement element : values())
        {
            if (element.value == value)
            {
                return element;
            }
        }
        return null;
    }
}
