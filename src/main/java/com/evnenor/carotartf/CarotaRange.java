package com.evnenor.carotartf;

/**
 * Wrapper for a script range; the script object is set by the caller.
 */
public class CarotaRange extends CarotaWrapper
{
    public CarotaRange(CarotaContext context)
    {
        super(context);
    }
}
