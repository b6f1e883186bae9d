/*
 * Root script object that creates the canvas and font bridges and exposes them to script as its
 * canvas and font properties.
 */
package com.evnenor.carotartf;

import org.liquidplayer.javascript.JSObject;

public class CarotaBridge extends JSObject
{
    CanvasBridge canvas;
    FontBridge font;

    public CarotaBridge(CarotaContext context)
    {
        super(context.jsContext);
        this.property("canvas", canvas = new CanvasBridge(this));
        this.property("font", font = new FontBridge(this));
    }
}
