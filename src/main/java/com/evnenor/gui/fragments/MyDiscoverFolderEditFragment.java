/*
 * Lets the user rename a folder and switch it between private and shared inside a dialog that
 * supplies the buttons. init hands over the dialog, a listener and the folder before the view
 * exists. Saving goes through NestedFoldersViewModel, whose observed events drive the rest: an
 * updated folder refreshes the code, notifies the listener and closes the dialog. A folder id
 * event triggers a reload, and errors open an error dialog.
 */
package com.evnenor.gui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.analytics.ErrorData;
import com.evnenor.evnenor.R;
import com.evnenor.gui.ViewModels.NestedFoldersViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.dialogs.MyDiscoverFolderDialog;
import com.evnenor.gui.dialogs.RoundedBaseDialog;
import com.evnenor.portal.webservice.model.DriveFolderObject;
import com.evnenor.portal.webservice.model.enums.FolderPublicType;
import com.evnenor.gui.dialogs.DialogFactory;

public class MyDiscoverFolderEditFragment extends Fragment implements RoundedBaseDialog.RoundedBaseDialogListener,
                                                                      View.OnClickListener
{
    /**
     * Receives the updated folder in onFolderUpdated, just before the dialog is dismissed.
     */
    public MyDiscoverFolderDialog.MyDiscoverFolderDialogListener listener;

    public DriveFolderObject folder;
    public View rootView;
    public DialogFragment dialog;
    public EditText nameInput;
    /**
     * Overwritten in onViewCreated from the folder. Afterwards only the two toggle views change
     * it.
     */
    public FolderPublicType publicType = FolderPublicType.PRIVATE;
    public TextView codeText;

    public NestedFoldersViewModel viewModel;

    public MyDiscoverFolderEditFragment()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.I1, null);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        observeViewModel();

        rootView.findViewById(R.id.eg).setOnClickListener(this);
        rootView.findViewById(R.id.fg).setOnClickListener(this);
        nameInput = rootView.findViewById(R.id.dg);
        codeText = rootView.findViewById(R.id.bg);

        nameInput.setText(folder.getName());

        if (folder.getCode() != null) {
            codeText.setText(folder.getCode());
        }
        else {
            rootView.findViewById(R.id.cg).setVisibility(View.GONE);
        }

        // Boolean.TRUE.equals treats a null shared flag as private instead of throwing on
        // unboxing.
        publicType = Boolean.TRUE.equals(folder.isShared()) ? FolderPublicType.SHARED : FolderPublicType.PRIVATE;

        // Preselects the toggle that matches the current state, so the UI and publicType agree
        // before any click.
        rootView.findViewById(Boolean.TRUE.equals(folder.isShared()) ? R.id.fg : R.id.eg).setSelected(true);
    }

    public final void observeViewModel()
    {
        // The view model is scoped to this fragment, so its events reach only this instance.
        viewModel = new ViewModelProvider(this, ViewModelFactory.getInstance()).get(NestedFoldersViewModel.class);

        // Observers are tied to the view lifecycle, so events are not delivered after the view is
        // destroyed.
        viewModel.getFolderIdEvent().observe(getViewLifecycleOwner(), this::loadFolder);
        viewModel.getSelectedFolderEvent().observe(getViewLifecycleOwner(), this::onFolderUpdated);
        viewModel.getErrorEvent().observe(getViewLifecycleOwner(), this::showError);
    }

    public void init(DialogFragment dialog, MyDiscoverFolderDialog.MyDiscoverFolderDialogListener listener, DriveFolderObject folder)
    {
        this.folder = folder;
        this.dialog = dialog;
        this.listener = listener;
    }

    /**
     * In this dialog the negative button saves and the positive one only dismisses. The save uses
     * the current toggle state and the typed name.
     */
    @Override
    public void onNegativeClicked()
    {
        saveFolder(publicType == FolderPublicType.SHARED, nameInput.getText().toString());
    }

    @Override
    public void onPositiveClicked()
    {
        dialog.dismiss();
    }

    public final void saveFolder(Boolean isShared, String name)
    {
        // The null fourth argument is passed unchanged to the view model's update.
        viewModel.updateFolder(folder.getId(), isShared, name, null);
    }

    public final void loadFolder(Long id)
    {
        viewModel.loadFolder(String.valueOf(id));
    }

    /**
     * Reached through the view model's selected-folder event after a successful update or load.
     * The dialog is closed only on this path, so a failure leaves it open alongside the error
     * dialog.
     */
    public final void onFolderUpdated(DriveFolderObject folder)
    {
        this.folder = folder;
        codeText.setText(folder.getCode() != null ? this.folder.getCode() : "");
        listener.onFolderSelected(this.folder);
        dialog.dismiss();
    }

    public final void showError(ErrorData errorData)
    {
        DialogFactory.showErrorDialog(requireActivity().getSupportFragmentManager(), errorData);
    }

    @Override
    public void onClick(View v)
    {
        // The two views behave as a radio pair. Each click selects one, deselects the other and
        // sets publicType to match.
        if (v.getId() == R.id.eg) {
            rootView.findViewById(R.id.eg).setSelected(true);
            rootView.findViewById(R.id.fg).setSelected(false);
            publicType = FolderPublicType.PRIVATE;
        } else if (v.getId() == R.id.fg) {
            rootView.findViewById(R.id.eg).setSelected(false);
            rootView.findViewById(R.id.fg).setSelected(true);
            publicType = FolderPublicType.SHARED;
        }
    }
}
