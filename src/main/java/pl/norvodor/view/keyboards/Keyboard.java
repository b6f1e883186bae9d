package pl.norvodor.view.keyboards;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import pl.norvodor.R;
import pl.norvodor.callback.DrawingCallback;
import pl.norvodor.callback.TextChangeCallback;
import pl.norvodor.databinding.FragmentKeyboardBinding;
import pl.norvodor.nativeapi.types.MCActionType;
import pl.norvodor.nativeapi.types.MCStructureType;
import pl.norvodor.view.MathView;

/**
 * Hosts the standard, math and digit keyboards and swaps one of them into keyboard_container. As
 * the DrawingCallback, it routes every edit from those keyboards to mathView.
 */
public class Keyboard extends Fragment implements View.OnClickListener, DrawingCallback {
    // MathView editor callbacks
    public MathView mathView;

    @Override
    public final void handleAction(MCActionType action) {
        // All three edit paths do nothing until mathView is assigned.
        if(mathView == null) return;

        // Backspace short click and long press callback
        TextChangeCallback textChangeCallback = mathView.textChangeCallback;
        if(textChangeCallback != null) {
            // beforeTextChange runs before the snapshot and the edit, so listeners observe the
            // text as it was before.
            textChangeCallback.beforeTextChange();
        }

        // Set latex from editor to MathView so we can send it after change to controller
        mathView.lastEquation = mathView.getCurrentEquation();

        // Execute action in editor
        mathView.editorWrapper.handleAction(action);

        // Notify about text change
        mathView.notifyTextChange();
    }

    @Override
    public final void insertLatexString(String latexString) {
        if(mathView == null) return;

        // Backspace short click and long press callback
        TextChangeCallback textChangeCallback = mathView.textChangeCallback;
        if(textChangeCallback != null) {
            textChangeCallback.beforeTextChange();
        }

        // Set latex from editor to MathView so we can send it after change to controller
        mathView.lastEquation = mathView.getCurrentEquation();

        // Insert latex string to the editor
        mathView.editorWrapper.insertLatexSymbol(latexString);

        // Notify about text change
        mathView.notifyTextChange();
    }

    @Override
    public final void insertStructure(MCStructureType structure) {
        if(mathView == null) return;

        // Backspace short click and long press callback
        TextChangeCallback textChangeCallback = mathView.textChangeCallback;
        if(textChangeCallback != null) {
            textChangeCallback.beforeTextChange();
        }

        // Set latex from editor to MathView so we can send it after change to controller
        mathView.lastEquation = mathView.getCurrentEquation();

        // Insert structure to the editor
        mathView.editorWrapper.insertStructure(structure);

        // Notify about text change
        mathView.notifyTextChange();
    }

    // Binding
    public FragmentKeyboardBinding binding;

    // Keyboards
    public StandardKeyboard standardKeyboard;
    public MathKeyboard mathKeyboard;
    public DigitKeyboard digitKeyboard;

    // Listeners
    public Keyboard.OnHideKeyboardListener changeListener;
    public Keyboard.OnConfigurationChangedListener configurationListener;

    // Keyboard state
    public boolean mathActive;
    public boolean digitActive;

    // Switch buttons
    @Override
    public final void onClick(View view) {
        // The standard keyboard counts as active when both flags are false, so a repeat tap does
        // nothing.
        if (view == binding.standardKeyboardIcon) {
            if (mathActive || digitActive) {
                // Keep the rule that at most one of mathActive and digitActive is true.
                mathActive = digitActive = false;
                binding.standardKeyboardIcon.setSelected(true);
                updateIcons();

                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                // Each switch replaces the keyboard in the same container, so only one keyboard is
                // shown at a time.
                fragmentTransaction.replace(R.id.keyboard_container, standardKeyboard);
                fragmentTransaction.commit();
            }
        } else if (view == binding.mathKeyboardIcon) {
            if (!mathActive) {
                showMathKeyboard();
            }
        } else if (view == binding.digitKeyboardIcon) {
            if (!digitActive) {
                mathActive = false;
                digitActive = true;
                binding.standardKeyboardIcon.setSelected(false);
                updateIcons();

                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.keyboard_container, digitKeyboard);
                fragmentTransaction.commit();
            }
        }
    }

    // Update state
    public final void updateIcons() {
        binding.mathKeyboardIcon.setSelected(mathActive);
        // Some layouts have no digit icon, so every use of it is null-checked and the digit
        // keyboard then cannot be selected.
        if (binding.digitKeyboardIcon != null)
            binding.digitKeyboardIcon.setSelected(digitActive);
    }

    public final void showMathKeyboard() {
        mathActive = true;
        digitActive = false;
        binding.standardKeyboardIcon.setSelected(false);
        updateIcons();

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.keyboard_container, mathKeyboard);
        fragmentTransaction.commit();
    }

    // Configuration change
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Notify configuration change
        if(configurationListener != null) configurationListener.notifyConfigurationChanged();
    }

    // Hide keyboard listener
    public interface OnHideKeyboardListener {
        void hideKeyboard();
    }

    // Notifies on configuration change
    public interface OnConfigurationChangedListener{
        void notifyConfigurationChanged();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Create keyboards
        standardKeyboard = new StandardKeyboard();
        // The keyboards are created once per fragment and are reused when the view is recreated.
        mathKeyboard = new MathKeyboard();
        digitKeyboard = new DigitKeyboard();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Get binding
        binding = FragmentKeyboardBinding.inflate(inflater, container, false);

        binding.standardKeyboardIcon.setOnClickListener(this);
        binding.mathKeyboardIcon.setOnClickListener(this);
        if(binding.digitKeyboardIcon != null)
            binding.digitKeyboardIcon.setOnClickListener(this);

        // First display math keyboard
        showMathKeyboard();
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // binding is null after this, so onClick, updateIcons and showMathKeyboard must not run
        // until onCreateView runs again.
        binding = null;
    }
}
