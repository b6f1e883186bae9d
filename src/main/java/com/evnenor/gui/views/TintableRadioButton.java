/*
 * Material radio button that reapplies text, alpha and compound tints from an optional helper
 * whenever its drawable state changes; nothing is tinted while tintHelper is null.
 */
package com.evnenor.gui.views;

import com.google.android.material.radiobutton.MaterialRadioButton;

public class TintableRadioButton extends MaterialRadioButton {

    public TintableTextViewHelper tintHelper;

    protected TintableRadioButton() {
        super(null, null);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();

        if (tintHelper != null) {
            tintHelper.applyTextTint(this);
            tintHelper.applyAlpha(this);
            tintHelper.applyCompoundTint(this);
        }
    }
}
