/*
 * Dialog offering to save the open project under a typed name, to discard it, or to cancel.
 * showDialog puts the starting name in the fragment arguments under "Name". onCreate reads it back
 * into initialName and fetches the activity-scoped CloseProjectViewModel, so the choice reaches
 * the view model the activity holds. The base class inflates the content layout from
 * getContentLayoutId, and onCreateView wires the three buttons and the name field inside it. Save
 * renames through the configurator and the paths manager, then asks the view model to finish
 * closing. Discard calls the view model's dismiss, and every button unhooks its own listener and
 * dismisses the dialog.
 */
package com.evnenor.gui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.evnenor.R;
import com.evnenor.utility.AndroidUtility;
import com.weltaren.animationscreen.project.close.viewmodel.CloseProjectViewModel;
import com.weltaren.animationscreen.project.close.viewmodel.ICloseProjectViewModel;
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager;
import com.weltaren.common.storage.fileutils.FileNameUtilityKt;
import com.weltaren.whiteboard.sdk.api.project.projectconfigurator.IProjectConfigurator;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SaveProjectWithNewNameDialog extends Hilt_SaveProjectWithNewNameDialog implements View.OnClickListener
{
    /**
     * Starting name from the arguments, and the fallback when the field is blank on save.
     */
    public String initialName;

    public EditText nameEditText;

    /**
     * Activity-scoped; set in onCreate.
     */
    public ICloseProjectViewModel viewModel;

    /**
     * Filled through SaveProjectWithNewNameDialog_MembersInjector, as is pathsManager.
     */
    @Inject
    public IProjectConfigurator projectConfigurator;

    @Inject
    public IProjectPathsManager pathsManager;

    /**
     * The name travels in the arguments rather than a field, so it survives the fragment being
     * recreated, when onCreate reads it again.
     */
    public static void showDialog(final FragmentManager fragmentManager, final String name) {
        final SaveProjectWithNewNameDialog dialog = new SaveProjectWithNewNameDialog();
        dialog.setStyle(STYLE_NORMAL, R.style.RoundedDialogTheme);
        final Bundle args = new Bundle();
        args.putString("Name", name);
        dialog.setArguments(args);
        dialog.show(fragmentManager, null);
    }

    @Override
    @LayoutRes
    public int getContentLayoutId()
    {
        return R.layout.save_project_with_new_name_dialog;
    }

    @Override
    public void dismiss() {
        // Finds the input through rootView, so the view must exist. The keyboard is hidden before
        // the dialog goes so it does not stay open.
        AndroidUtility.hideKeyboard(rootView.findViewById(R.id.project_name_input));
        super.dismiss();
    }

    @Override
    public void onClick(@NonNull View v) {
        final int id = v.getId();
        if (id == R.id.save_button) {
            v.setOnClickListener(null);
            String newName = nameEditText.getText().toString();
            // Blank text such as "  " falls back to initialName.
            if (newName.isBlank()) {
                // if name is blank use initial name as a destination file
                newName = initialName;
            }

            this.dismiss();
            renameProject(newName);
        }
        else if (id == R.id.discard_button) {
            v.setOnClickListener(null);
            this.dismiss();
            discardProject();
        } else if (id == R.id.cancel_button) {
            v.setOnClickListener(null);
            this.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the arguments are present, as showDialog always sets them.
        this.initialName = getArguments().getString("Name");
        // Keyed to requireActivity(), so the view model outlives this dialog and is shared with
        // the activity.
        this.viewModel = new ViewModelProvider(requireActivity()).get(CloseProjectViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        AndroidUtility.setDialogNotFocusable(dialog);
        AndroidUtility.hideStatusBar(dialog.getWindow());
        // SOFT_INPUT_ADJUST_PAN pans the window instead of resizing it when the keyboard opens.
        // onResume clears FLAG_NOT_FOCUSABLE in multi-window mode.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // super attaches the content layout, so the lookups below in rootView find the buttons and
        // the field.
        final View contentView = super.onCreateView(inflater, container, savedInstanceState);

        this.setTitleBarVisible(true);

        this.setHorizontalMargin(R.dimen.dialog_margin);
        this.setVerticalMargin(R.dimen.dialog_margin);
        this.setDismissOnOutsideTouch(true);

        final View discardButton = rootView.findViewById(R.id.discard_button);

        rootView.findViewById(R.id.save_button).setOnClickListener(this);
        rootView.findViewById(R.id.cancel_button).setOnClickListener(this);
        // The discard button is made visible here rather than depending on its visibility in the
        // layout.
        discardButton.setVisibility(View.VISIBLE);
        discardButton.setOnClickListener(this);

        nameEditText = rootView.findViewById(R.id.project_name_input);

        nameEditText.setText(initialName);
        // The posted selection runs after the synchronous setSelection below has placed the cursor
        // at the end.
        nameEditText.post(this::selectAllText);
        // set cursor after name
        nameEditText.setSelection(nameEditText.getText().length());

        nameEditText.setOnEditorActionListener(this::onEditorAction);
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every non-blank edit is written back into the arguments under "Name", so a
                // recreated dialog starts from the latest typed name. Clearing the field to blank
                // keeps the last non-blank name there.
                final Bundle mArgs = requireArguments();

                if (!s.toString().isBlank()) {
                    mArgs.putString("Name", s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        AndroidUtility.disableSuggestions(nameEditText);
        applyNameFilter(nameEditText);
        // The keyboard opens by itself only when the smallest screen width is at least 530dp. On a
        // 411dp-wide phone, for example, it opens only when the user taps the field.
        if (this.getResources().getConfiguration().smallestScreenWidthDp >= 530) {
            AndroidUtility.showKeyboard(nameEditText);
        }

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // In multi-window mode the status bar is hidden again and the window becomes focusable, so
        // the field can take keyboard focus.
        if (AndroidUtility.isMultiWindowMode()) {
            AndroidUtility.hideStatusBar(getDialog().getWindow());
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * Target of the selection posted in onCreateView.
     */
    public final void selectAllText() {
        this.nameEditText.selectAll();
    }

    @Override
    public int getDialogHeight()
    {
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    /**
     * The click is posted, so it runs after the editor event returns. Returns true, consuming the
     * action, whenever the save button is found.
     */
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_GO || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            final View saveButton = rootView.findViewById(R.id.save_button);
            if (saveButton != null) {
                saveButton.post(() -> {
                    saveButton.performClick();
                });
                return true;
            }
        }

        return false;
    }

    /**
     * Hands the project to the view model's dismiss; nothing is renamed.
     */
    public final void discardProject() {
        viewModel.dismiss();
    }

    @Override
    public int getDialogWidth()
    {
        return getResources().getDimensionPixelSize(R.dimen.dialog_width);
    }

    /**
     * The configurator and the paths manager both get the new name before the view model is asked
     * to finish closing.
     */
    public final void renameProject(final String newProjectName) {
        projectConfigurator.rename(newProjectName);
        pathsManager.setDestinationFileName(newProjectName);

        viewModel.finishClosingProject(true, false, false);
    }

    /**
     * A null input is ignored; otherwise all of its filters are replaced by the single file-name
     * filter.
     */
    public final void applyNameFilter(EditText input) {
        if (input != null) {
            InputFilter filter = FileNameUtilityKt.createFileNameFilter();
            input.setFilters(new InputFilter[]{filter});
        }
    }
}
