package common;

import androidx.fragment.app.FragmentActivity;

import com.evnenor.tools.equationtool.EquationPuppetView;

import pl.norvodor.view.keyboards.Keyboard;

/**
 * The hide listener of the math keyboard that an equation puppet view shows while it has focus.
 * Kind 12: hiding the keyboard takes the focus from the equation view, which removes the keyboard
 * fragment from the activity's keyboard container (the activity the keyboard was shown in).
 */
public final class KeyboardCallback implements Keyboard.OnHideKeyboardListener
{
    private final int kind;
    private final Object target;
    private final FragmentActivity activity;

    public KeyboardCallback(int kind, Object target, FragmentActivity activity)
    {
        this.kind = kind;
        this.target = target;
        this.activity = activity;
    }

    public void hideKeyboard()
    {
        switch (kind)
        {
            case 12:
                ((EquationPuppetView<?>) target).onFocusChanged(false);
                break;
            default:
                throw new IllegalStateException("no keyboard callback of kind " + kind);
        }
    }
}
