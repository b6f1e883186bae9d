package pl.norvodor.view.keyboards;

import android.view.LayoutInflater;

import handlers.ClickHandler;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import pl.norvodor.databinding.FragmentDigitKeyboardBinding;
import pl.norvodor.nativeapi.types.MCActionType;
import listeners.EnterKeyTouchListener;
import pl.norvodor.nativeapi.types.MCStructureType;
import pl.norvodor.widget.KeyboardCompoundButton;

/**
 * Digit layout that reuses the MathKeyboard hooks and overrides each one to work on its own
 * binding2 instead of the inherited views.
 */
public class DigitKeyboard extends MathKeyboard {
    // Binding
    public FragmentDigitKeyboardBinding binding2;

    @Override
    public final KeyboardCompoundButton getMainButton() {
        // The new line button is the main button here, which ties it to the one that also receives
        // the common margin in applyMargins.
        return binding2.newLineButton;
    }

    @Override
    public final LinearLayout createKeyboardView(LayoutInflater inflater, ViewGroup container) {
        // Get binding
        binding2 = FragmentDigitKeyboardBinding.inflate(inflater, container, false);

        // Inflated with attachToParent false, so the returned root layout is attached later by the
        // caller. root_layout is a child of the layout's root (the layout also holds the other
        // digit keyboard's keys): detach it and show it, or attaching it would throw.
        ((ViewGroup) binding2.rootLayout.getParent()).removeView(binding2.rootLayout);
        binding2.rootLayout.setVisibility(android.view.View.VISIBLE);
        return binding2.rootLayout;
    }

    // Binding listeners for general buttons
    @Override
    public final void bindButtonListeners() {
        // Backspace
        binding2.backspaceButton.setOnClickListener(view -> dispatchAction(MCActionType.MCSupportedActionTypeDeleteBackward));

        // New line
        binding2.newLineButton.setOnClickListener(view -> callback.insertLatexString("\\\\"));

        // Move left
        binding2.moveCursorLeftButton.setOnClickListener(view -> dispatchAction(MCActionType.MCSupportedActionTypeMoveCursorLeft));

        // Move right
        binding2.moveCursorRightButton.setOnClickListener(view -> dispatchAction(MCActionType.MCSupportedActionTypeMoveCursorRight));
    }

    // Binding listeners for buttons with callback attached
    @Override
    public final void bindCallbacks() {
        // closedParenthesisButton gets this callback and also the plain click listener set in
        // bindClickListeners.
        KeyboardCompoundButton.setCallbackXML(binding2.closedParenthesisButton, this);
        KeyboardCompoundButton.setCallbackXML(binding2.moreThanButton, this);
        KeyboardCompoundButton.setCallbackXML(binding2.openParenthesisButton, this);
        KeyboardCompoundButton.setCallbackXML(binding2.closeParenthesisButton, this);
        KeyboardCompoundButton.setCallbackXML(binding2.equalsButton, this);
        KeyboardCompoundButton.setCallbackXML(binding2.xiButton, this);
        KeyboardCompoundButton.setCallbackXML(binding2.chiButton, this);
    }

    // Binding listeners for buttons with insert text
    @Override
    public final void bindClickListeners() {
        // Absolute
        binding2.absoluteButton.setOnClickListener(view -> callback.insertLatexString("\\vert"));

        // Structures
        binding2.fractionButton.setOnClickListener(view -> {
            // Fractions go through insertStructure rather than a LaTeX string, so the editor
            // builds the structure itself.
            dispatchStructure(MCStructureType.MCMathStructureTypeFraction);
        });

        // Parenthesis
        binding2.closedParenthesisButton.setOnClickListener(view -> callback.insertLatexString("]"));
        binding2.closedRoundParenthesisButton.setOnClickListener(view -> callback.insertLatexString(")"));
    }

    // Binding touch listeners for long click support
    @Override
    public final void bindTouchListeners() {
        // Enter
        binding2.enterClickButton.setOnClickListener(view -> getMainButton().performClick());
        // The click listener forwards the press to the main key, and the touch listener shows the
        // pressed state on it.
        binding2.enterClickButton.setOnTouchListener(new EnterKeyTouchListener(this, 5));

        // Hide keyboard
        binding2.hideKeyboard.setOnClickListener(new ClickHandler(this, 17));
    }

    @Override
    public final void applyPadding() {
        // Add margins to rows
        applyChildMargins(binding2.firstRow);
        // All four rows get child margins, so a new row has to be added here as well.
        applyChildMargins(binding2.secondRow);
        applyChildMargins(binding2.thirdRow);
        applyChildMargins(binding2.fourthRow);

        // Add global padding
        binding2.rootLayout.setPadding(padding, padding, padding, padding);
    }

    @Override
    public final void applyMargins(){
        // Add margin to new line and equals button
        binding2.newLineButton.setCommonMargin(margin);
        // Only these two buttons get the common margin.
        binding2.equalsButton.setCommonMargin(margin);
    }
}
