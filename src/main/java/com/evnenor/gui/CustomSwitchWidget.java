package com.evnenor.gui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * Switch that can change its checked state without notifying its listener.
 */
public class CustomSwitchWidget extends MaterialSwitch {
    public OnCheckedChangeListener originalListener = null;

    public CustomSwitchWidget(Context context) {
        super(context);
    }

    public CustomSwitchWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSwitchWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Only the first non-null listener is remembered; later ones replace the active listener
        // but are not what setCheckedQuietly restores.
        if (originalListener == null) {
            originalListener = listener;
        }
        super.setOnCheckedChangeListener(listener);
    }

    /**
     * Sets the checked state; when {@code mute} is set, the listener is detached
     * while the state changes and the original listener is restored afterwards.
     */
    public void setCheckedQuietly(boolean checked, boolean mute) {
        if (mute) {
            setOnCheckedChangeListener(null);
            setChecked(checked);
            // Restores the first listener ever set, not necessarily the one active before the
            // call.
            setOnCheckedChangeListener(originalListener);
        } else {
            setChecked(checked);
        }
    }
}
