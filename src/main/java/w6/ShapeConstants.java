package w6;

/**
 * Geometry shared by the shape tool's edit handles.
 */
public final class ShapeConstants
{
    private ShapeConstants()
    {
    }

    /**
     * Where the handle of a circle sits relative to its radius, on each axis: the point of the
     * circle at 45 degrees, cos 45 = sqrt(1/2).
     */
    public static final float shapeRatio = (float) Math.sqrt(0.5);
}
