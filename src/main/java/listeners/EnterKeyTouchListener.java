package listeners;

import android.view.MotionEvent;
import android.view.View;

import pl.norvodor.view.keyboards.MathKeyboard;

/**
 * Touch on the enter key of the math keyboard (kind 5): the key only forwards its click to the
 * main key, so the main key shows the pressed state while the enter key is held. The touch is not
 * consumed, so the enter key's own click still fires.
 */
public final class EnterKeyTouchListener implements View.OnTouchListener
{
    private final MathKeyboard keyboard;
    private final int kind;

    public EnterKeyTouchListener(MathKeyboard keyboard, int kind)
    {
        this.keyboard = keyboard;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        if (kind != 5)
        {
            throw new IllegalStateException("no keyboard touch of kind " + kind);
        }
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                keyboard.getMainButton().setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                keyboard.getMainButton().setPressed(false);
                break;
        }
        return false;
    }
}
