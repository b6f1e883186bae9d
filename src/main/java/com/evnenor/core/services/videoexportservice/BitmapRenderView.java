/*
 * Image view used as a capture overlay, with its pivot fixed at the top-left so applied view
 * matrices scale and rotate about its origin.
 */
package com.evnenor.core.services.videoexportservice;

import android.content.Context;

import com.evnenor.gui.ScrollableImageView;

public class BitmapRenderView extends ScrollableImageView
{
    public BitmapRenderView(Context context)
    {
        super(context);
        setPivotX(0.0f);
        setPivotY(0.0f);
    }
}
