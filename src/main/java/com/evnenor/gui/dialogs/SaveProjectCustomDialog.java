/*
 * Lets the user name a project before saving it normally or as a template. Arguments under NAME
 * and SAVE_TYPE give the starting name and the save type. onCreate reads them and gets the
 * activity-scoped SaveProjectViewModel. onCreateView wires the name field and the OK and Cancel
 * buttons, plus Discard for SaveTo only. Each non-blank edit is written back into the arguments,
 * so a recreated dialog reopens with the latest non-blank text. OK falls back to the original name
 * when the field holds only whitespace, dismisses, and then saves.
 */
package com.evnenor.gui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.evnenor.R;
import com.evnenor.gui.ViewModels.SaveProjectViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.activities.OnProjectManipulationListener;
import com.evnenor.projectsave.IProjectUserSaver;
import com.evnenor.utility.AndroidUtility;
import com.evnenor.utility.FileUtility;

public class SaveProjectCustomDialog extends RoundedBaseDialog implements View.OnClickListener {
    /**
     * These argument keys are shared with OverwriteProjectCustomDialog, which builds this dialog's
     * arguments on cancel.
     */
    static final String NAME = "Name";
    static final String SAVE_TYPE = "SaveType";
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Not part of the arguments: the creator must set it before OK is pressed on a SaveTo dialog,
     * because that path calls it.
     */
    public OnProjectManipulationListener projectListener;
    /**
     * The name taken from the arguments at creation; edits update the arguments, not this field.
     */
    public String fileName;
    public IProjectUserSaver.SaveType saveType;
    public SaveProjectViewModel saveProjectViewModel;

    public EditText nameEditText;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        fileName = args.getString(NAME);
        // Enum.valueOf throws if the stored string is not the name of a SaveType constant.
        saveType = IProjectUserSaver.SaveType.valueOf(args.getString(SAVE_TYPE));

        saveProjectViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())
                .get(SaveProjectViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        this.applyRoundedStyle();

        setHorizontalMarginRes(R.dimen.save_dialog_margin);
        setVerticalMarginRes(R.dimen.save_dialog_margin);

        this.wrapHeight = true;
        View discardButton = dialogView.findViewById(R.id.btn_discard);
        View saveButton = dialogView.findViewById(R.id.btn_ok);
        saveButton.setOnClickListener(this);
        View cancelButton = dialogView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);

        // Discard exists only for SaveTo; for any other type it is hidden and its listener is
        // cleared.
        final boolean discardState = saveType == IProjectUserSaver.SaveType.SaveTo;
        discardButton.setVisibility(discardState ? View.VISIBLE : View.GONE);
        discardButton.setOnClickListener(discardState ? this : null);

        nameEditText = dialogView.findViewById(R.id.et_SaveProject);

        nameEditText.setText(fileName);
        if ((boolean)saveProjectViewModel.hasPathLiveData.e() == false) {
            // post() defers selectAll to a later message, so it runs after the setSelection below
            // and overrides it.
            nameEditText.post(() -> nameEditText.selectAll());
        }

        // Puts the cursor after the last character; this is the final state only when the posted
        // selectAll above was skipped.
        nameEditText.setSelection(nameEditText.getText().length());
        // The Done key acts as a tap on OK; returning true consumes the editor action.
        nameEditText.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onClick(dialogView.findViewById(R.id.btn_ok));
                return true;
            }
            return false;
        });
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // requireArguments throws if the dialog was shown without arguments.
                Bundle args = requireArguments();
                // keep the typed name in the arguments unless it is blank
                String sequence = s.toString();
                int length = sequence.length();
                // Walks the text by code point, so surrogate pairs are skipped whole. At the first
                // non-whitespace code point the full text is stored, spaces included; "  a" is
                // stored, but "   " leaves the previous name in place.
                for (int i = 0; i < length; ) {
                    int codePoint = sequence.codePointAt(i);
                    if (Character.isWhitespace(codePoint)) {
                        i += Character.charCount(codePoint);
                    } else {
                        args.putString(NAME, s.toString());
                        break;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        AndroidUtility.setupEditText(nameEditText);
        // restrict what can be typed as a project name
        if (nameEditText != null) {
            // setFilters replaces any filters already on the field with the length filter alone.
            nameEditText.setFilters(new InputFilter[]{FileUtility.createNameLengthFilter()});
        }

        int smallestScreenWidthDp = getResources().getConfiguration().smallestScreenWidthDp;
        // The keyboard is shown at once only on screens whose smallest width is at least 530dp; on
        // smaller ones the user taps the field.
        if (smallestScreenWidthDp >= 530) {
            AndroidUtility.showKeyboard(nameEditText, null);
        }
        return view;
    }

    @Override
    public final void dismiss() {
        // Every button path calls dismiss, so the keyboard is always hidden before the base
        // dismissal.
        View view = dialogView.findViewById(R.id.et_SaveProject);
        AndroidUtility.hideKeyboard(view, null);
        super.dismiss();
    }

    @Override
    public final void onClick(View v) {
        int sourceID = v.getId();
        if (sourceID == R.id.btn_ok) {
            // The listener is cleared first, so a double tap cannot request two saves.
            v.setOnClickListener(null);
            String textToSave = nameEditText.getText().toString();
            IProjectUserSaver.SaveType saveTypeToSave = saveType;
            //check if textToSave has valid characters (not only white space)
            boolean result = false;
            int length = textToSave.length();
            // For example, "  " holds only whitespace, so result stays false and textToSave falls
            // back to fileName, the name given at creation.
            for (int offset = 0; offset < length; ) {
                int codePoint = textToSave.codePointAt(offset);

                if (!Character.isWhitespace(codePoint)) {
                    result = true;
                    break;
                }

                offset += Character.charCount(codePoint);
            }
            if (!result) {
                textToSave = fileName;
            }
            // The dialog is dismissed before the save starts, so the keyboard and dialog are gone
            // when the save begins.
            this.dismiss();
            switch (saveTypeToSave) {
                case SaveTo: {
                    // The chosen name goes to projectListener, and saveProject is then called with
                    // null and false rather than the name.
                    projectListener.onProjectSaveRequested(textToSave);
                    saveProjectViewModel.saveProject(null, false);
                }
                break;
                case SaveAsTemplate: {
                    // The template save gets the typed name directly and false for the second
                    // argument.
                    saveProjectViewModel.saveAsTemplate(textToSave, false);
                }
                break;
            }
        } else if (sourceID == R.id.btn_discard) {
            v.setOnClickListener(null);
            this.dismiss();
            // Discard is signalled through the shared view model, not through projectListener.
            saveProjectViewModel.discardProjectEvent.setValue(Boolean.TRUE);
        } else if (sourceID == R.id.btn_cancel) {
            v.setOnClickListener(null);
            this.dismiss();
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        AndroidUtility.prepareImmersiveDialog(dialog);
        AndroidUtility.applyImmersiveMode(dialog.getWindow());
        dialog.getWindow().setSoftInputMode(0x20);

        return dialog;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // When immersive mode is enabled, it is reapplied on each resume. FLAG_NOT_FOCUSABLE is
        // cleared so the window can take focus and keyboard input for the name field.
        if (AndroidUtility.immersiveModeEnabled) {
            AndroidUtility.applyImmersiveMode(getDialog().getWindow());
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.save_project_dialog;
    }

    @Override
    public final int getDialogFixedSize() {
        // The height is a fixed dimension, while the width wraps its content.
        return getResources().getDimensionPixelSize(R.dimen.default_dialog_fixed_size);
    }

    @Override
    public final int getDialogWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }
}
