/*
 * Rebuilds the equation view's keyboard when the keyboard reports a configuration change. A fresh
 * Keyboard gets the same MathView and callback, with this listener attached again, and replaces
 * the old one in the keyboard container.
 */
package com.evnenor.tools.equationtool;

import common.KeyboardCallback;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.evnenor.evnenor.R;

import pl.norvodor.view.keyboards.Keyboard;

class KeyboardRecreateListener implements Keyboard.OnConfigurationChangedListener
{
    public final EquationPuppetView equationView;
    public final KeyboardCallback keyboardCallback;
    public final FragmentActivity activity;

    public KeyboardRecreateListener(EquationPuppetView equationPuppetView, KeyboardCallback keyboardCallback, FragmentActivity activity)
    {
        this.equationView = equationPuppetView;
        this.keyboardCallback = keyboardCallback;
        this.activity = activity;
    }

    @Override
    public final void notifyConfigurationChanged()
    {
        // Skips rebuilding when focus was lost (keyboard null) or when the fragment is not
        // currently added.
        if (equationView.keyboard != null && equationView.keyboard.isAdded())
        {
            Keyboard oldKeyboard = equationView.keyboard;
            Keyboard keyboard = new Keyboard();
            equationView.keyboard = keyboard;
            keyboard.mathView = equationView.mathView;
            keyboard.changeListener = keyboardCallback;
            // Re-attaching itself makes later configuration changes rebuild the new keyboard as
            // well.
            keyboard.configurationListener = this;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // Removing the old keyboard and adding the new one in one transaction swaps them in a
            // single commit.
            transaction.remove(oldKeyboard);
            transaction.add(R.id.keyboard_container, equationView.keyboard);
            transaction.commit();
        }
    }
}
