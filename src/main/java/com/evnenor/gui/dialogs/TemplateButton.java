/*
 * Image button based on TintableImageView whose three constructors all enable adjustViewBounds, so
 * the view resizes to keep its drawable's aspect ratio.
 */
package com.evnenor.gui.dialogs;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.gui.views.TintableImageView;

public class TemplateButton extends TintableImageView {

    public TemplateButton(Context context) {
        super(context);
        // Set in every constructor because inflation from code or XML may go through any of them.
        setAdjustViewBounds(true);
    }

    public TemplateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
    }

    public TemplateButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAdjustViewBounds(true);
    }

}
