/*
 * Base class for the text toolbar's popups, anchored with a bottom arrow and sized to wrap their
 * content. Each subclass supplies createContent, which runs after the base view is created and
 * adds a fragment to the root frame. A configuration change dismisses the popup. Dismissal,
 * whatever its cause, runs clickListener afterwards.
 */
package com.evnenor.tools.texttool.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnenor.evnenor.R;
import com.evnenor.gui.AppThemeUtility;
import com.evnenor.gui.dialogs.BaseCustomDialog;
import com.evnenor.gui.views.CustomBaseDialogLayout;
import com.evnenor.utility.AndroidUtility;

public abstract class TextToolDialog extends BaseCustomDialog
{
    /**
     * Subclasses copy this into their fragment's maxHeight, so callers must set it before the
     * dialog is shown.
     */
    public int position;

    /**
     * Runs when the dialog goes away, so the toolbar button that opened it can drop its selected
     * state.
     */
    public Runnable clickListener;

    public abstract void createContent();

    @Override
    public final int getDefaultWidth() {
        Context context = requireContext();
        return AppThemeUtility.resolveThemeAttr(context, com.google.android.material.R.attr.colorSurface);
    }

    @Override
    public final CustomBaseDialogLayout.ArrowPosition getArrowPosition()
    {
        return CustomBaseDialogLayout.ArrowPosition.BOTTOM;
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // The popup is dismissed instead of repositioned, which also fires clickListener through
        // onDismiss.
        dismiss();
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        AndroidUtility.configureSoftInput(dialog.getWindow());
        // Chooses the fade-out animation used when the dialog closes.
        exitAnimationRes = R.anim.fade_out_click;

        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Content is created after the base view setup, because subclasses add their fragment into
        // R.id.root of that view.
        createContent();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog)
    {
        super.onDismiss(dialog);
        // The listener is optional; it runs after the base dismissal handling.
        if (clickListener != null)
        {
            clickListener.run();
        }
    }

    @Override
    public final int getContentWidth() {
        return -2;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.standard_empty_frame;
    }

    @Override
    public final int getContentHeight() {
        return -2;
    }
}
