/*
 * Shows a colour swatch: the constructor loads a background selector and a filler image, then
 * keeps the filler as a GradientDrawable so later colour changes repaint it in place. Fill and
 * stroke are one value here: both getters return colorFill, and setColorStroke goes through
 * setColorFill. Mode and user colour number are only stored and returned for callers of the
 * ColorPickerControl interface.
 */
package com.evnenor.gui.views.ColorPickerButton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.evnenor.evnenor.R;

import colorpicker.ColorPickerMode;
import colorpicker.ColorPickerControl;

public class SimpleColorPickerButton extends AppCompatImageView implements ColorPickerControl
{
    /**
     * Starts at 0 and is written only by setColorFill, so until that runs it does not match the
     * colour the filler resource shows.
     */
    public int colorFill;
    public int userColorNumber;
    public ColorPickerMode mode;

    public GradientDrawable fillDrawable;

    public SimpleColorPickerButton(Context context)
    {
        this(context, null);
    }

    public SimpleColorPickerButton(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SimpleColorPickerButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setBackgroundResource(R.drawable.simple_color_button_background_selector);
        setImageResource(R.drawable.simple_color_button_filler);
        setScaleType(ImageView.ScaleType.CENTER);
        // The cast works only while the filler resource inflates to a GradientDrawable. It must
        // follow setImageResource, since getDrawable returns whatever image is current.
        fillDrawable = (GradientDrawable) getDrawable();
    }

    @Override
    public int getColorFill()
    {
        return colorFill;
    }

    @Override
    public int getColorStroke()
    {
        return colorFill;
    }

    @Override
    public ColorPickerMode getMode()
    {
        return mode;
    }

    @Override
    public int getUserColorNumber()
    {
        return userColorNumber;
    }

    @Override
    public void setColorFill(int colorFill)
    {
        this.colorFill = colorFill;
        fillDrawable.setColor(colorFill);
    }

    @Override
    public void setColorStroke(int colorStroke)
    {
        setColorFill(colorStroke);
    }

    public void setMode(ColorPickerMode mode)
    {
        this.mode = mode;
    }

    public void setUserColorNumber(int userColorNumber)
    {
        this.userColorNumber = userColorNumber;
    }
}
