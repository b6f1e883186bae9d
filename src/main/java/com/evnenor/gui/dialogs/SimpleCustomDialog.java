/*
 * A pop-up dialog whose layout, arrow placement and color all come from public fields that the
 * caller sets before the dialog is shown. Its content wraps to size, and it supplies no enter or
 * exit animation resource.
 */
package com.evnenor.gui.dialogs;

import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;

import com.evnenor.gui.views.CustomBaseDialogLayout;

public class SimpleCustomDialog extends BaseCustomDialog
{
    /**
     * Returned by getLayoutId, so it must hold a valid layout resource by the time the base class
     * inflates the content.
     */
    public @LayoutRes
    int layoutResId;

    public @ColorRes
    int colorResId;

    public CustomBaseDialogLayout.ArrowPosition arrowPosition;

    public CustomBaseDialogLayout.ArrowSidePosition arrowSidePosition;

    public int verticalMargin;

    public int horizontalMargin;

    @Override
    public int getContentHeight()
    {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutId()
    {
        return layoutResId;
    }

    @Override
    public int getContentWidth()
    {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public CustomBaseDialogLayout.ArrowPosition getArrowPosition()
    {
        return arrowPosition;
    }

    @Override
    public CustomBaseDialogLayout.ArrowSidePosition getDefaultArrowSide()
    {
        return arrowSidePosition;
    }

    @Override
    public int getDefaultWidth()
    {
        // Resolves colorResId through requireContext, so it throws if the dialog is not attached,
        // and an invalid id fails the resource lookup.
        return requireContext().getColor(colorResId);
    }

    @Override
    public int getEnterAnimationRes()
    {
        // No animation resource is configured by this dialog, so none is returned.
        return 0;
    }

    @Override
    public int getExitAnimationRes()
    {
        return 0;
    }
}
