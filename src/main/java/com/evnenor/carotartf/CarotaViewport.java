/*
 * Reads a script viewport's bounds as doubles.
 */
package com.evnenor.carotartf;

import org.liquidplayer.javascript.JSObject;

public class CarotaViewport extends CarotaWrapper
{
    /**
     * Used by CarotaView with a null context, so only wrappedObject is set; each getter reads the
     * property on every call.
     */
    public CarotaViewport(JSObject initialObject)
    {
        super(null);
        this.wrappedObject = initialObject;
    }

    public final double getMaxX()
    {
        return wrappedObject.property("maxX").toNumber();
    }

    public final double getMaxY()
    {
        return wrappedObject.property("maxY").toNumber();
    }

    public final double getMinX()
    {
        return wrappedObject.property("minX").toNumber();
    }

    public final double getMinY()
    {
        return wrappedObject.property("minY").toNumber();
    }

    /**
     * Leaves wrappedObject null for the caller to assign.
     */
    public CarotaViewport(CarotaContext context)
    {
        super(context);
    }
}
