/*
 * Gives script code font metrics for fonts registered by id in fontMap, which CarotaFont fills.
 * Each value is measured with the font's measurePaint at a text size of 1,000,000 and divided by
 * 1e6, giving results per unit of text size that the script scales itself. Unknown ids give 0, or
 * an empty object from getTextBounds.
 */
package com.evnenor.carotartf;

import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.liquidplayer.javascript.JSContext;
import org.liquidplayer.javascript.JSFunction;
import org.liquidplayer.javascript.JSObject;

public class FontBridge extends JSObject
{
    @SuppressWarnings("unused")
    private static final String TAG = "FontBridge";

    private CarotaBridge bridge = null;

    protected Map<Integer, CarotaFont> fontMap = new HashMap<>();
    /**
     * Shared id counter that CarotaFont reads and increments when it registers itself.
     */
    protected Integer nextId = 0;

    public FontBridge(@NonNull CarotaBridge carotaBridge)
    {
        super(carotaBridge.getContext(), FontBridge.class);
        bridge = carotaBridge;
    }

    public float getFontAscent(int id)
    {
        CarotaFont font = fontMap.get(id);
        if (font != null)
        {
            // Android ascent is negative above the baseline, so it is negated; a positive value is
            // clamped to 0. An ascent of -928000 gives 0.928.
            return -Math.min(font.measurePaint.ascent(), 0) / 1e6f;
        }
        return 0;
    }

    public float getFontDescent(int id)
    {
        CarotaFont font = fontMap.get(id);
        if (font != null)
        {
            // Descent is already positive below the baseline; 212000 gives 0.212.
            return font.measurePaint.descent() / 1e6f;
        }
        return 0;
    }

    public JSObject getTextBounds(int id, String text)
    {
        // Any throw while measuring or building the script object, including a null text, ends in
        // the empty-object fallback.
        try
        {
            CarotaFont font = fontMap.get(id);
            if (font != null)
            {
                Rect bounds = new Rect();
                font.measurePaint.getTextBounds(text, 0, text.length(), bounds);
                // Bounds are relative to the baseline origin, so top is usually negative.
                RectF rectF = new RectF(bounds.left / 1e6f, bounds.top / 1e6f, bounds.right / 1e6f, bounds.bottom / 1e6f);
                JSContext ctx = bridge.getContext();
                JSFunction boundingBox = ctx.evaluateScript("BoundingBox").toFunction();
                return boundingBox.newInstance(rectF.left, rectF.top, rectF.right, rectF.bottom);
            }
        }
        catch (Throwable t)
        {
            t.getMessage();
        }

        // Fall back to an empty object and let the caller handle it.
        return new JSObject(context);
    }

    public float measureText(int id, String text)
    {
        CarotaFont font = fontMap.get(id);
        if (font != null)
        {
            // A measured width of 512000 becomes 0.512 per unit of text size.
            return font.measurePaint.measureText(text) / 1e6f;
        }

        return 0;
    }
}
