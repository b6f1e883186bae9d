/*
 * Text view that creates a TintableTextViewHelper from its layout attributes and, on each drawable
 * state change, reapplies text color, alpha, compound drawable and background tints for the new
 * state. setTextTint swaps the text color list at run time.
 */
package com.evnenor.gui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.widget.Button;

import com.evnenor.gui.CustomStatableTextView;

public class TintableTextView extends CustomStatableTextView {

    public TintableTextViewHelper tintHelper;

    public TintableTextView(Context context) {
        super(context);
        initTint(context, null, 0);
    }

    public TintableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTint(context, attrs, 0);
    }

    public TintableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTint(context, attrs, defStyleAttr);
    }

    /**
     * Runs after the superclass constructor in every constructor; compound drawables are tinted
     * once right away, while the other tints wait for the next drawable state change.
     */
    private void initTint(Context context, AttributeSet set, int defStyle) {
        tintHelper = new TintableTextViewHelper();
        tintHelper.loadAttributes(context, set, defStyle);
        tintHelper.applyCompoundTint(this);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();

        // The check covers state changes reported before initTint has assigned the helper.
        if (tintHelper != null) {
            tintHelper.applyTextTint(this);
            tintHelper.applyAlpha(this);
            tintHelper.applyCompoundTint(this);
            tintHelper.applyBackgroundTint(this);
        }
    }

    public void setTextTint(int colorId) {
        if (tintHelper != null) {
            tintHelper.setTextTint(this, colorId);
        }
    }

    // Clickable text views are announced as buttons
    @Override
    public CharSequence getAccessibilityClassName() {
        if (this.hasOnClickListeners()) {
            return Button.class.getName();
        } else {
            return super.getAccessibilityClassName();
        }
    }

    @Override
    public PointerIcon onResolvePointerIcon(MotionEvent motionEvent, int i) {
        // Unlike the accessibility class, the hand cursor also needs the view to be clickable,
        // enabled and without an explicit pointer icon.
        if (getPointerIcon() == null && this.hasOnClickListeners() && isClickable() && isEnabled()) {
            return PointerIcon.getSystemIcon(getContext(), PointerIcon.TYPE_HAND);
        }

        return super.onResolvePointerIcon(motionEvent, i);
    }
}
