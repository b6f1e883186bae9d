/*
 * Offers two choices: save and then close the project, or close without saving. Each choice sets
 * closeProjectEvent on the shared SaveProjectViewModel to TRUE or FALSE and then dismisses. Every
 * dismissal re-enables the hosting activity's leave_project_button.
 */
package com.evnenor.gui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;

import com.evnenor.evnenor.R;
import com.evnenor.gui.ViewModels.SaveProjectViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;

public class QuitTryItNowProjectCustomDialog extends RoundedBaseDialog implements View.OnClickListener
{
    public static final int LAYOUT_RES_ID = R.layout.close_try_it_now_project_dialog_layout;
    public SaveProjectViewModel saveProjectViewModel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view model is fetched before the base view is built, so it is ready before any click
        // listener is attached.
        saveProjectViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())
                .get(SaveProjectViewModel.class);

        View view = super.onCreateView(inflater, container, savedInstanceState);

        this.applyRoundedStyle();
        // Set after super.onCreateView has returned.
        wrapHeight = true;

        view.findViewById(R.id.save_and_close).setOnClickListener(this);
        view.findViewById(R.id.close_without_saving).setOnClickListener(this);

        return view;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // re-enable the leave project button of the hosting activity
        Activity dialogActivityContext = getActivity();
        // getActivity() returns null once the fragment is detached; both null checks let the
        // dismissal finish anyway.
        if (dialogActivityContext != null) {
            View finishButton = dialogActivityContext.findViewById(R.id.leave_project_button);
            if (finishButton != null) {
                finishButton.setEnabled(true);
            }
        }
        // Base dismissal runs last, whether or not the button was found.
        super.onDismiss(dialog);
    }

    @Override
    public final void onClick(View v)
    {
        // Taps on any other id do nothing and leave the dialog open.
        int id = v.getId();
        if (id == R.id.save_and_close)
        {
            // close the project after saving it
            saveProjectViewModel.closeProjectEvent.setValue(Boolean.TRUE);
            // close dialog
            dismiss();
        } else if (id == R.id.close_without_saving)
        {
            // save not needed, close project
            saveProjectViewModel.closeProjectEvent.setValue(Boolean.FALSE);
            // close dialog
            dismiss();
        }
    }

    @Override
    public final int getLayoutResId() {
        // Uses the public constant, so other code can refer to the same layout.
        return LAYOUT_RES_ID;
    }

    @Override
    public final int getDialogFixedSize()   {
        // The height is a fixed dimension, while the width wraps its content.
        return getResources().getDimensionPixelSize(R.dimen.default_dialog_fixed_size);
    }

    @Override
    public final int getDialogWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }
}
