/*
 * A titled rectangle dialog on a fixed layout. The subclass supplies the content view and gravity,
 * and the title row shows only when a title is set. Because createBackgroundLayout returns null,
 * BaseDialog wraps the inflated layout itself.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evnenor.evnenor.R;

public abstract class BaseRectangleDialog extends BaseDialog {

    public int titleResId;
    public String title;

    @Override
    public int getLayoutId() {
        return R.layout.m;
    }

    public abstract View createContentView();

    @Override
    public com.evnenor.gui.dialogs.AnchorLayout.LayoutParams createLayoutParams() {
        com.evnenor.gui.dialogs.AnchorLayout.LayoutParams lp = new com.evnenor.gui.dialogs.AnchorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = getGravity();
        lp.topMargin = getTopOffset();

        return lp;
    }

    @Override
    public FrameLayout createBackgroundLayout() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has built the layout, so the views are found inside
        // anchorLayout.
        final FrameLayout contentLayout = (FrameLayout)anchorLayout.findViewById(R.id.P1);
        contentLayout.addView(createContentView());

        // The title is hidden when neither field is set; the resource id wins over the string.
        if (title == null && titleResId <= 0) {
            anchorLayout.findViewById(R.id.Q1).setVisibility(View.GONE);
        } else {
            anchorLayout.findViewById(R.id.Q1).setVisibility(View.VISIBLE);

            if (titleResId > 0) {
                ((TextView)anchorLayout.findViewById(R.id.Q1)).setText(titleResId);
            } else {
                ((TextView)anchorLayout.findViewById(R.id.Q1)).setText(title);
            }
        }



    }

    public abstract int getGravity();

    public int getTopOffset() { return 0; }
}
