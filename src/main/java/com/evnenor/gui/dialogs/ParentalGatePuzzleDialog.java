/*
 * A full-screen keypad puzzle that must be solved before an action continues. It shows a random
 * code through one string resource per digit and passes only when the matching digits are typed.
 * showIfNeeded decides whether the gate applies at all and otherwise reports success at once.
 * On-screen buttons and hardware keys both feed appendDigit. When every slot is filled,
 * checkAnswer locks input; 200 ms later it either clears the entries and unlocks, or marks the
 * puzzle solved, calls onSolved and dismisses. Any dismissal while unsolved reports onCanceled.
 */
package com.evnenor.gui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.HardwareKeyInterceptorView;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.sources.acp.AcpContentProvider;
import com.evnenor.sources.acp.AcpGeneralSettings;
import com.evnenor.utility.AndroidUtility;

import java.util.Random;

public class ParentalGatePuzzleDialog extends DialogFragment implements View.OnClickListener, HardwareKeyInterceptorView.OnKeyInterceptor
{
	/**
	 * Indexed by digit value. Slot 0 holds 0 rather than a string id and is never read, because
	 * generateSolution draws only 1 to 9.
	 */
	public static final int[] digitStringIds = new int[]{0, R.string.nb, R.string.wh, R.string.Zg, R.string.X7, R.string.d7,
																											R.string.Uf, R.string.Ff, R.string.r4, R.string.Ua};

	public View contentView;
	/**
	 * True while an answer is being checked, so input typed during the 200 ms wait is ignored.
	 */
	public boolean locked;
	/**
	 * One digit from 1 to 9 per child of the solution row; generateSolution sets the length.
	 */
	public int[] solution;
	/**
	 * The count of filled entry slots, which is also the index of the next slot appendDigit
	 * writes; clearEntries resets it to 0.
	 */
	public int inputCount;
	public OnPuzzleSolvedListener listener;
	/**
	 * Set before the success callback runs, so the dismissal that follows does not also report
	 * onCanceled.
	 */
	public boolean solved = false;

	public interface OnPuzzleSolvedListener
	{
		void onSolved();
		void onCanceled();
	}

	public static void showIfNeeded(FragmentManager supportFragmentManager, OnPuzzleSolvedListener listener)
	{
		boolean parentalGateEnabled = false;
		AcpGeneralSettings acpGeneralSettings = AcpContentProvider.getInstance().getGeneralSettings();
		ApplicationPreferences applicationPreferences = ApplicationPreferences.getInstance();
		// The gate is on if the stored preference is on. If no preference was ever stored, the
		// remote general settings decide. For example, a preference stored as off keeps the gate
		// off whatever the settings say, because hasParentalGateOnOff is then true.
		if (applicationPreferences.getParentalGateOnOff()
				|| ( !applicationPreferences.hasParentalGateOnOff() && acpGeneralSettings != null && acpGeneralSettings.getParentalGateEnabled()))
			parentalGateEnabled = true;

		// When the gate is off, no dialog is shown and onSolved is called immediately, on the
		// caller's thread.
		if (parentalGateEnabled)
			ParentalGatePuzzleDialog.showDialog(supportFragmentManager, listener);
		else if (listener != null)
			listener.onSolved();
	}

	public static void showDialog(FragmentManager supportFragmentManager, OnPuzzleSolvedListener listener)
	{
		ParentalGatePuzzleDialog dialog = new ParentalGatePuzzleDialog();
		dialog.setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setListener3(listener);
		dialog.show(supportFragmentManager, null);
	}

	@Override
	public void onClick(View v)
	{
		if(v.getId() == R.id.l3)
		{
			dismiss();
		}
		else if(v.getId() == R.id.an)
		{
			deleteLastDigit();
		}
		else
		{
			// Every view other than close and delete that has this listener is a child of the
			// button group, so it is cast to Button and its text is taken as the digit.
			appendDigit(((Button)v).getText().toString());
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.getWindow().setWindowAnimations(R.style.a);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Makes the window not focusable; onResume clears that flag again in multi-window mode.
		AndroidUtility.setDialogNotFocusable(dialog);
		AndroidUtility.hideStatusBar(dialog.getWindow());
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		contentView = inflater.inflate(R.layout.f2, container, false);

		ViewGroup buttonViewGroup = contentView.findViewById(R.id.b3);
		// Each child of this group acts as a digit key.
		for(int i = 0; i < buttonViewGroup.getChildCount(); i++)
			buttonViewGroup.getChildAt(i).setOnClickListener(this);

		contentView.findViewById(R.id.l3).setOnClickListener(this);
		contentView.findViewById(R.id.an).setOnClickListener(this);
		TooltipCompat.setTooltip(contentView.findViewById(R.id.an), getString(R.string.C1));
		TooltipCompat.setTooltip(contentView.findViewById(R.id.l3), getString(R.string.o8));

		HardwareKeyInterceptorView hardwareKeyInterceptorView = contentView.findViewById(R.id.Ma);
		hardwareKeyInterceptorView.setListener(this);

		// Must follow the inflation above, because generateSolution looks up views in contentView.
		// A newly created view therefore gets a new code.
		generateSolution();

		return contentView;
	}

	@Override
	public void onDismiss(final DialogInterface dialog)
	{
		super.onDismiss(dialog);

		// Covers every dismissal before the puzzle is solved: the close button, system dismissals
		// and any other dismiss call.
		if (!solved && listener != null)
		{
			listener.onCanceled();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_0:
		case KeyEvent.KEYCODE_1:
		case KeyEvent.KEYCODE_2:
		case KeyEvent.KEYCODE_3:
		case KeyEvent.KEYCODE_4:
		case KeyEvent.KEYCODE_5:
		case KeyEvent.KEYCODE_6:
		case KeyEvent.KEYCODE_7:
		case KeyEvent.KEYCODE_8:
		case KeyEvent.KEYCODE_9:
			// getDisplayLabel gives the key's printed character, for example '7' for KEYCODE_7, so
			// hardware input reaches appendDigit as the same one-character text as a button.
			appendDigit(String.valueOf(event.getDisplayLabel()));
			break;

		case KeyEvent.KEYCODE_DEL:
		case KeyEvent.KEYCODE_FORWARD_DEL:
			deleteLastDigit();
			break;
		}
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		if(AndroidUtility.isMultiWindowMode()) {
			// In multi-window mode, hides the status bar again and undoes the not-focusable flag
			// set in onCreateDialog.
			AndroidUtility.hideStatusBar(getDialog().getWindow());
			getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		}

	}

	public void setListener3(OnPuzzleSolvedListener listener)
	{
		this.listener = listener;
	}

	public final void checkAnswer()
	{
		// Stays true on success; only the failure path unlocks input.
		locked = true;

		ViewGroup solutionViewGroup = contentView.findViewById(R.id.Eh);
		for(int i = 0; i < solutionViewGroup.getChildCount(); i++)
		{
			TextView digit = solutionViewGroup.getChildAt(i).findViewById(R.id.Ch);
			// Compares each slot's text with the solution digit as a string, for example "4" with
			// 4, and stops at the first mismatch.
			if(!digit.getText().equals(String.valueOf(solution[i])))
			{
				// A wrong entry stays on screen for 200 ms, then it is cleared and input unlocks.
				solutionViewGroup.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						clearEntries();
						locked = false;
					}
				}, 200);
				return;
			}
		}
		solved = true;
		solutionViewGroup.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// onSolved runs before the dismiss. The showing check skips the dismiss if the
				// dialog has already gone during the delay.
				if (listener != null)
					listener.onSolved();
				if (getDialog() != null && getDialog().isShowing())
					dismiss();
			}
		}, 200);
	}

	public final void clearEntries()
	{
		ViewGroup solutionViewGroup = contentView.findViewById(R.id.Eh);
		// Resetting the count makes the next digit go into the first slot again.
		inputCount = 0;
		for(int i = 0; i < solutionViewGroup.getChildCount(); i++)
			((TextView)solutionViewGroup.getChildAt(i).findViewById(R.id.Ch)).setText("");
	}

	public final void deleteLastDigit()
	{
		if(!locked)
		{
			ViewGroup solutionViewGroup = contentView.findViewById(R.id.Eh);
			// With 2 digits entered, the count drops to 1 and slot 1 is blanked. With none
			// entered, slot 0 is blanked again, which leaves it empty.
			if(inputCount > 0)
			{
				((TextView)solutionViewGroup.getChildAt(--inputCount).findViewById(R.id.Ch)).setText("");
			}
			else
			{
				((TextView)solutionViewGroup.getChildAt(0).findViewById(R.id.Ch)).setText("");
			}
		}
	}

	public final void generateSolution()
	{
		Random random = new Random();
		ViewGroup solutionViewGroup = contentView.findViewById(R.id.Eh);
		solution = new int[solutionViewGroup.getChildCount()];
		for(int i = 0; i < solutionViewGroup.getChildCount(); i++)
		{
			// nextInt(9) gives 0 to 8, so adding 1 gives 1 to 9 and a zero never appears.
			int digit = random.nextInt(9) + 1;
			solution[i] = digit;
			((TextView)solutionViewGroup.getChildAt(i).findViewById(R.id.Dh)).setText(digitStringIds[digit]);
		}
	}

	public final void appendDigit(String digit)
	{
		if(!locked)
		{
			ViewGroup solutionViewGroup = contentView.findViewById(R.id.Eh);
			((TextView)solutionViewGroup.getChildAt(inputCount).findViewById(R.id.Ch)).setText(digit);
			inputCount++;
			// The check fires only when the last slot fills, and locked then blocks further
			// appends. With 3 slots, for example, the third digit makes inputCount 3 and triggers
			// checkAnswer.
			if(inputCount == solutionViewGroup.getChildCount())
			{
				checkAnswer();
			}
		}
	}
}
