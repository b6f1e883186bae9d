/*
 * Holds a script font set; the constructor leaves wrappedObject null.
 */
package com.evnenor.carotartf;

public class CarotaFontSet extends CarotaWrapper
{
    public CarotaFontSet(CarotaContext context)
    {
        super(context);
    }
}
