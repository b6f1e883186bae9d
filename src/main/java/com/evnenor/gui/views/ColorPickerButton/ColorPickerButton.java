/*
 * Shows a color swatch as a clickable image whose layered icon is recolored to match a fill and a
 * stroke color. setMode loads the icon drawable for a mode, findLayers pulls mutable references to
 * its fill, stroke, border and icon layers, and applyColor tints those layers. setColorFill and
 * setColorStroke store a color, tint the matching layer and refresh the content description and
 * tooltip from the stored fields. The fill color is drawn into the layer held in strokeDrawable
 * and the stroke color into the layer held in fillDrawable.
 */
package com.evnenor.gui.views.ColorPickerButton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.ColorUtils;

import com.evnenor.evnenor.R;
import com.evnenor.gui.AppThemeUtility;
import com.evnenor.gui.views.tooltips.TooltipCompat;

public class ColorPickerButton extends AppCompatImageView implements IColorPickerButton {
    /**
     * Null until initDefaults runs setMode, so that first call never hits setMode's early return.
     */
    public ColorButtonMode mode;
    public int defaultBorderColor;
    public int alternateBorderColor;
    public int userColorNumber;

    public int fillColor;
    public int strokeColor;

    /**
     * Set by findLayers from the current icon; null when the icon lacks that layer, which makes
     * applyColor skip it.
     */
    public Drawable fillDrawable;
    public Drawable strokeDrawable;
    public Drawable borderDrawable;


    public ColorPickerButton(Context context) {
        this(context, null);
    }

    public ColorPickerButton(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ColorPickerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults();
    }

    private void initDefaults(){
        // Both border colors are read before setMode, because findLayers and applyStrokeColor use
        // them while the first icon is set up; fillColor and strokeColor are still 0 at that
        // point.
        defaultBorderColor = getContext().getColor(R.color.r);

        alternateBorderColor = getContext().getColor(R.color.q);

        setMode(ColorButtonMode.DRAWING_PEN);
    }
    public final void applyFillColor(int fillColor) {
        applyColor(fillColor, strokeDrawable);
    }

    public final void applyColor(int color, Drawable drawable){
        // A null layer, as after a pencil or highlighter mode clears strokeDrawable, is ignored.
        if (drawable != null) {
            // In these modes the layer is a shape whose color is set directly
            if (mode == ColorButtonMode.OBJECT_CONTEXT_MENU_FILL || mode == ColorButtonMode.SHAPE_FILL || mode == ColorButtonMode.OBJECT_CONTEXT_MENU_TEXT_STROKE || mode == ColorButtonMode.SHAPE_BORDER) {
                ((GradientDrawable) drawable).setColor(color);
            }
            else {
                // Other layers take the color as an opaque SRC_ATOP filter and carry its alpha
                // separately: 0x80FF0000 sets drawable alpha 128 and filters with 0xFFFF0000.
                int alpha = Color.alpha(color);
                color = Color.argb(0xFF, Color.red(color), Color.green(color), Color.blue(color));
                drawable.setAlpha(alpha);
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    public final void applyStrokeColor(int strokeColor) {
        applyColor(strokeColor, fillDrawable);
        // The border takes alternateBorderColor when the stroke is light, e.g. white with
        // lightness 1.0, and defaultBorderColor otherwise.
        applyColor(isLightColor(strokeColor) ? alternateBorderColor : defaultBorderColor, borderDrawable);
    }

    /**
     * Tests HSL lightness, ignoring alpha: 0xFFEEEEEE gives 238/255 ≈ 0.93 and counts as light,
     * while pure yellow 0xFFFFFF00 gives (1 + 0) / 2 = 0.5 and does not.
     */
    public final boolean isLightColor(int color) {
        float[] hsl = new float[3];
        ColorUtils.RGBToHSL(Color.red(color), Color.green(color), Color.blue(color), hsl);
        return hsl[2] > 0.85f;
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return Button.class.getName();
    }

    @Override
    public int getColorFill() {
        return fillColor;
    }

    @Override
    public int getColorStroke() {
        return strokeColor;
    }

    @Override
    public ColorButtonMode getMode() {
        return mode;
    }

    public int getUserColorNumber() {
        return userColorNumber;
    }

    public final void findLayers()
    {
        // Casts the current image, so it must be a LayerDrawable; each found layer is mutated so
        // that tinting it leaves other uses of the same resource untouched.
        LayerDrawable mainIcon = (LayerDrawable)getDrawable();
        Drawable fillLayer = mainIcon.findDrawableByLayerId(R.id.yr);
        fillDrawable = fillLayer != null ? fillLayer.mutate() : null;
        Drawable strokeLayer = mainIcon.findDrawableByLayerId(R.id.h9);
        strokeDrawable = strokeLayer != null ? strokeLayer.mutate() : null;
        Drawable borderLayer = mainIcon.findDrawableByLayerId(R.id.Ko);
        borderDrawable = borderLayer != null ? borderLayer.mutate() : null;
        if (borderLayer != null) {
            // The border starts in defaultBorderColor until applyStrokeColor picks a border color.
            borderLayer.setColorFilter(defaultBorderColor, PorterDuff.Mode.SRC_ATOP);
        }

        Drawable iconLayer = mainIcon.findDrawableByLayerId(R.id.t2);
        if (iconLayer != null) {
            // The plain icon layer follows a theme color instead of the chosen colors.
            iconLayer.setColorFilter(AppThemeUtility.resolveThemeAttr(getContext(),com.google.android.material.R.attr.m), PorterDuff.Mode.SRC_ATOP);
        }
    }

    public final void updateDescription() {
        String fillText =  String.format("#%08X", fillColor);

        String strokeText;
        if (mode != ColorButtonMode.SIMPLE) {
            strokeText = String.format("#%08X", strokeColor);
        } else {
            // SIMPLE mode drops the alpha: 0x80FF8800 is shown as #FF8800 rather than #80FF8800.
            int rgb = Color.rgb(Color.red(strokeColor),  Color.green(strokeColor), Color.blue(strokeColor));
            strokeText = String.format("#%06X", rgb);
        }

        String desc;
        // FLOODFILL reuses the fill wording with the stroke color; DRAWING_PENCIL, HIGHLIGHTER,
        // SHAPE_BORDER, SIMPLE and SPLIT_DRAWING_PEN fall to the default text.
        switch (mode) {
            case SHAPE:
            case DRAWING_PEN: {
                desc = getContext().getString(R.string.s1, strokeText, fillText);
                break;
            }
            case SHAPE_FILL:
            case OBJECT_CONTEXT_MENU_FILL: {
                desc = getContext().getString(R.string.q1, fillText);
                break;
            }
            case OBJECT_CONTEXT_MENU_TEXT_STROKE:
            case TEXT: {
                desc = getContext().getString(R.string.t1, strokeText);
                break;
            }
            case FLOODFILL: {
                desc = getContext().getString(R.string.q1, strokeText);
                break;
            }
            default: {
                desc = getContext().getString(R.string.r1, strokeText);
                break;
            }
        }
        setContentDescription(desc);
        TooltipCompat.setTooltip(this, desc);
    }

    @Override
    public PointerIcon onResolvePointerIcon(MotionEvent motionEvent, int i) {
        // Shows a hand cursor over a clickable, enabled button unless a pointer icon was set
        // explicitly.
        if (getPointerIcon() == null && isClickable() && isEnabled()) {
            return PointerIcon.getSystemIcon(getContext(), PointerIcon.TYPE_HAND);
        }

        return super.onResolvePointerIcon(motionEvent, i);
    }

    @Override
    public void setColorFill(int fillColor) {
        // The field is set before updateDescription, which reads fillColor rather than the
        // argument.
        this.fillColor = fillColor;
        applyFillColor(fillColor);
        updateDescription();
    }

    @Override
    public void setColorStroke(int strokeColor) {
        this.strokeColor = strokeColor;
        applyStrokeColor(strokeColor);
        updateDescription();
    }

    public void setMode(ColorButtonMode mode) {
        // Repeating the current mode does nothing, so the icon is not reloaded and its layers keep
        // their tint.
        if (this.mode == mode) {
            return;
        }
        this.mode = mode;
        switch (mode) {
            case DRAWING_PEN:
            case DRAWING_PENCIL: {
                // Each case sets the new icon before findLayers, since the layer references must
                // point into the drawable now shown.
                setImageResource(R.drawable.p);

                findLayers();
                applyStrokeColor(strokeColor);

                if(this.mode == ColorButtonMode.DRAWING_PENCIL){
                    applyFillColor(0xFFFFFFFF);
                    // Clearing strokeDrawable after painting it white keeps later setColorFill
                    // calls from recoloring the pencil.
                    strokeDrawable = null;
                }else{
                    applyFillColor(fillColor);
                }

                break;
            }
            case HIGHLIGHTER: {
                setImageResource(R.drawable.p);

                findLayers();
                // The highlighter swatch is shown opaque: 0x40FFFF00 is applied as 0xFFFFFF00.
                applyStrokeColor(Color.argb(0xFF, Color.red(strokeColor), Color.green(strokeColor), Color.blue(strokeColor)));
                applyFillColor(0xFFFFFFFF);

                strokeDrawable = null;

                break;
            }
            case SHAPE: {
                setImageResource(R.drawable.q);

                findLayers();
                applyStrokeColor(strokeColor);
                applyFillColor(fillColor);

                break;
            }
            case SHAPE_BORDER: {
                setImageResource(R.drawable.n);

                findLayers();
                applyFillColor(fillColor);

                break;
            }
            case OBJECT_CONTEXT_MENU_FILL:{
                setImageResource(R.drawable.r);

                findLayers();
                applyFillColor(fillColor);

                break;
            }
            case OBJECT_CONTEXT_MENU_TEXT_STROKE:{
                setImageResource(R.drawable.t);

                findLayers();
                applyStrokeColor(strokeColor);

                break;
            }
            case SHAPE_FILL:
            case FLOODFILL:
            case TEXT:
            case SIMPLE: {
                setImageResource(R.drawable.s);

                findLayers();
                applyStrokeColor(strokeColor);

                break;
            }
            // SPLIT_DRAWING_PEN lands here: the mode is recorded but the icon and layers stay as
            // they were.
            default: {
                break;
            }
        }
    }

    public void setUserColorNumber(int userColorIndex) {
        userColorNumber = userColorIndex;
    }
}
