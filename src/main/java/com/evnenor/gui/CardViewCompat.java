/*
 * Draws a glow behind a FrameLayout's children. The constructor reads the glow's edge and centre
 * colours and its length from resources into a GlowDrawer. Each layout pass computes contentBounds
 * inset by the glow length and hands them to the drawer, and dispatchDraw paints the glow before
 * the children so they cover it.
 */
package com.evnenor.gui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.evnenor.evnenor.R;

import drawing.GlowDrawer;

public class CardViewCompat extends FrameLayout {

    // Bounds of view without content shadows
    public final Rect contentBounds = new Rect();

    public int glowLength;

    public GlowDrawer glowDrawer;

    public CardViewCompat(Context context) {
        this(context, null);
    }

    public CardViewCompat(Context context, AttributeSet attrs) {
        // Uses the material card view style attribute as the default style.
        this(context, attrs, R.attr.materialCardViewStyle);
    }

    public CardViewCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int edgeColor = ContextCompat.getColor(getContext(), R.color.cardview_compat_bg_glow_edge_color);
        int centerColor = ContextCompat.getColor(getContext(), R.color.cardview_compat_bg_glow_center_color);
        // getDimensionPixelSize gives whole pixels, so the glow length and the insets derived from
        // it are integers.
        this.glowLength = getResources().getDimensionPixelSize(R.dimen.card_view_compat_glow_length_real);

        glowDrawer = new GlowDrawer(edgeColor, centerColor, glowLength);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Drawn before super.dispatchDraw so the children are painted over the glow.
        glowDrawer.drawGlow(canvas);

        super.dispatchDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Inset by the glow length; the top and right insets are larger by a fifth of it.
        contentBounds.set(
                glowLength,
                glowLength + (glowLength / 5),
                getWidth() - glowLength - (glowLength / 5),
                getHeight() - glowLength);

        // Bounds are recomputed on each layout pass; with glowLength 20 on a 300 by 200 view, 20 /
        // 5 = 4, giving left 20, top 24, right 276 and bottom 180. A length below 5 adds no extra
        // inset because of integer division.
        glowDrawer.updateBounds(contentBounds);
    }

}
