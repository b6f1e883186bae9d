/*
 * Rounded dialog that asks for a new project or folder name and passes a non-blank result to a
 * RenameProjectListener. showDialog creates the fragment, sets its style, mode, listener and
 * starting name, then shows it. Those setters must run before onCreateView, which reads them to
 * fill the message and the input. onCreateView inflates the binding and hands it to the base class
 * before calling super, so the base can attach the binding's root to its content frame. Save, the
 * editor's GO action and Enter all reach onSaveClicked. It either reports the name and dismisses,
 * or marks the input with an error that the next text change clears.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.RenameProjectDialogBinding;
import com.evnenor.utility.AndroidUtility;
import com.google.android.material.textfield.TextInputLayout;
import com.weltaren.common.storage.fileutils.FileNameUtilityKt;

public class RenameProjectOrFolderCustomDialog extends RoundedBaseDialog
{
    /**
     * Optional; when null, a valid save only dismisses and the name goes nowhere.
     */
    public RenameProjectListener renameListener = null;

    /**
     * Chooses between the project and the folder message; read once in onCreateView.
     */
    public boolean isProject = true;

    public String initialName;

    /**
     * Hides the base class field of the same name. Both refer to the same object after
     * onCreateView, but clearViews nulls only the base one, so getBinding() is the test for
     * torn-down views while this field is what the code reads.
     */
    public RenameProjectDialogBinding binding = null;

    /**
     * Text made only of whitespace, such as "   ", counts as empty: the dialog stays open with an
     * error. Any other text goes to the listener untrimmed, so " A " arrives with its spaces.
     */
    private void onSaveClicked(View v)
    {
        final String newName = this.binding.nameInput.getText().toString();

        if (!newName.isBlank())
        {
            if (this.renameListener != null)
            {
                this.renameListener.onRenameConfirmed(newName);
            }
            this.dismiss();
        }
        else
        {
            binding.nameInputLayout.setErrorEnabled(true);
            // The error text is a single space, so the layout enters its error state without a
            // readable message.
            binding.nameInputLayout.setError(" ");
        }
    }

    private void onCancelClicked(View v)
    {
        this.dismiss();
    }

    /**
     * Returns the dialog already shown. The setters run before show(), because onCreateView reads
     * isProject and initialName when the view is built.
     */
    public static RenameProjectOrFolderCustomDialog showDialog(final FragmentManager fragmentManager, final String name, boolean isProject, final RenameProjectListener renameListener) {
        final RenameProjectOrFolderCustomDialog projectView = new RenameProjectOrFolderCustomDialog();
        projectView.setStyle(STYLE_NORMAL, R.style.RoundedDialogTheme);
        projectView.setProject(isProject);
        projectView.setRenameListener(renameListener);
        projectView.setInitialName(name);
        projectView.show(fragmentManager, null);
        return projectView;
    }

    @Override
    public void dismiss() {
        // Goes through binding.nameInput, so it relies on onCreateView having run.
        AndroidUtility.hideKeyboard(binding.nameInput);
        super.dismiss();
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // SOFT_INPUT_ADJUST_PAN pans the window instead of resizing it when the soft keyboard
        // opens. onResume clears FLAG_NOT_FOCUSABLE again in multi-window mode.
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        AndroidUtility.setDialogNotFocusable(dialog);
        AndroidUtility.hideStatusBar(dialog.getWindow());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The binding has to be registered before super.onCreateView. The base attaches
        // binding.getRoot() to its content frame only when a binding is already set.
        this.binding = RenameProjectDialogBinding.inflate(inflater, container, false);
        this.setBinding(this.binding);

        final View contentView = super.onCreateView(inflater, container, savedInstanceState);

        this.setTitleBarVisible(true);

        this.setHorizontalMargin(R.dimen.dialog_margin);
        this.setVerticalMargin(R.dimen.dialog_margin);
        this.setDismissOnOutsideTouch(true);

        this.binding.secondButton.setOnClickListener(this::onSaveClicked);
        this.binding.firstButton.setOnClickListener(this::onCancelClicked);

        this.binding.messageText.setText(this.isProject ? R.string.message_rename_project : R.string.message_rename_folder);

        final EditText nameInput = this.binding.nameInput;
        nameInput.setText(this.initialName);
        // The posted selectAll runs on a later pass of the message queue, after the setSelection
        // below has already placed the cursor at the end.
        nameInput.post(nameInput::selectAll);

        // set cursor after name
        nameInput.setSelection(nameInput.getText().length());

        // Enter or the GO action goes down the same save path as a tap on the second button.
        nameInput.setOnEditorActionListener(this::onEditorAction);
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // getBinding() becomes null after clearViews, so text events that arrive after
                // teardown do nothing.
                if (getBinding() != null) {
                    final TextInputLayout textInputLayout = RenameProjectOrFolderCustomDialog.this.binding.nameInputLayout;
                    // Any change clears the error that onSaveClicked set for a blank name.
                    textInputLayout.setError(null);
                    textInputLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        AndroidUtility.disableSuggestions(nameInput);
        // setFilters replaces every filter on the input, including any set in the layout, with the
        // single file-name filter.
        nameInput.setFilters(new InputFilter[]{FileNameUtilityKt.createFileNameFilter()});

        AndroidUtility.showKeyboard(nameInput, this);

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // In multi-window mode the status bar is hidden again and the window becomes focusable, so
        // the input can take keyboard focus.
        if (AndroidUtility.isMultiWindowMode()) {
            AndroidUtility.hideStatusBar(getDialog().getWindow());
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * keyEvent is null for IME actions, hence the null test. Returns true, consuming the event,
     * only when the click was forwarded to the save button.
     */
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_GO || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (getBinding() != null) {
                binding.secondButton.performClick();
                return true;
            }
        }

        return false;
    }

    @Override
    public int getDialogHeight()
    {
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    public final void setRenameListener(RenameProjectListener renameListener)
    {
        this.renameListener = renameListener;
    }

    public final void setInitialName(final String name)
    {
        this.initialName = name;
    }

    @Override
    public int getDialogWidth()
    {
        // Fixed width taken from the dialog_width dimension, in pixels.
        return getResources().getDimensionPixelSize(R.dimen.dialog_width);
    }

    public final void setProject(boolean isProject)
    {
        this.isProject = isProject;
    }

    /**
     * Receives the typed name exactly as entered; onSaveClicked calls it only for non-blank text.
     */
    public interface RenameProjectListener {
        void onRenameConfirmed(String name);
    }
}
