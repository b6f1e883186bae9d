/*
 * Shows a two-button decision dialog and forwards the choice to an IOnTwoStateDecisionListener.
 * Button R.id.J2 maps to onFirstOption and R.id.K2 to onSecondOption; either button closes the
 * dialog, and with no listener set it just closes.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evnenor.evnenor.R;
import com.evnenor.gui.events.IOnTwoStateDecisionListener;
import com.evnenor.utility.ScreenUtility;

public class DeleteLibraryItemDialog extends RoundedBaseDialog implements View.OnClickListener
{
	public IOnTwoStateDecisionListener listener;

	@Override
	public int getContentLayoutId()
	{
		return R.layout.b0;
	}

	public void setListener(IOnTwoStateDecisionListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onClick(View v)
	{
		final int id = v.getId();
		if (id == R.id.J2)
		{
			if (this.listener != null)
			{
				this.listener.onFirstOption();
			}
			this.dismiss();
		}
		else if (id == R.id.K2)
		{
			if (this.listener != null)
			{
				this.listener.onSecondOption();
			}
			this.dismiss();
		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View superView = super.onCreateView(inflater, container, savedInstanceState);

		this.setTitleBarVisible(true);

		this.rootView.findViewById(R.id.J2).setOnClickListener(this);
		this.rootView.findViewById(R.id.K2).setOnClickListener(this);

		return superView;
	}

	@Override
	public int getDialogWidth()
	{
		// With a 600 px dimension and a 480 px wide content area, the dialog gets 480.
		final int originalWidth = this.getResources().getDimensionPixelSize(R.dimen.J);

		//ensure that dialog does not exceed size of its screen
		return Math.min(originalWidth, (int) ScreenUtility.getContentSize(requireActivity()).getWidth());
	}

	@Override
	public int getDialogHeight()
	{
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	/**
	 * Returns the shown dialog so the caller keeps a handle to it; a null listener is allowed, and
	 * touching outside dismisses the dialog because the flag is set before show.
	 */
	public static DeleteLibraryItemDialog showDialog(@NonNull FragmentManager fm, @Nullable IOnTwoStateDecisionListener listener)
	{
		DeleteLibraryItemDialog diag = new DeleteLibraryItemDialog();
		diag.setListener(listener);
		diag.setStyle(DialogFragment.STYLE_NORMAL, R.style.b);
		diag.setDismissOnOutsideTouch(true);
		diag.show(fm, null);
		return diag;
	}
}
