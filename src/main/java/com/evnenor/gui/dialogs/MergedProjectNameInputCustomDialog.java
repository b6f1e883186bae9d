/*
 * Collects a name for a merged project in a dialog and hands it to a listener. onCreateView wires
 * up the name field and the submit and cancel views, and it observes the activity-scoped sorting
 * state. The field gets a file-name filter, no suggestions and the keyboard, and any edit clears
 * the error. A name can be submitted by clicking R.id.L2 or by the Go/Enter editor action, which
 * replays that click, so both paths share the blank-name check in onClick. A valid name swaps the
 * input views for R.id.tf and R.id.uf and keeps the dialog open, and outside touches no longer
 * dismiss it.
 */
package com.evnenor.gui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.evnenor.R;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.utility.AndroidUtility;
import com.google.android.material.textfield.TextInputLayout;
import com.weltaren.common.storage.fileutils.FileNameUtilityKt;

import java.util.Objects;

public class MergedProjectNameInputCustomDialog extends RoundedBaseDialog implements View.OnClickListener
{
	/**
	 * Assigned in onCreateView and null before the view exists.
	 */
	public EditText nameEditText;
	/**
	 * Optional; onClick skips the callback when it is null.
	 */
	public MergedProjectNameProvidedListener projectNameListener = null;

	/**
	 * Responsible to handle user after inserting a new name for a merged project.
	 */
	public interface MergedProjectNameProvidedListener
	{
		void onNameProvided(String name);
	}

	@Override
	public int getContentLayoutId()
	{
		return R.layout.F1;
	}

	@Override
	public void dismiss()
	{
		// Hides the keyboard tied to the name field before the base dismisses, on both the cancel
		// click and the dismissOnTrue path.
		AndroidUtility.hideKeyboard(rootView.findViewById(R.id.o8));
		super.dismiss();
	}

	@Override
	public void onClick(View v)
	{
		final int viewId = v.getId();
		if (viewId == R.id.L2)
		{
			final String nameProvided = nameEditText.getText().toString();
			// isBlank treats whitespace-only input as empty, so "   " is rejected the same as "".
			boolean emptyName = nameProvided.isBlank();
			if (emptyName)
			{
				final TextInputLayout inputLayout = rootView.findViewById(R.id.Tb);
				inputLayout.setErrorEnabled(true);
				// A single-space message turns on the error state without readable text; the
				// TextWatcher clears it again on the next edit.
				inputLayout.setError(" ");
			}
			else
			{
				// Hides the input, submit and cancel views and shows R.id.tf and R.id.uf instead;
				// the dialog itself is not dismissed here.
				rootView.findViewById(R.id.Tb).setVisibility(View.GONE);
				rootView.findViewById(R.id.L2).setVisibility(View.GONE);
				rootView.findViewById(R.id.I2).setVisibility(View.GONE);
				rootView.findViewById(R.id.tf).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.uf).setVisibility(View.VISIBLE);
				if (projectNameListener != null)
				{
					projectNameListener.onNameProvided(nameProvided);
				}
				AndroidUtility.hideKeyboard(rootView.findViewById(R.id.o8));
				// From here on, touches outside the dialog no longer close it, overriding the
				// setting made in onCreateView.
				setDismissOnOutsideTouch(false);
			}
		}
		else if (viewId == R.id.I2)
		{
			dismiss();
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
	{
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// onResume later clears FLAG_NOT_FOCUSABLE on this window, but only in multi-window mode.
		AndroidUtility.setDialogNotFocusable(dialog);
		AndroidUtility.hideStatusBar(dialog.getWindow());
		// Throws NullPointerException if the dialog has no window.
		Objects.requireNonNull(dialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		return dialog;
	}

	/**
	 * Applies the file name input filter to the given EditText.
	 */
	private void applyFileNameFilter(EditText editText)
	{
		if (editText != null)
		{
			// Replaces any existing filters on the field with the single file-name filter.
			editText.setFilters(new InputFilter[]{ FileNameUtilityKt.createFileNameFilter() });
		}
	}

	/**
	 * Selects all the text on the name's field.
	 */
	private void selectAllText()
	{
		nameEditText.selectAll();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);
		setTitleBarVisible(true);

		setHorizontalMargin(R.dimen.o1);
		setVerticalMargin(R.dimen.o1);

		setDismissOnOutsideTouch(true);

		rootView.findViewById(R.id.L2).setOnClickListener(this);
		rootView.findViewById(R.id.I2).setOnClickListener(this);

		nameEditText = rootView.findViewById(R.id.o8);
		// The setSelection call on the next line runs at once and moves the cursor to the end; the
		// posted selectAll runs afterwards, so for existing text "abc" all three characters end up
		// selected.
		nameEditText.post(this::selectAllText);
		nameEditText.setSelection(nameEditText.getText().length());
		nameEditText.setOnEditorActionListener(this::handleEditorAction);
		// Any change to the text removes an error left by a rejected blank submission.
		nameEditText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				final TextInputLayout input = rootView.findViewById(R.id.Tb);
				input.setError(null);
				input.setErrorEnabled(false);
			}

			@Override
			public void afterTextChanged(Editable s)
			{

			}
		});

		AndroidUtility.disableSuggestions(nameEditText);
		applyFileNameFilter(nameEditText);
		AndroidUtility.showKeyboard(nameEditText, this);
		ViewModelProvider.Factory factory = ViewModelFactory.getInstance();
		// Scoped to the activity, so the dialog sees the same HomeScreenViewModel instance as
		// other fragments of that activity.
		HomeScreenViewModel homeViewModel = new ViewModelProvider(requireActivity(), factory).get(HomeScreenViewModel.class);
		final LiveData<Boolean> sortingState = homeViewModel.getSortingLiveData();
		// Bound to the view lifecycle, so the observer stops when the dialog view is destroyed; a
		// sorting value of true closes the dialog.
		sortingState.observe(getViewLifecycleOwner(), this::dismissOnTrue);

		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Only in multi-window mode; otherwise the window keeps the flags set in onCreateDialog.
		if (AndroidUtility.isMultiWindowMode() && getDialog() != null && getDialog().getWindow() != null)
		{
			AndroidUtility.hideStatusBar(getDialog().getWindow());
			getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		}
	}

	private boolean handleEditorAction(TextView textView, int actionId, KeyEvent event)
	{
		// Either the IME Go action or an Enter key event submits; a null event is allowed for pure
		// IME actions.
		if (actionId == EditorInfo.IME_ACTION_GO || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
		{
			final View done = rootView.findViewById(R.id.L2);
			if (done != null)
			{
				// Routes through onClick so the same blank-name check applies; returns false,
				// leaving the event unconsumed, when the view is absent.
				done.performClick();
				return true;
			}
		}
		return false;
	}

	public final void dismissOnTrue(Boolean isSorting)
	{
		// Null and false both leave the dialog open.
		if (Boolean.TRUE.equals(isSorting))
		{
			dismiss();
		}
	}

	//----------------------------------------------------------------------------------------------
	// Public interface methods
	//----------------------------------------------------------------------------------------------

	/**
	 * Shows the dialog to introduce a name for a new merged project.
	 */
	public static MergedProjectNameInputCustomDialog showDialog(FragmentManager fragmentManager, MergedProjectNameProvidedListener listener)
	{
		final MergedProjectNameInputCustomDialog dialog = new MergedProjectNameInputCustomDialog();
		dialog.setStyle(STYLE_NORMAL, R.style.b);
		// The listener is set on the instance before show, so it is present by the time onClick
		// runs.
		dialog.setListener(listener);
		dialog.show(fragmentManager, null);
		return dialog;
	}

	//----------------------------------------------------------------------------------------------
	// Getters and Setters
	//----------------------------------------------------------------------------------------------

	public final void setListener(MergedProjectNameProvidedListener listener)
	{
		projectNameListener = listener;
	}

	@Override
	public int getDialogHeight()
	{
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	@Override
	public int getDialogWidth()
	{
		// Fixed width from R.dimen.J, while the height wraps its content.
		return getResources().getDimensionPixelSize(R.dimen.J);
	}

}
