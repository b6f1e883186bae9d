/*
 * Reads a script selection's offset and length properties as doubles on each call.
 */
package com.evnenor.carotartf;

public class CarotaRange extends CarotaWrapper
{
    public CarotaRange(CarotaContext context)
    {
        super(context);
    }

    public final double getOffset()
    {
        return wrappedObject.property("offset").toNumber();
    }

    public final double getLength()
    {
        return wrappedObject.property("length").toNumber();
    }
}
