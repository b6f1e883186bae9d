/*
 * An image view that re-applies image tint, background tint and alpha from a helper on every
 * drawable state change, and presents itself as a button to accessibility services and mouse
 * pointers once it has click listeners. Each constructor creates the helper and loads its
 * attributes after super returns.
 */
package com.evnenor.gui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.evnenor.gui.CustomStatableImageView;

public class TintableImageView extends CustomStatableImageView
{
    public TintableImageViewHelper tintHelper;

    public TintableImageView(Context context)
    {
        super(context);
        initTint(context, null, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initTint(context, attrs, defStyle);
    }

    public TintableImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initTint(context, attrs, 0);
    }

    @Override
    public void drawableStateChanged()
    {
        super.drawableStateChanged();

        // The super constructor can trigger a state change before initTint creates the helper,
        // hence the null check.
        if (tintHelper != null)
        {
            tintHelper.applyImageTint(this);
            tintHelper.applyBackgroundTint(this);
            tintHelper.applyAlpha(this);
        }
    }

    /**
     * Only clears the image tint; the next drawable state change calls applyImageTint again.
     */
    public void refreshTint()
    {
        if(tintHelper != null)
        {
            tintHelper.clearImageTint(this);
        }
    }

    public final void initTint(Context context, AttributeSet attrs, int defStyle)
    {
        tintHelper = new TintableImageViewHelper();
        tintHelper.loadAttributes(context, attrs, defStyle);
    }

    @Override
    public CharSequence getAccessibilityClassName()
    {
        // With a click listener attached, accessibility services are told this view is a Button.
        if(hasOnClickListeners())
        {
            return Button.class.getName();
        }
        else
        {
            return super.getAccessibilityClassName();
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(@NonNull AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
    }

    @Override
    public PointerIcon onResolvePointerIcon(MotionEvent event, int pointerIndex) {
        // A hand cursor is shown only when no pointer icon was set explicitly and the view is
        // clickable, enabled and has a click listener.
        if (getPointerIcon() == null && hasOnClickListeners() && isClickable() && isEnabled()) {
            return PointerIcon.getSystemIcon(getContext(), PointerIcon.TYPE_HAND);
        }

        return super.onResolvePointerIcon(event, pointerIndex);
    }
}
