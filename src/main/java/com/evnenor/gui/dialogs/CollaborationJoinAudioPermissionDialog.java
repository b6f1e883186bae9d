/*
 * Offers a choice between requesting audio permission and joining muted, and reports it through
 * two activity-scoped view models. The join button asks CollaborationJoinAudioPermissionViewModel
 * to request audio permission. The other button sets joinMuted on the nested ViewModel to true.
 * Either way the dialog then closes, and its title and first-button texts come from the arguments
 * that showDialog fills.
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
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.CollaborationJoinAudioPermissionLayoutBinding;
import com.weltaren.animationscreen.collaboration.viewmodel.CollaborationJoinAudioPermissionViewModel;

public class CollaborationJoinAudioPermissionDialog extends RoundedBaseDialog
{
	public CollaborationJoinAudioPermissionViewModel viewModel;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		CollaborationJoinAudioPermissionLayoutBinding binding = CollaborationJoinAudioPermissionLayoutBinding.inflate(inflater, container, false);
		// The binding is handed to the base before super.onCreateView, and applyFullWidth later
		// reads it back through getBinding.
		setBinding(binding);
		View superView = super.onCreateView(inflater, container, savedInstanceState);

		setTitleBarVisible(true);

		Bundle arguments;
		// showDialog always sets a bundle; a missing key falls back to R.string.v4 for the title
		// and R.string.Pa for the first button.
		if ((arguments = getArguments()) != null)
		{
			binding.firstTextView.setText(arguments.getString("TitleString", getString(R.string.v4)));
			binding.firstButton.setText(arguments.getString("DisableString", getString(R.string.Pa)));
		}

		binding.secondButton.setOnClickListener(v -> onJoinClicked(v));
		binding.firstButton.setOnClickListener(v -> onDismissClicked(v));

		viewModel = new ViewModelProvider(requireActivity()).get(CollaborationJoinAudioPermissionViewModel.class);

		return superView;
	}

	@Override
	public void applyFullWidth()
	{
		super.applyFullWidth();
		if (getBinding() != null)
		{
			View root = getBinding().getRoot();
			ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
			// Writes the params only when the height differs, since setLayoutParams requests a new
			// layout pass on every call.
			if (layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT)
			{
				layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
				root.setLayoutParams(layoutParams);
			}
		}
	}

	public final void dismissDialog()
	{
		dismiss();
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

	public static void showDialog(@NonNull FragmentManager fm, String title, String content)
	{
		Bundle args = new Bundle();
		// Null texts are left out of the bundle so the defaults in onCreateView apply.
		if (title != null)
		{
			args.putString("TitleString", title);
		}
		if (content != null)
		{
			args.putString("DisableString", content);
		}

		CollaborationJoinAudioPermissionDialog diag = new CollaborationJoinAudioPermissionDialog();
		diag.setArguments(args);
		diag.setStyle(DialogFragment.STYLE_NORMAL, R.style.b);
		diag.show(fm, null);
	}

	/**
	 * Hands the permission request to the view model before the dialog closes.
	 */
	public final void confirmJoin()
	{
		viewModel.requestAudioPermission();
		dismiss();
	}

	public final void onDismissClicked(View v)
	{
		// The nested ViewModel comes from the activity scope, so an observer in the activity
		// receives the muted choice after this fragment is gone.
		new ViewModelProvider(requireActivity()).get(ViewModel.class).joinMuted.setValue(Boolean.TRUE);
		dismissDialog();
	}

	/**
	 * The answer of the dialog for the older editor com.evnenor.core.activities.MainActivity: the user joins
	 * with the microphone muted, or does not join.
	 */
	public static class ViewModel extends androidx.lifecycle.ViewModel
	{
		public final androidx.lifecycle.MutableLiveData<Boolean> joinMuted = new androidx.lifecycle.MutableLiveData<>();
		public final androidx.lifecycle.MutableLiveData<Boolean> joinCancelled = new androidx.lifecycle.MutableLiveData<>();
	}

	private void onJoinClicked(View v)
	{
		confirmJoin();
	}

}
