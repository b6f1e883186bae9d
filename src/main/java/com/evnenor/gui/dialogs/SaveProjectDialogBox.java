/*
 * Shows a progress dialog for a running save with a cancel button. The button cancels the save
 * through the projectUserSaver of the activity-scoped SaveProjectViewModel. A boolean argument
 * "HideCancelButton" makes the button invisible but keeps its layout space; if there are no
 * arguments or no such key, the button shows. The window background uses the dialog_background_dim
 * colour.
 */
package com.evnenor.gui.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;

import com.evnenor.evnenor.R;
import com.evnenor.gui.ViewModels.SaveProjectViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;

public class SaveProjectDialogBox extends RoundedBaseDialog implements View.OnClickListener
{
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        View btnCancel = dialogView.findViewById(R.id.dialog_box_save_cancel_button);
        btnCancel.setOnClickListener(this);

        Bundle args = getArguments();
        // A missing bundle or a missing key both give false; for example, no arguments leaves the
        // button visible.
        final boolean hideCancel = args != null && args.containsKey("HideCancelButton") ? args.getBoolean("HideCancelButton") : false;
        if (hideCancel) {
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            btnCancel.setVisibility(View.INVISIBLE);
        }

        this.applyRoundedStyle();

        return view;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog result = super.onCreateDialog(savedInstanceState);
        // The colour drawable replaces the window background behind the rounded content.
        result.getWindow().setBackgroundDrawable(new ColorDrawable(requireContext().getColor(R.color.dialog_background_dim)));
        return result;
    }

    @Override
    public final void onClick(View v)
    {
        if (v.getId() == R.id.dialog_box_save_cancel_button)
        {
            // The view model is fetched on each click rather than cached; within the same
            // activity, the provider returns the instance the other dialogs here obtain.
            ViewModelProvider provider = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance());
            SaveProjectViewModel saveProjectViewModel = provider.get(SaveProjectViewModel.class);
            // This only requests cancellation; the dialog is not dismissed here.
            saveProjectViewModel.projectUserSaver.cancelSave();
        }
    }

    @Override
    public final int getLayoutResId() {
      return R.layout.save_project_dialog_box_layout;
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
