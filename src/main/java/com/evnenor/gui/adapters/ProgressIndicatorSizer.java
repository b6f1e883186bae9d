/*
 * Sizes a progress indicator to the current width of an image view, 4 pixels high and centred
 * along the bottom of its RelativeLayout parent. It is posted to the image view so that run sees
 * the width after layout.
 */
package com.evnenor.gui.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.progressindicator.BaseProgressIndicator;

class ProgressIndicatorSizer implements Runnable {

    public final ImageView imageView;
    public final BaseProgressIndicator progressIndicator;

    public ProgressIndicatorSizer(ImageView imageView, BaseProgressIndicator progressIndicator) {
        this.imageView = imageView;
        this.progressIndicator = progressIndicator;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageView.getWidth(), 4);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        progressIndicator.setLayoutParams(params);
    }
}
