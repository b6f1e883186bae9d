/*
 * Each click is routed by the kind fixed when the listener is built: most kinds call
 * dispatchStructure with one structure type, a few call dispatchAction with an editing action, and
 * the rest act outside the keyboard's dispatch methods, by clicking its main button, asking the
 * parent Keyboard fragment's change listener to hide, or passing the clicked view's tag to the
 * keyboard's callback. Nothing is kept between clicks, so the result depends only on the kind and,
 * for kind 20, on the clicked view.
 */
package handlers;

import android.view.View;

import androidx.fragment.app.Fragment;

import pl.norvodor.nativeapi.types.MCActionType;
import pl.norvodor.nativeapi.types.MCStructureType;
import pl.norvodor.view.keyboards.Keyboard;
import pl.norvodor.view.keyboards.MathKeyboard;

/**
 * Click on a key of the math keyboard; the kind picks the key: 0 backspace, 18 and 19 move the
 * cursor left and right, 11 new line, 16 the enter key (clicks the main key), 17 hides the
 * keyboard, 20 a key that types the LaTeX text of its tag, and the others insert a structure.
 */
public final class ClickHandler implements View.OnClickListener
{
    /**
     * The clicks go through this keyboard's dispatch methods, its main button, its parent fragment
     * and its callback.
     */
    private final MathKeyboard keyboard;
    /**
     * Only kinds 0 to 25 are handled; any other value is accepted here and fails only when the key
     * is clicked.
     */
    private final int kind;

    public ClickHandler(MathKeyboard keyboard, int kind)
    {
        this.keyboard = keyboard;
        this.kind = kind;
    }

    @Override
    public void onClick(View view)
    {
        // The switch runs on every click, on the main thread where Android delivers view clicks.
        switch (kind)
        {
            case 0:
                keyboard.dispatchAction(MCActionType.MCSupportedActionTypeDeleteBackward);
                break;
            case 1:
                keyboard.dispatchStructure(MCStructureType.MCMathStructureTypeSingleIntegral);
                break;
            case 2:
                keyboard.dispatchStructure(MCStructureType.MCMathStructureTypeAbsoluteValue);
                break;
            case 3:
                keyboard.dispatchStructure(MCStructureType.MCMathStructureTypeFraction);
                break;
            case 4:
            // Kinds 4 and 5 share this branch, so both keys insert the same closed round
            // parentheses structure.
            case 5:
                keyboard.dispatchStructure(MCStructureType.MCMathStructureTypeClosedRoundParentheses);
                break;
            case 6:
                keyboard.dispatchStructure(MCStructureType.MCMathStructureTypeDegree);
                break;
            case 7:
                keyboard.dispatchStructure(MCStructureType.MCMathStructureTypeSetEquation1x2);
                break;
            case 8:
                keyboard.dispatchStructure(MCStructureType.MCMathStructureTypeSquaredMatrix2x2);
                break;
            case 9:
                keyboard.dispatchStructure(MCStructureType.MCMathStructureTypePower);
                break;
            case 10:
                keyboard.dispatchStructure(MCStructureType.MCMathStructureTypeEquationWithBottomRightSubscript);
                break;
            case 11:
                keyboard.dispatchAction(MCActionType.MCSupportedActionTypeNewLine);
                break;
            case 12:
                keyboard.dispatchStructure(MCStructureType.MCMathStructureTypeEquationWithTopBottomRightSubscript);
                break;
            case 13:
                keyboard.dispatchStructure(MCStructureType.MCMathStructureTypeEquationWithTopBottomLeftSubscript);
                break;
            case 14:
                keyboard.dispatchStructure(MCStructureType.MCMathStructureTypeLim);
                break;
            case 15:
                keyboard.dispatchStructure(MCStructureType.MCMathStructureTypeDerivative);
                break;
            case 16:
                // The enter key does not act by itself: performClick runs whatever click listener
                // the main button has, so the main button decides what enter means.
                keyboard.getMainButton().performClick();
                break;
            case 17:
                // Hiding needs two things: the parent fragment must be a Keyboard and its
                // changeListener must be set. If either is missing, the click does nothing.
                Fragment parent = keyboard.getParentFragment();
                if (parent instanceof Keyboard && ((Keyboard) parent).changeListener != null)
                {
                    ((Keyboard) parent).changeListener.hideKeyboard();
                }
                break;
            case 18:
                keyboard.dispatchAction(MCActionType.MCSupportedActionTypeMoveCursorLeft);
                break;
            case 19:
                keyboard.dispatchAction(MCActionType.MCSupportedActionTypeMoveCursorRight);
                break;
            case 20:
                // The tag is the LaTeX text to type. A key without a tag, a tag that is not a
                // String, or a keyboard with no callback makes the click do nothing.
                if (view.getTag() instanceof String && keyboard.callback != null)
                {
                    keyboard.callback.insertLatexString((String) view.getTag());
                }
                break;
            case 21:
                keyboard.dispatchStructure(MCStructureType.MCMathStructureTypeSetEquation2x2);
                break;
            case 22:
                keyboard.dispatchStructure(MCStructureType.MCMathStructureTypeSquareRoot);
                break;
            case 23:
                keyboard.dispatchStructure(MCStructureType.MCMathStructureTypeNthRoot);
                break;
            case 24:
                keyboard.dispatchStructure(MCStructureType.MCMathStructureTypeLogarithmWithCustomBase);
                break;
            case 25:
                keyboard.dispatchStructure(MCStructureType.MCMathStructureTypeSum);
                break;
            default:
                // An unknown kind fails loudly here instead of being ignored like the other
                // missing cases.
                throw new IllegalStateException("no keyboard click of kind " + kind);
        }
    }
}
