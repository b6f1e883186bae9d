/*
 * Base for Java wrappers pairing a script object with its context.
 */
package com.evnenor.carotartf;

import org.liquidplayer.javascript.JSObject;

public abstract class CarotaWrapper
{
    public final CarotaContext context;

    public JSObject wrappedObject;

    public CarotaWrapper(CarotaContext context)
    {
        this.context = context;
    }
}
