package com.evnenor.gui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.widget.Button;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.tooltips.TooltipCompat;

/**
 * Image button that shows a preset colour by tinting its drawable and exposes it as a hex
 * description.
 */
public class ColorPickerDefinedColorButton extends AppCompatImageView {

    public int color;

    public Drawable originalDrawable;

    public ColorPickerDefinedColorButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ColorPickerDefinedColorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ColorPickerDefinedColorButton(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        if (getDrawable() == null) {
            setImageResource(R.drawable.U1);
        }
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.x);
        }
        setScaleType(ScaleType.CENTER);
    }

    public final void setColorDescription(int color) {
        // Alpha is masked off, so 0x80FF0000 reads as "#FF0000".
        String hexColor = String.format("#%06X", 0xFFFFFF & color);

        setContentDescription(hexColor);
        TooltipCompat.setTooltip(this, hexColor);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return Button.class.getName();
    }

    public int getColor() {
        return color;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public PointerIcon onResolvePointerIcon(MotionEvent event, int pointerIndex) {
        if (getPointerIcon() == null) { // if no view-specific icon is set
            if (isClickable() && isEnabled()) { // hover icon for clickable/enabled view
                return PointerIcon.getSystemIcon(getContext(), PointerIcon.TYPE_HAND);
            }
        }
        return super.onResolvePointerIcon(event, pointerIndex);
    }

    /**
     * Applies a color for the given color button. For this method to work properly, the
     * {@code ColorPickerDefinedColorButton} is expected to have a {@code GradientDrawable} set as
     * the main image. This also works with {@code LayerDrawable} with id {@code R.id.yr}.
     */
    public void setColor(int color) {
        this.color = color;

        // Store the original drawable on which we set a color
        if (originalDrawable == null) {
            // The first drawable is kept, so later setImage calls do not change which drawable
            // gets tinted.
            originalDrawable = getDrawable();
        }

        GradientDrawable gradientDrawable = null;
        if (originalDrawable instanceof GradientDrawable) {
            gradientDrawable = (GradientDrawable) originalDrawable;
        } else if (originalDrawable instanceof LayerDrawable) {
            // The layer is looked up on the stored drawable; a non-gradient
            // layer would fail the cast.
            gradientDrawable = (GradientDrawable) ((LayerDrawable) originalDrawable)
                    .findDrawableByLayerId(R.id.yr);
        }

        if (gradientDrawable != null) {
            // The colour is forced to full opacity; alpha from the argument is dropped.
            gradientDrawable.setColor(Color.argb(
                    255, Color.red(color), Color.green(color), Color.blue(color)));
        }

        setColorDescription(color);
    }

}
