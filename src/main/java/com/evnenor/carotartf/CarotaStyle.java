/*
 * Maps a script style's font object back to the CarotaFont registered under its id.
 */
package com.evnenor.carotartf;

import org.liquidplayer.javascript.JSObject;

public class CarotaStyle extends CarotaWrapper
{
    public CarotaStyle(CarotaContext context)
    {
        super(context);
    }

    public final CarotaFont getFont()
    {
        if (wrappedObject == null)
        {
            return null;
        }

        JSObject fontData = wrappedObject.property("font").toObject();

        // Script numbers arrive as doubles, so the id is rounded first; 3.0 becomes 3.
        int id = (int)(Math.round(fontData.property("id").toNumber()));

        return context.bridge.font.fontMap.get(id);
    }
}
