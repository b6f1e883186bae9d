/*
 * Gives the embedded script numbered drawing surfaces it can create, draw on, transform and read
 * back by integer id. Each surface is a CarotaCanvas holding an ARGB_8888 bitmap, an Android
 * Canvas drawing into it, and separate paints for clearing, colouring, drawing and text. create
 * hands out ids from a counter and stores the surfaces in canvasMap, which CarotaView also reads
 * to fetch bitmaps. Every other method looks its id up first and does nothing, or returns 0, when
 * the id is unknown. Text is drawn only after setFont has attached a font taken from the font
 * bridge.
 */
package com.evnenor.carotartf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.liquidplayer.javascript.JSObject;

class CanvasBridge extends JSObject
{
    /**
     * Owning bridge; setFont resolves font ids through its font bridge's fontMap.
     */
    protected CarotaBridge bridge = null;

    /**
     * Next id create hands out; it only grows, so an id freed by destroy is not handed out again.
     */
    private Integer nextId = 0;
    protected Map<Integer, CarotaCanvas> canvasMap = new HashMap<>();

    public CanvasBridge(@NonNull CarotaBridge bridge)
    {
        super(bridge.getContext(), CanvasBridge.class);
        this.bridge = bridge;
    }

    public void clearRect(int id, int x, int y, int w, int h)
    {
        CarotaCanvas canvas = canvasMap.get(id);
        if (canvas != null)
        {
            // The rectangle is built with y + h as its top and y as its bottom, so x=10, y=20,
            // w=30, h=40 gives left 10, top 60, right 40, bottom 20; clearPaint's CLEAR mode makes
            // the covered pixels transparent whatever the paint colour.
            RectF r = new RectF(x, (float) y + h, (float) x + w, y);
            canvas.canvas.drawRect(r, canvas.clearPaint);
        }
    }

    public void colorRect(int id, int x, int y, int w, int h)
    {
        CarotaCanvas canvas = canvasMap.get(id);
        if (canvas != null)
        {
            // colorPaint uses SRC_ATOP, so the colour only lands where the bitmap already has
            // alpha, tinting existing content rather than filling empty areas.
            RectF r = new RectF(x, (float) y + h, (float) x + w, y);
            canvas.canvas.drawRect(r, canvas.colorPaint);
        }
    }

    /**
     * Allocates a w by h bitmap, wraps it in a Canvas, sets up the blend paints, stores the
     * surface under the current counter value and returns it; the first call returns 0.
     * Bitmap.createBitmap throws for a zero or negative size.
     */
    public int create(int w, int h)
    {
        Map<Integer, CarotaCanvas> map = this.canvasMap;
        Integer id = nextId;

        CarotaCanvas canvas = new CarotaCanvas();
        canvas.canvas = null;
        canvas.bitmap = null;
        canvas.clearPaint = new Paint();
        canvas.colorPaint = new Paint();
        canvas.drawPaint = new Paint();
        canvas.font = null;
        canvas.textPaint = new Paint();
        // Text size used until setFontSize changes it; setFont copies it into the new text paint.
        canvas.fontSize = 1;

        canvas.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (canvas.canvas != null)
        {
            canvas.canvas.setBitmap(canvas.bitmap);
        }
        else
        {
            canvas.canvas = new Canvas(canvas.bitmap);
        }

        Paint clearPaint = canvas.clearPaint;
        // CLEAR wipes pixels to transparent, used by clearRect and reset.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setAntiAlias(true);

        Paint colorPaint = canvas.colorPaint;
        colorPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        colorPaint.setAntiAlias(true);

        Paint drawPaint = canvas.drawPaint;
        // SRC_OVER is ordinary alpha blending, used by fillRect and drawCanvas.
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        drawPaint.setAntiAlias(true);

        map.put(id, canvas);
        nextId = id + 1;

        return id;
    }

    /**
     * After removal, every call with this id becomes a no-op.
     */
    public void destroy(int id)
    {
        canvasMap.remove(id);
    }

    /**
     * Copies the source rectangle of surface otherId onto surface id, scaled to fit the
     * destination rectangle and then passed through the destination's current matrix; for example
     * src (0,0,100,50) to dest (10,10,200,100) gives dest rect (10,10,210,110), a 2x scale.
     * Nothing happens if either id is unknown.
     */
    public void drawCanvas(int id, int otherId, int srcX, int srcY, int srcW, int srcH, float destX, float destY, float destW, float destH)
    {
        CarotaCanvas canvas = canvasMap.get(otherId);
        CarotaCanvas destCanvas = canvasMap.get(id);
        if (canvas != null && destCanvas != null)
        {
            Rect srcRect = new Rect(srcX, srcY, srcX + srcW, srcY + srcH);
            RectF destRect = new RectF(destX, destY, destX + destW, destY + destH);
            destCanvas.canvas.drawBitmap(canvas.bitmap, srcRect, destRect, destCanvas.drawPaint);
        }
    }

    /**
     * Draws nothing until setFont has set a font; colour and size come from textPaint, and y is
     * the text baseline.
     */
    public void drawText(int id, String text, float x, float y)
    {
        CarotaCanvas canvas = canvasMap.get(id);
        if (canvas != null)
        {
            if (canvas.font != null)
            {
                canvas.canvas.drawText(text, x, y, canvas.textPaint);
            }
        }
    }

    public void fillRect(int id, int x, int y, int w, int h)
    {
        CarotaCanvas canvas = canvasMap.get(id);
        if (canvas != null)
        {
            RectF r = new RectF(x, (float) y + h, (float) x + w, y);
            Paint paint = canvas.drawPaint;
            // FILL stays set on the shared drawPaint for every later draw that uses it.
            paint.setStyle(Paint.Style.FILL);
            canvas.canvas.drawRect(r, paint);
        }
    }

    /**
     * Height of the surface's canvas, or 0 for an unknown id; getWidth works the same way.
     */
    public int getHeight(int id)
    {
        CarotaCanvas canvas = canvasMap.get(id);
        if (canvas != null)
        {
            return canvas.canvas.getHeight();
        }

        return 0;
    }

    public int getWidth(int id)
    {
        CarotaCanvas canvas = canvasMap.get(id);
        if (canvas != null)
        {
            return canvas.canvas.getWidth();
        }

        return 0;
    }

    public void reset(int id)
    {
        CarotaCanvas canvas = canvasMap.get(id);
        if (canvas != null)
        {
            // Android Canvas already handles the save stack for us.
            // Wipe it and start over.
            canvas.canvas.restoreToCount(1);

            // Clear the matrix back to the canvas starting state
            canvas.canvas.setMatrix(new Matrix());

            // The clear covers the whole bitmap in untransformed coordinates, which is why the
            // matrix is reset first.
            float w = canvas.bitmap.getWidth();
            float h = canvas.bitmap.getHeight();
            float x = 0.f;
            float y = 0.f;
            RectF rect = new RectF(x, y + h, x + w, y);
            canvas.canvas.drawRect(rect, canvas.clearPaint);
        }
    }

    /**
     * Swaps in a new blank bitmap of the new size; earlier drawing is not copied over.
     */
    public void resize(int id, int w, int h)
    {
        CarotaCanvas canvas = canvasMap.get(id);
        if (canvas != null)
        {
            canvas.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            if (canvas.canvas != null)
            {
                canvas.canvas.setBitmap(canvas.bitmap);
            }
            else
            {
                canvas.canvas = new Canvas(canvas.bitmap);
            }
        }
    }

    public void restore(int id)
    {
        CarotaCanvas canvas = canvasMap.get(id);
        if (canvas != null)
        {
            canvas.canvas.restore();
        }
    }

    /**
     * Pushes the matrix and clip so a later restore on the same id can pop back to them.
     */
    public void save(int id)
    {
        CarotaCanvas canvas = canvasMap.get(id);
        if (canvas != null)
        {
            canvas.canvas.save();
        }
    }

    public void scale(int id, float scaleX, float scaleY)
    {
        CarotaCanvas canvas = canvasMap.get(id);
        if (canvas != null)
        {
            // Non-finite factors from script are ignored, so a NaN or infinite scale cannot enter
            // the matrix; translate guards its offsets the same way.
            if (Float.isInfinite(scaleX) == false && Float.isInfinite(scaleY) == false
                    && Float.isNaN(scaleX) == false && Float.isNaN(scaleY) == false)
            {
                canvas.canvas.scale(scaleX, scaleY);
            }
        }
    }

    /**
     * One colour feeds colorRect, fillRect, drawCanvas and text alike.
     */
    public void setColor(int id, int color)
    {
        CarotaCanvas canvas = canvasMap.get(id);
        if (canvas != null)
        {
            canvas.colorPaint.setColor(color);
            canvas.drawPaint.setColor(color);
            if (canvas.textPaint != null)
            {
                canvas.textPaint.setColor(color);
            }
        }
    }

    /**
     * fontId must be registered with the font bridge, since its typeface is read right away; a
     * fresh text paint copies drawPaint's colour and the stored fontSize.
     */
    public void setFont(int id, int fontId)
    {
        CarotaFont newFont = bridge.font.fontMap.get(fontId);
        CarotaCanvas canvas = canvasMap.get(id);
        if (canvas != null)
        {
            canvas.font = newFont;
            canvas.textPaint = new Paint();
            canvas.textPaint.setColor(canvas.drawPaint.getColor());
            canvas.textPaint.setTypeface(canvas.font.typeface);
            canvas.textPaint.setAntiAlias(true);
            canvas.textPaint.setFilterBitmap(true);
            canvas.textPaint.setStyle(Paint.Style.FILL);
            canvas.textPaint.setTextSize(canvas.fontSize);
        }
    }

    /**
     * Stored even without a text paint, so a later setFont picks it up.
     */
    public void setFontSize(int id, float fontSize)
    {
        CarotaCanvas canvas = canvasMap.get(id);
        if (canvas != null)
        {
            canvas.fontSize = fontSize;
            if (canvas.textPaint != null)
            {
                canvas.textPaint.setTextSize(fontSize);
            }
        }
    }

    public void translate(int id, float x, float y)
    {
        CarotaCanvas canvas = canvasMap.get(id);
        if (canvas != null)
        {
            if (Float.isInfinite(x) == false && Float.isInfinite(y) == false
                    && Float.isNaN(x) == false && Float.isNaN(y) == false)
            {
                canvas.canvas.translate(x, y);
            }
        }
    }
}
