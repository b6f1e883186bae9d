/*
 * Shows a non-cancelable progress dialog while compression runs. It has a determinate bar, an
 * indeterminate bar, an estimated-time text and a cancel button. maxProgress must be set before
 * onCreateView, because view setup copies it into the determinate bar's maximum only once. The
 * cancel button disables itself and asks the activity services to cancel compression; onClick does
 * not dismiss the dialog.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.evnenor.R;
import com.google.android.material.progressindicator.BaseProgressIndicator;

public class CompressionDialogBox extends RoundedBaseDialog implements View.OnClickListener
    {
    public Button cancelButton = null;

 	public BaseProgressIndicator progressBar               = null;
    public BaseProgressIndicator infiniteProgressBar       = null;
    public TextView estimatedTimeLeftView                  = null;

    /**
     * Localized estimated-time text, loaded in onCreateView; it stays empty until then.
     */
    public String estimatedTimeLeftText                    = "";

    /**
     * Read only in onCreateView, so a later change does not reach progressBar unless it is applied
     * to the bar directly.
     */
    public int maxProgress;

    @Override
    public final int getContentLayoutId()
    {
        return R.layout.compression_dialog_box_layout;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // With setCancelable(false), neither the back key nor a touch outside dismisses the
        // dialog.
        this.setCancelable(false);

        this.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.dialog_corner_radius));
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.setDismissOnOutsideTouch(false);

        // The string comes from the activity held by ActivityInterfaceProvider, so an activity
        // must be registered there before the view is built.
        estimatedTimeLeftText = ActivityInterfaceProvider.getInstance().getActivity().getResources().getString(R.string.dialog_box_compression_estimated_time_left);

        cancelButton = view.findViewById(R.id.dialog_box_compression_cancel_button);
        progressBar = view.findViewById(R.id.dialog_box_compression_progressbar);
        // For example, maxProgress 100 makes a progress of 50 show half the bar.
        progressBar.setMax(maxProgress);
        infiniteProgressBar = view.findViewById(R.id.dialog_box_infinite_progressbar);
        estimatedTimeLeftView = view.findViewById(R.id.dialog_box_compression_estimated_time_left);
        cancelButton.setOnClickListener(this);

        return view;
    }

    @Override
	public final void onClick(View v)
	{
		if( v.getId() == R.id.dialog_box_compression_cancel_button )
		{
			// The button is disabled at once, so repeated taps cannot send the cancel request
			// again.
			v.setEnabled(false);
            ActivityInterfaceProvider.getInstance().getActivityServices().cancelCompression();
		}
	}

    @Override
    public final int getDialogHeight()
    {
        // The height is a fixed dimension resource, while the width wraps its content.
        return getResources().getDimensionPixelSize(R.dimen.default_dialog_fixed_size);
    }

    @Override
    public final int getDialogWidth()
    {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }
}
