/*
 * Keeps one color in three linked forms: the ARGB int with its alpha, an HSV array, and brightness
 * as the HSV value. Each setter recomputes the other forms from the one it is given. Writing the
 * public fields directly skips that, and getHsv returns the live array rather than a copy.
 */
package com.evnenor.gui.colorpicker.model;

import android.graphics.Color;

public class ColorSettings
{
    public float brightness = 1.0f;
    public int color = 0x000000;
    public int alpha = 255;
    public float[] hsv = { 0f, 0f,0f };

    public ColorSettings()
    {
    }

    public float getBrightness()
    {
        return brightness;
    }

    public int getColor()
    {
        return color;
    }

    public float[] getHsv()
    {
        return hsv;
    }

    public int getAlpha()
    {
        return alpha;
    }

    public void setBrightness(float brightness)
    {
        // Color.HSVToColor(float[]) produces an opaque color, so changing brightness also sets
        // alpha back to 255.
        this.brightness = brightness;
        hsv[2] = brightness;
        color = Color.HSVToColor(hsv);
        alpha = Color.alpha(color);
    }

    public void setColor(int color)
    {
        this.color = color;
        this.alpha = Color.alpha(color);
        Color.colorToHSV(color, hsv);
        brightness = hsv[2];
    }

    public void setAlpha(int alpha)
    {
        this.alpha = alpha;
        this.color = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        Color.colorToHSV(color, hsv);
        brightness = hsv[2];
    }
}
