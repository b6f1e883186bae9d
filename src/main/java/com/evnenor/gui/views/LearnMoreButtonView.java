/*
 * Same pulsing ring as AttentionRingView, but with its own layout and a smaller pulse. It scales
 * the button from 1 to 1.1 instead of 1.9, and the parent constructor reads these overrides.
 */
package com.evnenor.gui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.R;

public class LearnMoreButtonView extends AttentionRingView {

    public LearnMoreButtonView(Context context) {
        super(context);
    }

    public LearnMoreButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LearnMoreButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.learn_more_button_view;
    }

    @Override
    public float getTargetMultiplier() {
        return 1.1f;
    }
}
