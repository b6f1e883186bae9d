/*
 * Progress dialog operations: a progress value against a maximum or indeterminate mode, a title
 * and message, a button by type, cancelability, and showing, hiding and dismissing, including
 * dismissal that allows state loss.
 */
package com.evnenor.gui;

import android.content.DialogInterface;

public interface IProgressDialog
{
    public void setProgress(int p);

    public void hide();

    public void show();

    public void setMessage(String title);

    public void setMax(int max);

    public boolean isShowing();

    public void dismiss();

    public void dismissAllowingStateLoss();

    public void setCancelable(boolean cancelable);

    public void setButton(int buttonType, String message, DialogInterface.OnClickListener clickListener);

    public void setTitle(String string);
    public void setIndeterminate(boolean indeterminate);
}
