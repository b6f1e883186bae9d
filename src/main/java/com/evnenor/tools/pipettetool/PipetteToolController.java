/*
 * Eyedropper tool: attaching renders the slide's puppets, in Z order, over the template background
 * colour into one bitmap, and touch down and move events sample that bitmap under the finger. The
 * sampled colour, with alpha dropped, goes into the colour picker page as its current colour,
 * swatch colour, description and tooltip, while previewView is laid out centred on the finger.
 * attachToView must run before any touch or pickColor call, and previewView must be set before
 * touches arrive. detach recycles the bitmap, so no sampling may follow it until the tool is
 * attached again.
 */
package com.evnenor.tools.pipettetool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.View;
import android.widget.ImageView;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Slide;
import com.evnenor.gui.colorpicker.fragments.ColorPickerPipettePage;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.tools.ToolController;
import com.evnenor.tools.ToolView;
import com.evnenor.utility.Comparators;
import com.evnenor.utility.PuppetsUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class PipetteToolController extends ToolController
{
    /**
     * Background plus puppets composite, built in attachToView and recycled in detach; touch
     * coordinates are used directly as its pixel coordinates.
     */
    public Bitmap sampleBitmap;

    //preview
    public ImageView previewView;
    /**
     * Preview size in pixels, used to centre previewView on the touch point.
     */
    public int previewWidth;
    public int previewHeight;

    /**
     * Receives picked colours; while it is null, pickColor does nothing.
     */
    public ColorPickerPipettePage colorPickerPage;

    public PipetteToolController(Context context, boolean offscreenToolEnabled)
    {
        super(context, offscreenToolEnabled);
    }

    @Override
    public final ToolView createToolView(Context context)
    {
        return new ToolView(context);
    }

    @Override
    public final void attachToView()
    {
        super.attachToView();

        Slide slide = (Slide)ActivityInterfaceProvider.getInstance().getSlide();
        ArrayList puppets = slide.getPuppetList();
        // False, so the renderer is asked for puppets in their own colours.
        final boolean renderMonochrome = false;

        //keep object in native Z-ordering
        Collections.sort(puppets, new Comparators.PuppetZPositionComparator(slide, true));

        Bitmap pic = PuppetsUtility.renderPuppetsBitmap(puppets, renderMonochrome);

        //background
        final int color = slide.getTemplate().getBackgroundColor().mColor;
        // Same size as the rendered puppets and filled with the background first, so transparent
        // puppet areas sample as the background colour.
        sampleBitmap = Bitmap.createBitmap(pic.getWidth(), pic.getHeight(), Bitmap.Config.ARGB_8888);
        sampleBitmap.eraseColor(color);

        Canvas canvas = new Canvas(sampleBitmap);
        canvas.drawBitmap(pic, 0, 0, null);
    }

    @Override
    public final void detach()
    {
        super.detach();

        // A recycled bitmap throws on getPixel, so pickColor must not run until attachToView
        // builds a new one.
        sampleBitmap.recycle();
    }

    @Override
    public final void onTouchDown(MotionEvent motionEvent)
    {
        // getActionIndex picks the pointer that caused this event, which matters when a second
        // finger goes down.
        final int x = (int)motionEvent.getX(motionEvent.getActionIndex());
        final int y = (int)motionEvent.getY(motionEvent.getActionIndex());

        previewView.setVisibility(View.VISIBLE);
        // Centres the preview: x=100 with previewWidth=40 gives left 80 and right 120; an odd
        // width of 41 gives 80 to 121 because of integer division.
        previewView.layout(x - previewWidth / 2, y - previewHeight / 2, x - previewWidth / 2 + previewWidth, y - previewHeight / 2 + previewHeight);

        pickColor(x, y);
    }

    @Override
    public final void onTouchMove(float touchX, float touchY)
    {
        final int x = (int)touchX;
        final int y = (int)touchY;

        final int startX = x - previewWidth / 2;
        final int startY = y - previewHeight / 2;

        // Same centring as onTouchDown, without changing visibility.
        previewView.layout(startX, startY, startX + previewWidth, startY + previewHeight);
        pickColor(x, y);
    }

    @Override
    public final Set getSupportedToolTypes()
    {
        // These five values are distinct, so the duplicate check never fires; the result is an
        // unmodifiable set of the Integers 0 to 4.
        Object[] modes = new Object[] {1, 3, 0, 2, 4};
        HashSet<Object> set = new HashSet<>(5);
        for (Object mode : modes)
        {
            Objects.requireNonNull(mode);
            if (!set.add(mode))
            {
                throw new IllegalArgumentException("duplicate element: " + mode);
            }
        }
        return Collections.unmodifiableSet(set);
    }

    public final void pickColor(int x, int y)
    {
        if (colorPickerPage != null)
        {
            // Clamping keeps getPixel in range: with width 800, x=-5 becomes 0 and x=900 becomes
            // 799.
            x = Math.max(0, Math.min(sampleBitmap.getWidth() - 1, x));
            y = Math.max(0, Math.min(sampleBitmap.getHeight() - 1, y));

            final int color = sampleBitmap.getPixel(x, y);
            // Rebuilding with Color.rgb forces alpha to 0xFF, so a half-transparent pixel is
            // reported as opaque.
            final int rgbValue = Color.rgb(Color.red(color), Color.green(color), Color.blue(color));

            // The next line's cast requires the preview background to be a GradientDrawable; any
            // other drawable throws ClassCastException.
            colorPickerPage.m_currentColor = rgbValue;
            ((GradientDrawable)colorPickerPage.m_previewView.getBackground()).setColor(rgbValue);
            View colorPreview = colorPickerPage.m_previewView;
            colorPreview.setPointerIcon(PointerIcon.getSystemIcon(colorPreview.getContext(), 1003));

            // hex description of the picked colour without alpha
            final String hexColor = String.format("#%06X", rgbValue & 0xFFFFFF);
            // The mask removes the 0xFF alpha byte set by Color.rgb: 0xFF1A2B3C gives #1A2B3C,
            // while an unmasked value would print eight hex digits.
            colorPickerPage.m_previewView.setContentDescription(hexColor);
            TooltipCompat.setTooltip(colorPickerPage.m_previewView, hexColor);
        }

    }

}
