/*
 * Paints a filled rectangle, optionally with rounded corners, behind the children as a shadow. The
 * rectangle is inset by shadowInset and shifted by the popup shadow offsets. The constructor reads
 * the colour, inset, radius and rounding flag, then pads the layout so that content sits inside
 * the shadow. onSizeChanged recomputes the rectangle for the new size, and onDraw paints it before
 * the children are drawn.
 */
package com.evnenor.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evnenor.evnenor.R;


public class ShadowedRelativeLayout extends RelativeLayout {

	public RectF shadowRect;
	public Paint shadowPaint;
    public Context context = null;
    public boolean useRoundedCorners = true;
    public final int cornerRadius;
    public final float shadowInset;

	public ShadowedRelativeLayout(Context context) {
	    this(context, null);
	}

	public ShadowedRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	    this.context = context;

		shadowRect = new RectF();
		shadowPaint = new Paint();

		TypedArray a = context.getTheme().obtainStyledAttributes(
			attrs,
			R.styleable.ShadowedRelativeLayout,
			0, 0);

		try {
		    // Attribute indexes are 2 for the inset, 0 for the colour (red by default), 3 for the
		    // rounding flag and 1 for the radius, which defaults to the popup corner dimension.
		    shadowInset = (float) a.getDimensionPixelSize(2, 0);
		    shadowPaint.setColor( a.getColor( 0, Color.RED) );
            useRoundedCorners = a.getBoolean(3, true);
            int defaultCornerRadius = context.getResources().getDimensionPixelSize(R.dimen.popup_corner_radius);
            cornerRadius = a.getDimensionPixelSize(1, defaultCornerRadius);

            applyShadowPadding(context);
		} finally {
			a.recycle();
		}

		// A non-null background also makes the framework call onDraw for this ViewGroup, and
		// transparency leaves only the painted shadow visible.
		this.setBackgroundColor(Color.TRANSPARENT);
	}

    /**
     * Padding is read from the context's theme, not from the view's own XML attributes, and each
     * side defaults to the inset. With an inset of 16 and an x offset of 4 and no theme padding,
     * left becomes 12 and right becomes 20, matching the shifted rectangle.
     */
    public final void applyShadowPadding(Context context) {
        int[] attrIds = {
            android.R.attr.paddingLeft,
            android.R.attr.paddingTop,
            android.R.attr.paddingRight,
            android.R.attr.paddingBottom };

        TypedArray a = context.obtainStyledAttributes(attrIds);

        int left = a.getDimensionPixelSize(0, (int) shadowInset);
        left -= context.getResources().getDimensionPixelSize(R.dimen.popup_shadow_xoffset);

        int top = a.getDimensionPixelSize(1, (int) shadowInset);
        top -= context.getResources().getDimensionPixelSize(R.dimen.popup_shadow_yoffset);

        int right = a.getDimensionPixelSize(2, (int) shadowInset);
        right += context.getResources().getDimensionPixelSize(R.dimen.popup_shadow_xoffset);

        int bottom = a.getDimensionPixelSize(3, (int) shadowInset);
        bottom += context.getResources().getDimensionPixelSize(R.dimen.popup_shadow_yoffset);

        setPadding(left, top, right, bottom);

        a.recycle();
    }

	@Override
 	public void onDraw(Canvas canvas) {
 	    super.onDraw(canvas);
 	    if(useRoundedCorners){
 	        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);
        } else {
 	        canvas.drawRect(shadowRect, shadowPaint);
        }
 	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The same offsets are subtracted on every side, which shifts the rectangle left and up.
		// For w=200, an inset of 16 and an x offset of 4, the rectangle runs from 12 to 180.
		shadowRect.set(shadowInset - context.getResources().getDimensionPixelSize(R.dimen.popup_shadow_xoffset),
                       shadowInset - context.getResources().getDimensionPixelSize(R.dimen.popup_shadow_yoffset),
					   w - shadowInset - context.getResources().getDimensionPixelSize(R.dimen.popup_shadow_xoffset),
                       h - shadowInset - context.getResources().getDimensionPixelSize(R.dimen.popup_shadow_yoffset));
	}
}
