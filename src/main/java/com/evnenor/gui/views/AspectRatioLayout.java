package com.evnenor.gui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evnenor.evnenor.R;

/**
 * FrameLayout that corrects its measured size to a fixed width-to-height ratio.
 */
public class AspectRatioLayout extends FrameLayout {

    /**
     * Aspect ratio, represented by the view width divided by its height.
     */
    public float aspectRatio;

    /**
     * Sets aspect ratio for this view. A ratio of {@code 2.0f} indicates that the view's width is
     * double its height. A ratio of {@code 0.0f} indicates that the ratio should be unset. Setting
     * the ratio to negative values is same as setting the ratio to its absolute value.
     */
    public void setAspectRatio(float aspectRatio) {
        setRatio(aspectRatio, true);
    }

    public final void setRatio(float ratio, boolean forceLayout) {
        // A negative ratio is stored as its absolute value; only an actual change triggers a new
        // layout.
        ratio = Math.abs(ratio);
        if (aspectRatio != ratio) {
            aspectRatio = ratio;
            if (forceLayout) {
                requestLayout();
            }
        }
    }

    public AspectRatioLayout(Context context) {
        this(context, null, 0);
    }

    public AspectRatioLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.a,
                defStyle, 0);
        try {
            // forceLayout is false here because the view is still being built and will be laid out
            // anyway.
            setRatio(ta
                    .getFloat(R.styleable.a_aspectRatio, 0.0f), false);
        } finally {
            ta.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio == 0) {
            // no changes are required to view size
            return;
        }

        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();

        // A zero measured height makes this infinite, so the tolerance check fails and the width
        // branch takes over.
        float viewAspectRatio = (float) measuredWidth / measuredHeight;
        float aspectDeformation = aspectRatio - viewAspectRatio;
        // A 0.01 tolerance stops repeated re-measuring over rounding differences.
        if (Math.abs(aspectDeformation) <= 0.01f) {
            // view size matches the aspect ratio
            return;
        }

        // Width wins when known: width 300 and ratio 1.5 give height 200; the int cast truncates.
        if (measuredWidth > 0) {
            // re-measure the view when we know the width
            // new width is equal to current width
            // new height should be calculated based on the aspect ratio
            measuredHeight = (int) (measuredWidth / aspectRatio);
        } else if (measuredHeight > 0) {
            // re-measure the view when we know the height
            // new height is equal to current height
            // new width should be calculated based on the aspect ratio
            measuredWidth = (int) (measuredHeight * aspectRatio);
        } else {
            // we don't know width or height of the view
            // we can't adjust any dimensions to keep the view ratio
            return;
        }

        // The second pass uses EXACTLY so that children are measured at the corrected size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
    }

}
