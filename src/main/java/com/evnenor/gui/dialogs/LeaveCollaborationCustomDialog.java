/*
 * Asks the user how to leave a collaboration session, with one of two sets of texts chosen by a
 * NormalLeave argument. Each of the two buttons reports the choice to the activity-scoped
 * LeaveCollaborationViewModel, through confirmLeave or declineLeave, and then closes the dialog.
 * Any dismissal re-enables a drawer button in the host activity if that button exists.
 */
package com.evnenor.gui.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.LeaveCollaborationDialogBinding;
import com.evnenor.gui.ViewModels.LeaveCollaborationViewModel;

public class LeaveCollaborationCustomDialog extends RoundedBaseDialog {

    /**
     * Obtained from the activity's ViewModelProvider in onCreateView, so the reported choice lands
     * on the instance shared across the activity.
     */
    public LeaveCollaborationViewModel viewModel;

    /**
     * Shows the dialog with the texts of a normal leave when normalLeave is true.
     */
    public static void show(FragmentManager fragmentManager, boolean normalLeave) {
        LeaveCollaborationCustomDialog dialog = new LeaveCollaborationCustomDialog();
        Bundle arguments = new Bundle();
        arguments.putBoolean("NormalLeave", normalLeave);
        dialog.setArguments(arguments);
        dialog.show(fragmentManager, null);
    }

    @Override
    public int getDialogWidth() {
        return this.getResources().getDimensionPixelSize(R.dimen.J);
    }

    @Override
    public int getDialogHeight() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the content.
        return -2;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LeaveCollaborationDialogBinding binding = LeaveCollaborationDialogBinding.inflate(inflater, container, false);
        // The binding is set before super.onCreateView, which builds the root view returned below.
        setViewBinding(binding);

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(LeaveCollaborationViewModel.class);
        setTitleBarVisible(true);
        setHorizontalMargin(R.dimen.O2);
        setVerticalMargin(R.dimen.O2);

        Bundle arguments = getArguments();
        // Missing arguments and a false flag both fall back to the second set of texts and
        // buttons.
        if (arguments != null && arguments.getBoolean("NormalLeave", false)) {
            binding.textView.setText(getString(R.string.f1));
            binding.button2.setText(R.string.t8);
            binding.button.setText(R.string.v8);
        } else {
            binding.textView.setText(getString(R.string.g1));
            binding.button2.setText(R.string.e2);
            binding.button.setText(R.string.m8);
        }
        binding.button2.setOnClickListener(this::onFirstOptionClick);
        binding.button.setOnClickListener(this::onSecondOptionClick);

        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The null checks cover dismissal after the dialog has detached and an activity layout
        // without that button.
        if (getActivity() != null) {
            View openDrawerButton = getActivity().findViewById(R.id.Xd);
            if (openDrawerButton != null) {
                openDrawerButton.setEnabled(true);
            }
        }
        super.onDismiss(dialog);
    }

    private void onFirstOptionClick(View view) {
        handleFirstOption();
    }

    public final void handleFirstOption() {
        // The choice is reported before the dialog closes; the second button follows the same
        // order with declineLeave.
        viewModel.confirmLeave();
        dismiss();
    }

    private void onSecondOptionClick(View view) {
        handleSecondOption();
    }

    public final void handleSecondOption() {
        viewModel.declineLeave();
        dismiss();
    }
}
