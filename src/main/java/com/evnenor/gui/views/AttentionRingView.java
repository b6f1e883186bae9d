/*
 * Frame view that inflates a layout into itself and pulses the child with id learnMoreButton,
 * scaling it about its centre from 1 to a target factor and back, one second each way, without
 * end. Each constructor runs initView, which reads the layout and the factor from two overridable
 * getters.
 */
package com.evnenor.gui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.evnenor.R;

public class AttentionRingView extends FrameLayout {

    public AttentionRingView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Every constructor calls this, so a subclass's getLayoutResId and getTargetMultiplier run
     * before that subclass's own fields are initialised. The inflated layout must contain
     * learnMoreButton, since findViewById returns null otherwise and startAnimation is called on
     * the result.
     */
    public final void initView(Context context) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(getLayoutResId(), this, true);

        float targetMultiplier = getTargetMultiplier();
        ScaleAnimation scale2x = new ScaleAnimation(1f, targetMultiplier, 1f, targetMultiplier, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scale2x.setRepeatCount(Animation.INFINITE);
        scale2x.setRepeatMode(Animation.REVERSE);
        scale2x.setDuration(1000);
        View learnMoreButton = findViewById(R.id.learnMoreButton);
        learnMoreButton.startAnimation(scale2x);
    }

    public AttentionRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AttentionRingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public int getLayoutResId() {
        return R.layout.attention_ring_view;
    }

    public float getTargetMultiplier() {
        return 1.9f;
    }
}
