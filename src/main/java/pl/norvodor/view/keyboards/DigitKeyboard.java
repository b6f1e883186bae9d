package pl.norvodor.view.keyboards;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import pl.norvodor.databinding.FragmentDigitKeyboardBinding;
import pl.norvodor.nativeapi.types.MCActionType;
import pl.norvodor.nativeapi.types.MCDirectionType;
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
        // caller.
        return binding2.rootLayout;
    }

    // Binding listeners for general buttons
    @Override
    public final void bindButtonListeners() {
        // Backspace
        binding2.backspaceButton.setOnClickListener(view -> keyboardCallback.handleAction(MCActionType.MCBackspaceAction));

        // New line
        binding2.newLineButton.setOnClickListener(view -> keyboardCallback.insertLatexString("\\\\"));

        // Move left
        binding2.moveCursorLeftButton.setOnClickListener(view -> {
            // The cursor is moved before the action is reported, so the callback always sees the
            // new position.
            editor.moveCursor(MCDirectionType.MCLeft);
            keyboardCallback.handleAction(MCActionType.MCCursorMoveAction);
        });

        // Move right
        binding2.moveCursorRightButton.setOnClickListener(view -> {
            editor.moveCursor(MCDirectionType.MCRight);
            keyboardCallback.handleAction(MCActionType.MCCursorMoveAction);
        });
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
        binding2.absoluteButton.setOnClickListener(view -> keyboardCallback.insertLatexString("\\vert"));

        // Structures
        binding2.fractionButton.setOnClickListener(view -> {
            // Fractions go through insertStructure rather than a LaTeX string, so the editor
            // builds the structure itself.
            insertStructure(MCStructureType.MCFraction);
        });

        // Parenthesis
        binding2.closedParenthesisButton.setOnClickListener(view -> keyboardCallback.insertLatexString("]"));
        binding2.closedRoundParenthesisButton.setOnClickListener(view -> keyboardCallback.insertLatexString(")"));
    }

    // Binding touch listeners for long click support
    @Override
    public final void bindTouchListeners() {
        // Enter
        binding2.enterClickButton.setOnClickListener(view -> {
            // The line is added before MCEnterAction is reported, so listeners see the updated
            // text.
            editor.addNewLineAndMoveCursor();
            keyboardCallback.handleAction(MCActionType.MCEnterAction);
        });
        // The click listener covers a single press, and the touch listener routes presses to
        // handleRepeatTouch for long-press support.
        binding2.enterClickButton.setOnTouchListener((view, event) -> handleRepeatTouch(view, event));

        // Hide keyboard
        binding2.hideKeyboard.setOnClickListener(view -> hideCallback.hideKeyboard());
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
