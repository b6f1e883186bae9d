/*
 * Shows an error message in a rounded dialog whose button closes it. showErrorMessage stores the
 * text in the fragment arguments under "ErrMsgKey". onCreateView reads the text back and writes it
 * into the bound text view.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.NoUsersFoundDialogLayoutBinding;

public class MildErrorInfoDialog extends RoundedBaseDialog
{
	//----------------------------------------------------------------------------------------------
	// View Click Listener implementations
	//----------------------------------------------------------------------------------------------

	private void dismissOnClick(View v)
	{
		dismiss();
	}

	//----------------------------------------------------------------------------------------------
	// Public interface methods
	//----------------------------------------------------------------------------------------------

	/**
	 * Shows a dialog with the given error message.
	 */
	public static MildErrorInfoDialog showErrorMessage(FragmentManager fragmentManager, String errorMsg)
	{
		final Bundle bundle = new Bundle();
		// Kept in the arguments rather than a field, so onCreateView reads it back through
		// requireArguments().
		bundle.putString("ErrMsgKey", errorMsg);

		final MildErrorInfoDialog dialog = new MildErrorInfoDialog();
		dialog.setArguments(bundle);
		dialog.setStyle(STYLE_NORMAL, R.style.b);
		dialog.show(fragmentManager, null);
		return dialog;
	}


	//----------------------------------------------------------------------------------------------
	// Getters and Setters
	//----------------------------------------------------------------------------------------------

	@Override
	public int getDialogHeight()
	{
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	@Override
	public int getDialogWidth()
	{
		return getResources().getDimensionPixelSize(R.dimen.J);
	}


	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		NoUsersFoundDialogLayoutBinding binding = NoUsersFoundDialogLayoutBinding.inflate(inflater,container,false);
		// The binding is handed to the base class before super.onCreateView, and the view that
		// call returns is the one given back.
		setBinding(binding);
		setDismissOnOutsideTouch(true);
		View rootView = super.onCreateView(inflater, container, savedInstanceState);

		// A missing key or a null message both show as an empty string.
		final String errMsg = requireArguments().getString("ErrMsgKey", "");
		binding.text.setText(errMsg);
		binding.button.setOnClickListener(this::dismissOnClick);

		// The title bar and both base buttons are made visible after the message and click handler
		// are set.
		setTitleBarVisible(true);
		setNegativeButtonVisible(true);
		setPositiveButtonVisible(true);

		return rootView;
	}
}
