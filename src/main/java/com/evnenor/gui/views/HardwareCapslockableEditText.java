package com.evnenor.gui.views;

import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A custom edit text used to modify text in textWatcher when hardware keyboard is obtained.
 */
public class HardwareCapslockableEditText extends androidx.appcompat.widget.AppCompatEditText {
	public TextWatcher textWatcher = getTextWatcher();

	/**
	 * Caps lock state, taken from the meta state of the last dispatched key event.
	 */
	public boolean capsLockOn;

	/**
	 * Replaces a lowercase or uppercase hardware-typed character to match the caps state after
	 * each single-character edit.
	 */
	protected HardwareCapslockableEditText() {
		super(null);
	}

	private TextWatcher getTextWatcher() {
		return new TextWatcher() {
			public int lastChangedIndex = -1;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				/* Index should not be saved if count is bigger than 1 (e.g. copy-paste, select and
				replace). If we leave it this way, detection of actual character will be wrong.
				 */
				if (count == 1) {
					// Only single-character inserts are tracked; a paste of several characters
					// leaves the index at -1, so no case is changed.
					lastChangedIndex = start;
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (lastChangedIndex != -1) {
					char currentChar = s.toString().charAt(lastChangedIndex);
					if (capsLockOn) {
						if (Character.isLowerCase(currentChar)) {
							char upperCaseChar = Character.toUpperCase(currentChar);
							// replace triggers this watcher again, but the index was recorded as
							// count 1, so the same character is checked once more and then left as
							// is.
							s.replace(lastChangedIndex, lastChangedIndex + 1, String.valueOf(upperCaseChar));
						}
					} else {
						if (Character.isUpperCase(currentChar)) {
							char lowerCaseChar = Character.toLowerCase(currentChar);
							s.replace(lastChangedIndex, lastChangedIndex + 1, String.valueOf(lowerCaseChar));
						}
					}
					// Reset so the recursive call caused by replace, and later multi-character
					// edits, do nothing.
					lastChangedIndex = -1;
				}
			}
		};
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The caps state is the caps lock state of the last key event.
		capsLockOn = event.isCapsLockOn();
		return super.dispatchKeyEvent(event);
	}

	public final boolean hasHardwareKeyboard(Configuration configuration) {
		return !(configuration.keyboard == Configuration.KEYBOARD_NOKEYS
				|| configuration.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES);
	}

	public final void updateTextWatcher(Configuration config) {
		// Removing first keeps the watcher from being added twice on repeated configuration
		// changes.
		removeTextChangedListener(textWatcher);

		if (hasHardwareKeyboard(config)) {
			addTextChangedListener(textWatcher);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		updateTextWatcher(newConfig);
		super.onConfigurationChanged(newConfig);
	}
}
