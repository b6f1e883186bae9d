/*
 * Wraps a script view and turns its canvas objects and viewports into Java values. The two bitmap
 * getters read a canvas object's id property and look it up in the canvas bridge's canvasMap,
 * returning that surface's live bitmap or null. Viewport getters wrap the named script object in a
 * fresh CarotaViewport on each call.
 */
package com.evnenor.carotartf;

import android.graphics.Bitmap;

import org.liquidplayer.javascript.JSObject;
import org.liquidplayer.javascript.JSValue;

public class CarotaView extends CarotaWrapper
{
    public final Bitmap getCanvasBitmap()
    {
        JSObject wo = wrappedObject;
        CarotaContext ctx = context;
        JSValue canvasValue;
        JSObject canvasObj = wo != null && (canvasValue = wo.property("canvas")).isObject() ? canvasValue.toObject() : new JSObject(ctx.jsContext);
        int canvasId = canvasObj != null ? (int) canvasObj.property("id").toNumber().doubleValue() : -1;
        // An id missing from canvasMap, such as one already destroyed, gives a null bitmap.
        CarotaCanvas ctxCanvas = canvasId != -1 ? ctx.bridge.canvas.canvasMap.get(canvasId) : null;

        return ctxCanvas != null ? ctxCanvas.bitmap : null;
    }

    public final Bitmap getUiCanvasBitmap()
    {
        JSObject wo = wrappedObject;
        CarotaContext ctx = context;
        JSValue canvasValue;
        JSObject canvasObj = wo != null && (canvasValue = wo.property("uiCanvas")).isObject() ? canvasValue.toObject() : new JSObject(ctx.jsContext);
        JSValue idValue;
        // The isNumber check turns a missing or non-numeric id into -1 and so a null bitmap.
        int canvasId = canvasObj != null && (idValue = canvasObj.property("id")).isNumber() ? (int) idValue.toNumber().doubleValue() : -1;
        CarotaCanvas ctxCanvas = canvasId != -1 ? ctx.bridge.canvas.canvasMap.get(canvasId) : null;

        return ctxCanvas != null ? ctxCanvas.bitmap : null;
    }

    public CarotaView(CarotaContext context)
    {
        super(context);
    }

    /**
     * The script view's viewports; null when the script view has no such object.
     */
    public final CarotaViewport getContentViewport()
    {
        return getViewport("contentViewport");
    }

    public final CarotaViewport getCanvasViewport()
    {
        return getViewport("canvasViewport");
    }

    public final CarotaViewport getTargetViewport()
    {
        return getViewport("targetViewport");
    }

    public final CarotaViewport getUiCanvasViewport()
    {
        return getViewport("uiCanvasViewport");
    }

    /**
     * Null when there is no wrapped object or the property is not an object; otherwise a new
     * wrapper with a null context.
     */
    private CarotaViewport getViewport(String name)
    {
        JSObject wo = wrappedObject;
        JSValue value;
        return wo != null && (value = wo.property(name)).isObject() ? new CarotaViewport(value.toObject()) : null;
    }
}
