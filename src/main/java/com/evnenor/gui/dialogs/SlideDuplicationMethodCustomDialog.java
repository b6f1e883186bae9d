/*
 * Asks whether a slide should be duplicated in full, using a rounded dialog with two choice
 * buttons and a cancel button. The static show() builds the dialog, attaches the listener and
 * shows it with no tag, and onCreateView wires all three buttons to onClick. A choice reports true
 * or false to the listener and then dismisses. Cancel dismisses without calling the listener.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evnenor.evnenor.R;

public class SlideDuplicationMethodCustomDialog extends RoundedBaseDialog implements View.OnClickListener
{
    @FunctionalInterface
    public interface IOnDuplicationMethodChoiceListener
    {
        /**
         * Receives true from the O2 button and false from the P2 button.
         */
        void onChoiceSelected(boolean isFullSlideDuplication);
    }

    public static void show(@NonNull FragmentManager manager, @NonNull final IOnDuplicationMethodChoiceListener listener)
    {
        SlideDuplicationMethodCustomDialog dialog = new SlideDuplicationMethodCustomDialog();
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.b);
        dialog.setChoiceListener(listener);
        // The cast selects the show(FragmentManager, String) overload; with a null tag the dialog
        // cannot later be looked up by tag.
        dialog.show(manager, (String) null);
    }

    /**
     * Kept only on the instance, not in arguments, so a dialog recreated by the system starts with
     * null here, which the checks in onClick tolerate.
     */
    public IOnDuplicationMethodChoiceListener choiceListener = null;

    @Override
    public int getDialogWidth()
    {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getDialogHeight()
    {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getContentLayoutId()
    {
        return R.layout.v3;
    }

    public void setChoiceListener(@Nullable final IOnDuplicationMethodChoiceListener theListener)
    {
        choiceListener = theListener;
    }

    @Override
    public void onClick(View view)
    {
        final int id = view.getId();
        if (id == R.id.O2)
        {
            if (choiceListener != null)
            {
                choiceListener.onChoiceSelected(true);
            }

            dismiss();
        }
        else if (id == R.id.P2)
        {
            if (choiceListener != null)
            {
                choiceListener.onChoiceSelected(false);
            }

            dismiss();
        }
        else if (id == R.id.I2)
        {
            // Cancel only dismisses, so the listener hears nothing in this case.
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // rootView is read below, so these lookups rely on super having inflated the content
        // first.
        final View retView = super.onCreateView(inflater, container, savedInstanceState);

        setTitleBarVisible(true);
        setDismissOnOutsideTouch(true);

        rootView.findViewById(R.id.O2).setOnClickListener(this);
        rootView.findViewById(R.id.P2).setOnClickListener(this);
        rootView.findViewById(R.id.I2).setOnClickListener(this);

        return retView;
    }
}
