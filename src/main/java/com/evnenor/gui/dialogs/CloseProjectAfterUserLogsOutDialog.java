/*
 * Offers two choices in a rounded dialog and passes the answer to the activity-scoped
 * CloseProjectViewModel. One button calls finishClosingProject with the flags (true, false, false)
 * and the other calls the view model's dismiss; both then close the dialog. On every dismissal, a
 * view with id R.id.Xd in the hosting activity is re-enabled if it exists.
 */
package com.evnenor.gui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.evnenor.R;
import com.weltaren.animationscreen.project.close.viewmodel.CloseProjectViewModel;

public class CloseProjectAfterUserLogsOutDialog extends RoundedBaseDialog implements View.OnClickListener
{
	public static final int layoutId = R.layout.B;

	public CloseProjectViewModel viewModel;

	@Override
	public int getContentLayoutId()
	{
		return layoutId;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// Taken from the activity's provider, so this dialog works on the same
		// CloseProjectViewModel instance as anything else in the activity that asks for it.
		viewModel = new ViewModelProvider(requireActivity()).get(CloseProjectViewModel.class);

		View superView = super.onCreateView(inflater, container, savedInstanceState);

		setTitleBarVisible(true);

		setDismissOnOutsideTouch(true);

		bindButtons(superView);

		return superView;
	}

	private void bindButtons(View superView)
	{
		superView.findViewById(R.id.Qn).setOnClickListener(this);
		superView.findViewById(R.id.i4).setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		final int id = view.getId();
		if (id == R.id.Qn)
		{
			viewModel.finishClosingProject(true, false, false);
			dismiss();
		}
		else if (id == R.id.i4)
		{
			viewModel.dismiss();
			dismiss();
		}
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
	public void onDismiss(@NonNull DialogInterface dialog)
	{
		Activity a = getActivity();
		// getActivity() returns null once the fragment is detached, and the view may be absent
		// from the activity layout, so both are checked before the base dismissal runs.
		if (a != null)
		{
			View v = a.findViewById(R.id.Xd);
			if (v != null)
			{
				v.setEnabled(true);
			}
		}

		super.onDismiss(dialog);
	}

	public static void showDialog(@NonNull FragmentManager fm)
	{
		DialogFragment dialog = new CloseProjectAfterUserLogsOutDialog();
		dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.b);
		dialog.show(fm, null);
	}
}
