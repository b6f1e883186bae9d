/*
 * Holds one script-created drawing surface: its bitmap, the Canvas drawing into it, its paints and
 * its font state.
 */
package com.evnenor.carotartf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class CarotaCanvas
{
    public Canvas canvas;
    public Bitmap bitmap;
    public Paint clearPaint;
    public Paint colorPaint;
    public Paint drawPaint;
    public CarotaFont font;
    public Paint textPaint;
    public float fontSize;
}
