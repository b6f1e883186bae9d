/*
 * Asks for a folder name and creates the folder under the parent id passed in its arguments. The
 * create button or the Enter key validates the name and calls the activity-scoped
 * NestedFoldersViewModel. Its folder event refreshes the home screen's current folder and closes
 * the dialog. Its error event opens an error dialog and leaves this one open. Cancel, Escape or a
 * touch outside dismisses it.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.analytics.ErrorData;
import com.evnenor.evnenor.R;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.ViewModels.NestedFoldersViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.portal.webservice.model.DriveFolderObject;
import com.evnenor.utility.ScreenUtility;
import com.google.android.material.textfield.TextInputLayout;
import com.evnenor.gui.dialogs.DialogFactory;

public class NewFolderDialog extends RoundedBaseDialog implements View.OnClickListener
{
	public EditText folderNameInput;
	/**
	 * Parent folder id from the "CreateFolderId" argument. It may be null and is passed to
	 * createFolder as is.
	 */
	public Long folderId;
	public HomeScreenViewModel homeViewModel;

	public NestedFoldersViewModel nestedFoldersViewModel;

	@Override
	public int getContentLayoutId()
	{
		return R.layout.L1;
	}

	@Override
	public void onClick(View view)
	{
		if (view.getId() == R.id.ch)
		{
			onCreateClicked();
		} else if (view.getId() == R.id.bh)
		{
			onCancelClicked();
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Runs first in setup, so nestedFoldersViewModel is assigned before any click or key can
		// reach onCreateClicked.
		observeViewModels();

		final Bundle args = getArguments();

		if (args != null)
			folderId = (Long) args.getSerializable("CreateFolderId");

		homeViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(HomeScreenViewModel.class);
		setTitleBarVisible(true);
		setDismissOnOutsideTouch(true);
		rootView.findViewById(R.id.bh).setOnClickListener(this);
		rootView.findViewById(R.id.ch).setOnClickListener(this);
		folderNameInput = rootView.findViewById(R.id.dh);
		folderNameInput.setOnKeyListener((inputView, keyCode, keyEvent) -> onFolderNameKey(inputView, keyCode, keyEvent));
	}

	/**
	 * Only ACTION_DOWN reacts, so a single press does not act again on its up event. Returning
	 * true consumes Enter and Escape; any other key falls through to normal text input.
	 */
	public final boolean onFolderNameKey(View v, int keyCode, KeyEvent event)
	{
		if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
				(keyCode == KeyEvent.KEYCODE_ENTER))
		{
			onCreateClicked();
			return true;
		} else if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
				(keyCode == KeyEvent.KEYCODE_ESCAPE))
		{
			onCancelClicked();
			return true;
		}
		return false;
	}

	public final void onCancelClicked()
	{
		dismiss();
	}

	@Override
	public int getDialogHeight()
	{
		return WindowManager.LayoutParams.WRAP_CONTENT;
	}

	/**
	 * Caps the dialog at the smaller of the content width and the maximum dimension. For example,
	 * a 1200 px content area with an 800 px limit gives 800, while a 720 px screen gives 720.
	 */
	@Override
	public int getDialogWidth()
	{
		final int width = (int) ScreenUtility.getContentSize(requireActivity()).getWidth();
		final int maxContentWidth = getResources().getDimensionPixelSize(R.dimen.J);
		return Math.min(width, maxContentWidth);
	}

	/**
	 * Names that are empty or only whitespace get an error on the input layout. An accepted name
	 * is sent untrimmed, so leading and trailing spaces are kept.
	 */
	public final void onCreateClicked()
	{
		final String folderName = folderNameInput.getText().toString();

		if (folderName.isEmpty() || folderName.trim().isEmpty())
		{
			((TextInputLayout) rootView.findViewById(R.id.eh)).setError(getString(R.string.t4));
			return;
		}

		nestedFoldersViewModel.createFolder(folderName, folderId);
	}

	private void observeViewModels()
	{
		nestedFoldersViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(NestedFoldersViewModel.class);

		nestedFoldersViewModel.getFolderEvent().observe(getViewLifecycleOwner(),
				drive_folderItem -> onFolderCreated(drive_folderItem));

		nestedFoldersViewModel.getErrorEvent().observe(getViewLifecycleOwner(), errorData -> onCreateError(errorData));
	}

	/**
	 * The created folder object is not used; only a refresh of the current folder is requested
	 * before the dialog closes.
	 */
	private void onFolderCreated(DriveFolderObject drive_folderItem)
	{
		homeViewModel.refreshCurrentFolder();
		dismiss();
	}

	private void onCreateError(ErrorData errorData)
	{
		DialogFactory.showErrorDialog(requireActivity().getSupportFragmentManager(), errorData);
	}

	/**
	 * The folder id travels through the arguments so it survives recreation of the dialog; a null
	 * id is stored and read back as null.
	 */
	public static void showNewFolderDialog(@NonNull FragmentManager fragmentManager, Long folderId)
	{

		NewFolderDialog newFolderDialog = new NewFolderDialog();

		Bundle args = new Bundle();
		args.putSerializable("CreateFolderId", folderId);

		newFolderDialog.setArguments(args);

		newFolderDialog.setStyle(STYLE_NORMAL, R.style.b);
		newFolderDialog.show(fragmentManager, null);
	}
}
