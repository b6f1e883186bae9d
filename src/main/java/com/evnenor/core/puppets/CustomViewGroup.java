package com.evnenor.core.puppets;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Plain container ViewGroup that does not lay out its children.
 */
public class CustomViewGroup extends ViewGroup {
    /**
     * Empty onLayout means children keep whatever bounds they are given elsewhere.
     */
    public CustomViewGroup(Context context) {
        super(context);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // We never layout our children.
    }
}
