package com.evnenor.carotartf;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.liquidplayer.javascript.JSObject;

/**
 * Pairs an Android typeface with a script font object that shares its id.
 */
public class CarotaFont extends CarotaWrapper
{
    // This Typeface is the actual thing we use to get font metrics / draw.
    public Typeface typeface = null;

    // This Paint is used to measure text.
    public final Paint measurePaint = new Paint();

    public final String fontName;

    public CarotaFont(CarotaContext context, Typeface typeface, String fontName)
    {
        super(context);

        this.typeface = typeface;
        this.fontName = fontName;

        // Fonts are measured at a 1,000,000 pt text size
        {
            measurePaint.setTypeface(typeface);
            measurePaint.setTextSize(1e6f);
        }

        // Make a Javascript object wrapper
        int id = context.bridge.font.nextId;
        context.bridge.font.nextId += 1;
        context.bridge.font.fontMap.put(id, this);
        Object[] argv = new Object[]{ id, fontName };
        JSObject jsFont = context.jsContext.evaluateScript("CarotaFont").toFunction().newInstance(argv);
        jsFont.property("id", id);
        wrappedObject = jsFont;
    }
}
