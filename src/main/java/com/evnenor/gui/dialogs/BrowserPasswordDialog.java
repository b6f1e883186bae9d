/*
 * Shows a full-screen four-digit entry pad that either checks a typed code against the value kept
 * in ApplicationPreferences or sets a new code by asking for it twice. Typed text goes into an
 * EditText, and afterTextChanged updates one of four ImageSwitcher slots per keystroke. Once four
 * characters are typed, a 200 ms delayed post runs handleInput for the current mode. Results go to
 * a PasswordValidationListener: onPasswordEntered on a match, and onCancel from onDismiss when the
 * dialog closes without a match having been reported. The mode is the only state written to the
 * saved instance bundle.
 */
package com.evnenor.gui.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evnenor.evnenor.R;
import com.evnenor.gui.AppThemeUtility;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.utility.AndroidUtility;

public class BrowserPasswordDialog extends RoundedBaseDialog implements RoundedBaseDialog.RoundedBaseDialogListener, TextWatcher, View.OnKeyListener
{
	public enum Mode
	{
		SET_PASSWORD,
		CHECK_PASSWORD
	}

	public interface PasswordValidationListener
	{
		void onPasswordEntered(String password);
		void onCancel();
	}

	/**
	 * Counts wrong codes in CHECK_PASSWORD; it never passes 2, because a third wrong entry closes
	 * the dialog instead of incrementing.
	 */
	public int failedAttempts;
	public Mode mode;
	/**
	 * Set only by notifyPasswordEntered; onDismiss reads it to decide whether to report a cancel.
	 */
	public boolean passwordValidated = false;
	public PasswordValidationListener listener;
	/**
	 * Code typed in the first SET_PASSWORD round, kept until the second round is compared with it;
	 * null means the first round is still pending.
	 */
	public String firstPassword;
	/**
	 * Index of the last filled slot after the previous text change, not a length; -1 means nothing
	 * is typed, so the first keystroke at index 0 counts as an addition.
	 */
	public int lastLength = -1;
	public EditText passwordDigitViews;

	public static void showDialog(Mode mode, FragmentManager fm, PasswordValidationListener listener)
	{
		BrowserPasswordDialog dialog = new BrowserPasswordDialog();
		dialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setMode(mode);
		dialog.setListener(listener);
		dialog.show(fm, null);
	}

	public static void showCheckPasswordDialog(FragmentManager fm, PasswordValidationListener listener)
	{
		// With no stored code there is nothing to check, so the listener is told at once that the
		// code was entered and no dialog is shown.
		if (ApplicationPreferences.getInstance().getEncryptedBrowserPassword() != null)
		{
			BrowserPasswordDialog.showDialog(Mode.CHECK_PASSWORD, fm, listener);
		}
		else if (listener != null)
		{
			listener.onPasswordEntered("");
		}
	}

	@Override
	public int getContentLayoutId()
	{
		return R.layout.p;
	}

	/**
	 * A null text hides the message view entirely instead of leaving an empty line.
	 */
	public final void setErrorText(String text)
	{
		TextView txtMessage = rootView.findViewById(R.id.Tv);

		if (text != null)
		{
			txtMessage.setText(text);
			txtMessage.setVisibility(View.VISIBLE);
		}
		else
		{
			txtMessage.setText("");
			txtMessage.setVisibility(View.GONE);
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		rootView.setBackgroundColor(AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o));

		// Restores the mode saved in onSaveInstanceState, because a fragment recreated by the
		// framework does not go through showDialog and setMode again.
		if (savedInstanceState != null)
		{
			if (savedInstanceState.containsKey("BrowserLockDialogMode"))
			{
				mode = Mode.values()[savedInstanceState.getInt("BrowserLockDialogMode")];
			}
		}
		setDismissOnOutsideTouch(false);
		setNegativeButtonVisible(true);
		setPositiveButtonIcon(R.drawable.h4);
		setPositiveButtonColor(R.color.X);
		setButtonListener(this);

		setHeaderHeight(R.dimen.k1);

		//Recalculate button layout
		resetButtonLayout();

		// Picks the prompt for the mode; handleInput changes the SET_PASSWORD prompt again between
		// its two rounds.
		switch (mode)
		{
			case SET_PASSWORD:
			{
				TextView txtMessage = rootView.findViewById(R.id.vf);
				txtMessage.setText(R.string.G4);
				break;
			}
			case CHECK_PASSWORD:
			{
				TextView txtMessage = rootView.findViewById(R.id.vf);
				txtMessage.setText(R.string.F4);
				break;
			}
		}

		passwordDigitViews = rootView.findViewById(R.id.Ni);
		AndroidUtility.disableSuggestions(passwordDigitViews);
		passwordDigitViews.addTextChangedListener(this);

		// Builds the four slots that afterTextChanged and resetDigits index into.
		setupDigitViews();

		Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.c);
		rootView.findViewById(R.id.O1).startAnimation(shake);
		AndroidUtility.showKeyboard(passwordDigitViews, this);
	}

	@Override
	public void onPositiveClicked()
	{
		//dismiss dialog on V click
		dismiss();
	}

	@Override
	public void onNegativeClicked()
	{
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	/**
	 * Compares the new last index with lastLength to tell a typed character from a deletion.
	 * Typing into an empty field gives lastAdded 0 against lastLength -1, so slot 0 gets
	 * R.drawable.n3. Deleting from two characters gives 0 against 1, so slot 1 goes back to
	 * R.drawable.p2. Deleting the only character (lastLength 0) falls through to the last branch,
	 * which resets slot 0.
	 */
	@Override
	public void afterTextChanged(Editable s)
	{
		String currentText = s.toString();
		LinearLayout digits = (LinearLayout) rootView.findViewById(R.id.t7);
		int lastAdded = currentText.length() - 1;

		if (lastLength < lastAdded)
		{
			((ImageSwitcher) digits.getChildAt(lastAdded)).setImageResource(R.drawable.n3);
		}
		else if (lastLength > 0)
		{
			((ImageSwitcher) digits.getChildAt(lastLength)).setImageResource(R.drawable.p2);
		}
		else
		{
			((ImageSwitcher) digits.getChildAt(0)).setImageResource(R.drawable.p2);
		}
		// Kept as an index to match lastAdded on the next call; s.clear() in handleInput re-enters
		// this method and brings it back to -1.
		lastLength = currentText.length() - 1;


		//check the complete code after a short delay
		if (currentText.length() == 4)
		{
			final String finalCurrentText = currentText;
			final Editable finalS = s;
			digits.postDelayed(() -> checkDelayedInput(finalCurrentText, finalS) , 200);
		}
	}

	/**
	 * Runs for each completed four-character code. In CHECK_PASSWORD, a miss clears the field and
	 * shows the tries left: the first miss sets failedAttempts to 1 and shows 3 - 1 = 2. The third
	 * miss dismisses, and onDismiss then reports a cancel. In SET_PASSWORD, the first code is kept
	 * and the prompt changes; a differing second code starts over from the first round with an
	 * error.
	 */
	public void handleInput(String currentText, Editable s)
	{
		switch (mode)
		{
			case CHECK_PASSWORD:
			{
				// With nothing stored, the check ends as cancelled rather than comparing against
				// null.
				String stored = ApplicationPreferences.getInstance().getEncryptedBrowserPassword();
				if (stored != null)
				{
					if (stored.equals(currentText))
					{
						notifyPasswordEntered(currentText);
						dismiss();
					}
					else if (failedAttempts < 2)
					{
						failedAttempts++;
						setErrorText(getString(R.string.H, String.valueOf(3 - failedAttempts)));
						s.clear();
						resetDigits();
					}
					else
					{
						dismiss();
					}
				}
				else
				{
					notifyCancelled();
					dismiss();
				}
				break;
			}
			case SET_PASSWORD:
			{
				if (firstPassword != null)
				{
					if (firstPassword.equals(currentText))
					{
						notifyPasswordEntered(currentText);
						dismiss();
					}
					else
					{
						TextView txtMessage = rootView.findViewById(R.id.vf);
						txtMessage.setText(R.string.G4);
						firstPassword = null;
						setErrorText(getString(R.string.c1));
						s.clear();
						resetDigits();
					}

				}
				else
				{
					TextView txtMessage = rootView.findViewById(R.id.vf);
					txtMessage.setText(R.string.xf);
					firstPassword = currentText;
					setErrorText(null);
					// Clearing the field re-enters afterTextChanged with empty text, which resets
					// lastLength to -1; resetDigits then blanks every slot.
					s.clear();
					resetDigits();
				}
				break;
			}
		}
	}

	public final void resetDigits()
	{
		LinearLayout digits = (LinearLayout) rootView.findViewById(R.id.t7);
		for (int i = 0; i < digits.getChildCount(); i++)
		{
			((ImageSwitcher) digits.getChildAt(i)).setImageResource(R.drawable.p2);
		}
	}

	public void setMode(Mode mode)
	{
		this.mode = mode;
	}

	public void setListener(PasswordValidationListener listener)
	{
		this.listener = listener;
	}

	public final void notifyCancelled()
	{
		if (listener != null)
		{
			listener.onCancel();
		}
	}

	/**
	 * The flag is set before the callback, so a dismiss triggered inside the callback is not
	 * reported as a cancel as well.
	 */
	public final void notifyPasswordEntered(String password)
	{
		if (listener != null)
		{
			passwordValidated = true;
			listener.onPasswordEntered(password);
		}
	}

	/**
	 * Runs for every way the dialog closes, including the dismiss after a match. The keyboard is
	 * hidden first, and passwordValidated keeps a successful close from also sending onCancel.
	 */
	@Override
	public void onDismiss(@NonNull DialogInterface dialog)
	{
		AndroidUtility.hideKeyboard(passwordDigitViews, this);
		super.onDismiss(dialog);
		if (!passwordValidated)
		{
			notifyCancelled();
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		return false;
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState)
	{
		// Stored by ordinal, so the restore in onViewCreated depends on the Mode constants keeping
		// their order.
		outState.putInt("BrowserLockDialogMode", mode.ordinal());
		super.onSaveInstanceState(outState);
	}

	/**
	 * View factory for each ImageSwitcher: an ImageView that fills the switcher, is tinted from
	 * R.color.s and starts on R.drawable.p2.
	 */
	public final View createDigitView()
	{
		ImageView imageView = new ImageView(getActivity());
		imageView.setImageTintList(AppCompatResources.getColorStateList(requireContext(), R.color.s));
		imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setImageResource(R.drawable.p2);
		return imageView;
	}

	public final void checkDelayedInput(String currentText, Editable s)
	{
		handleInput(currentText, s);
	}

	/**
	 * Adds four equal slots, each with zero width and weight 1 out of a weight sum of 4, so each
	 * takes a quarter of the row minus the R.dimen.Q1 margin on every side. Each switcher gets its
	 * own in and out animation instances.
	 */
	public final void setupDigitViews()
	{
		LinearLayout digits = (LinearLayout) rootView.findViewById(R.id.t7);
		digits.setWeightSum(4);

		int padding = this.getResources().getDimensionPixelSize(R.dimen.Q1);
		for (int i = 0; i < 4; i++)
		{
			ImageSwitcher textSwitcher = new ImageSwitcher(getActivity());

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
			params.weight = 1;
			params.setMargins(padding, padding, padding, padding);
			digits.addView(textSwitcher, params);

			textSwitcher.setFactory(this::createDigitView);

			Animation in = AnimationUtils.loadAnimation(getActivity(), R.anim.O);
			Animation out = AnimationUtils.loadAnimation(getActivity(), R.anim.V);

			textSwitcher.setInAnimation(in);
			textSwitcher.setOutAnimation(out);
		}
	}

	@Override
	public int getDialogWidth()
	{
		return this.getResources().getDimensionPixelSize(R.dimen.n);
	}

	@Override
	public int getDialogHeight()
	{
		return this.getResources().getDimensionPixelSize(R.dimen.m);
	}
}
