package com.evnenor.gui.puppets;

import android.content.Context;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The edit text of a text puppet view. Closing the keyboard with the back key ends the view's
 * edit session.
 */
public class TextPuppetEditText extends AppCompatEditText
{
    private final TextPuppetView host;

    public TextPuppetEditText(TextPuppetView host, Context context)
    {
        super(context);
        this.host = host;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
        {
            host.onEditFinished();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
