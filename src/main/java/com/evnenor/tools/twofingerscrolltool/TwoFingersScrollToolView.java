/*
 * Zoom tool view reused unchanged for two-finger scrolling; construction only passes both
 * arguments on to the parent class.
 */
package com.evnenor.tools.twofingerscrolltool;

import android.content.Context;

import com.evnenor.tools.zoomtool.ZoomToolView;

import tooling.ToolContext;

public class TwoFingersScrollToolView extends ZoomToolView {

    public TwoFingersScrollToolView(Context ctx, ToolContext directives) throws NullPointerException
    {
        super(ctx, directives);
    }
}
