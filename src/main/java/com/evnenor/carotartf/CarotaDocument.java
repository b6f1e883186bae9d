/*
 * Wraps a script document built from the script's CarotaDocument constructor with the font set's
 * script object. Text, size, selection, RTF and formatting calls are forwarded by name through
 * call, which fetches functions via getFunction's per-name cache. The current style is wrapped
 * once at construction.
 */
package com.evnenor.carotartf;

import java.util.HashMap;

import org.liquidplayer.javascript.JSFunction;
import org.liquidplayer.javascript.JSObject;
import org.liquidplayer.javascript.JSValue;

public class CarotaDocument extends CarotaWrapper
{
    /**
     * Caches script functions by name, filled lazily by getFunction.
     */
    public final HashMap functionCache = new HashMap();

    public final CarotaStyle style;

    public CarotaDocument(CarotaContext context, CarotaFontSet fontSet)
    {
        super(context);

        JSFunction func = context.jsContext.evaluateScript("CarotaDocument").toFunction();
        JSObject newObj = func.newInstance(fontSet.wrappedObject);
        this.wrappedObject = newObj;

        // Read once here, so if the script later assigns a new currentStyle object, style keeps
        // wrapping the old one.
        JSObject currentStyle = newObj.property("currentStyle").toObject();
        style = new CarotaStyle(context);
        style.wrappedObject = currentStyle;

        JSObject currentSelection = wrappedObject.property("currentSelection").toObject();
    }

    /**
     * Returns -1 only when there is no wrapped object; otherwise the script's number is cut to an
     * int.
     */
    public final int getOrdinal(int x, int y)
    {
        JSFunction getOrdinalFunction = getFunction("getOrdinalForCoords");
        if (getOrdinalFunction != null)
        {
            return getOrdinalFunction.call(wrappedObject, x, y).toNumber().intValue();
        }

        return -1;
    }

    /**
     * The first lookup of a name stores whatever the property holds, and later calls reuse it even
     * if the script reassigns that property. Returns null when no script object is wrapped.
     */
    public final JSFunction getFunction(String key)
    {
        if (wrappedObject != null)
        {
            HashMap cache = functionCache;
            JSFunction function;
            if (!cache.containsKey(key))
            {
                function = wrappedObject.property(key).toFunction();
                cache.put(key, function);
            }
            else
            {
                function = (JSFunction) cache.get(key);
            }
            return function;
        }

        return null;
    }

    public final String getText()
    {
        return call("getText").toString();
    }

    public final double getWidth()
    {
        return call("getWidth").toNumber();
    }

    public final double getHeight()
    {
        return call("getHeight").toNumber();
    }

    public final String getRtf()
    {
        return call("getRtf").toString();
    }

    /**
     * Returns a new wrapper around the script's selection object on each call.
     */
    public final CarotaRange getSelection()
    {
        CarotaRange range = new CarotaRange(context);
        range.wrappedObject = call("getSelection").toObject();
        return range;
    }

    public final void select(int from, int to)
    {
        call("select", from, to);
    }

    public final void selectAll()
    {
        call("selectAll");
    }

    public final void setRtf(String rtf)
    {
        call("setRtf", rtf);
    }

    /**
     * Both sizes go to the script's setSize as given.
     */
    public final void setSize(int fontSize, int fontSizeForMobile)
    {
        call("setSize", fontSize, fontSizeForMobile);
    }

    public final void setColor(int color)
    {
        call("setColor", color);
    }

    public final void setAlign(int align)
    {
        call("setAlign", align);
    }

    public final void update()
    {
        call("update");
    }

    /**
     * Calls the script document's function of that name.
     */
    private JSValue call(String name, Object... args)
    {
        return getFunction(name).call(wrappedObject, args);
    }
}
