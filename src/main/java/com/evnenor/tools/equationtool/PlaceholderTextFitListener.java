/*
 * After the first global layout, grows the equation puppet's height by however much the
 * placeholder text's laid-out height exceeds its TextView.
 */
package com.evnenor.tools.equationtool;

import android.view.ViewTreeObserver;

import com.evnenor.core.puppets.interfaces.IEquationPuppet;
import com.evnenor.core.types.MCSize;

class PlaceholderTextFitListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final EquationPuppetView view;

    public PlaceholderTextFitListener(EquationPuppetView equationPuppetView)
    {
        view = equationPuppetView;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onGlobalLayout()
    {
        // Removing itself first makes the check run only for the first layout pass.
        view.emptyPuppetText.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // For a text layout 60 pixels tall in a 40 pixel TextView, the puppet grows by 20. Text
        // that fits gives 0, and the size is left unchanged.
        float newHeight = Math.max(0, view.emptyPuppetText.getLayout().getHeight() - view.emptyPuppetText.getHeight());
        if (newHeight > 0)
        {
            // Grow the puppet so the placeholder text fits.
            MCSize currentSize = ((IEquationPuppet) view.puppet).getSize();
            ((IEquationPuppet) view.puppet).setSize(new MCSize(currentSize.mWidth, currentSize.mHeight + newHeight));
        }
    }
}
