/*
 * Shows a rounded PDF-export progress dialog of fixed width with a coloured window background and
 * a cancel control. onCreateView binds the progress indicator with maxProgress as its maximum and
 * routes cancel clicks to the listener. maxProgress must be set before the view is created,
 * because later changes do not reach the indicator.
 */
package com.evnenor.gui.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnenor.evnenor.R;
import com.google.android.material.progressindicator.BaseProgressIndicator;

public class ExportProjectToPDFDialog extends RoundedBaseDialog implements View.OnClickListener
{
    public interface IOnExportProjectToPDFDialogBoxListener
    {
        void onCancel();
    }

    /**
     * Read only once, in onCreateView.
     */
    public int maxProgress;

    /**
     * The slide the page animation starts from; the exporter sets it to the current slide.
     */
    public int pageToAnimate;

    /**
     * While this is null, cancel clicks do nothing.
     */
    public IOnExportProjectToPDFDialogBoxListener listener = null;
    /**
     * Null until onCreateView binds it.
     */
    public BaseProgressIndicator progressIndicator = null;

    @Override
    public int getContentLayoutId()
    {
        return R.layout.i2;
    }

    @Override
    public int getDialogWidth()
    {
        return getResources().getDimensionPixelSize(R.dimen.J);
    }

    @Override
    public int getDialogHeight()
    {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(requireContext().getColor(R.color.I)));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);

        rootView.findViewById(R.id.y6).setOnClickListener(this);

        progressIndicator = (BaseProgressIndicator) rootView.findViewById(R.id.z6);
        progressIndicator.setMax(maxProgress);

        setTitleBarVisible(true);
        return contentView;
    }

    @Override
    public void onClick(View v)
    {
        // Only clicks on view y6 count as cancel.
        if (v.getId() == R.id.y6)
        {
            if (listener != null)
            {
                listener.onCancel();
            }
        }
    }
}
