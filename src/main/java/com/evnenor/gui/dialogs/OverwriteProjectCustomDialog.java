/*
 * Asks whether to overwrite a project that already has the chosen name. Its arguments hold the
 * name and a SaveType name under SaveProjectCustomDialog's keys. onCreate reads them and gets the
 * activity-scoped SaveProjectViewModel before onCreateView puts fileName into the alert text.
 * Overwrite dismisses the dialog and saves through the view model. Cancel dismisses it and reopens
 * SaveProjectCustomDialog with the same name, type and project listener, so the user can choose
 * another name.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.evnenor.R;
import com.evnenor.gui.ViewModels.SaveProjectViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.activities.OnProjectManipulationListener;
import com.evnenor.projectsave.IProjectUserSaver;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.ScreenUtility;

public class OverwriteProjectCustomDialog extends RoundedBaseDialog implements View.OnClickListener {

    public String fileName;
    public IProjectUserSaver.SaveType saveType;
    public SaveProjectViewModel saveProjectViewModel;
    /**
     * Not part of the arguments: the creator must set it, and it is handed on to the replacement
     * save dialog on cancel.
     */
    public OnProjectManipulationListener projectListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        fileName = args.getString(SaveProjectCustomDialog.NAME);
        // Enum.valueOf throws if SAVE_TYPE is missing, which gives a null name, or if it is not
        // the name of a SaveType constant.
        saveType = IProjectUserSaver.SaveType.valueOf(args.getString(SaveProjectCustomDialog.SAVE_TYPE));

        // The view model is scoped to the activity, so the dialogs in this activity that use the
        // same factory share one instance.
        saveProjectViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())
                .get(SaveProjectViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        TextView labelTextView = dialogView.findViewById(R.id.txtv_alert);
        // For example, fileName "Sketch" fills the format argument of the alert string.
        labelTextView.setText(getString(R.string.save_project_alert_titile, fileName));
        View overwriteButton = dialogView.findViewById(R.id.btnOverwrite);
        overwriteButton.setOnClickListener(this);
        View cancelButton = dialogView.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(this);

        setHorizontalMarginRes(R.dimen.save_dialog_margin);
        setVerticalMarginRes(R.dimen.save_dialog_margin);

        this.applyRoundedStyle();

        return view;
    }

    @Override
    public final void onClick(View v) {
        int sourceID = v.getId();
        if (sourceID == R.id.btnOverwrite) {
            // The listener is cleared first, so a second tap cannot start a second save.
            v.setOnClickListener(null);
            dismiss();
            // A SaveType without a case here only dismisses the dialog.
            switch (saveType) {
                case SaveTo: {
                    // The save passes true where SaveProjectCustomDialog's first attempt passes
                    // false.
                    saveProjectViewModel.saveProject(fileName, true);
                }
                break;
                case SaveAsTemplate: {
                    // The template save passes null for the name, while SaveTo passes fileName.
                    saveProjectViewModel.saveAsTemplate(null, true);
                }
                break;
            }

        } else if (sourceID == R.id.btnCancel) {
            v.setOnClickListener(null);
            dismiss();
            FragmentManager manager = getParentFragmentManager();

            // These values are copied to locals before the replacement dialog is built from them.
            String fileNameToSave = fileName;
            IProjectUserSaver.SaveType saveTypeToSave = saveType;
            OnProjectManipulationListener projectListener = this.projectListener;

            SaveProjectCustomDialog newFragment = new SaveProjectCustomDialog();
            // Uses the same full-screen style that the save dialog is shown with.
            newFragment.setStyle(STYLE_NORMAL, R.style.DialogFullScreen);
            newFragment.projectListener = projectListener;

            Bundle args = new Bundle();
            // These are the keys that onCreate in both dialogs reads back; name() and valueOf
            // round-trip the enum.
            args.putString(SaveProjectCustomDialog.NAME, fileNameToSave);
            args.putString(SaveProjectCustomDialog.SAVE_TYPE, saveTypeToSave.name());
            newFragment.setArguments(args);

            newFragment.show(manager, null);

        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.overwrite_project_dialog;
    }

    @Override
    public final int getDialogFixedSize() {
        // The width is capped at the screen width; for example, an 800 px dimension on a 720 px
        // wide screen gives 720.
        int maxAllowedWidth = (int) DeviceUtility.getScreenSize().mWidth;
        int width = getResources().getDimensionPixelSize(R.dimen.large_dialog_fixed_size);
        return Math.min(width, maxAllowedWidth);
    }

    @Override
    public final int getDialogWidth() {
        // The dialog wraps its content horizontally, and getDialogFixedSize supplies the fixed
        // size.
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }
}
