/*
 * Renders an editable project name and a set of rows whose clicks open the orientation page, go
 * through the save-project view model, check the template save limit or revert changes. The owning
 * dialog fills the name and option flags through the setters before the page is attached.
 * onCreateView then inflates the binding, fetches three activity-scoped view models and calls
 * setupViews, which uses the flags and any disabled feature to choose the rows that get click
 * listeners. validateName is the shared gate: it rejects a blank name and renames the project when
 * the text differs from the current name. It runs on both save actions, on the Done key and again
 * when the view is destroyed.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.RenameProjectDialogLayoutBinding;
import com.evnenor.utility.AndroidUtility;
import com.evnenor.workspaces.ProjectEditingFeature;
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager;
import com.weltaren.animationscreen.project.save.viewmodel.ISaveProjectViewModel;
import com.weltaren.animationscreen.project.save.viewmodel.SaveProjectViewModel;
import com.weltaren.animationscreen.revertchanges.viewmodel.IRevertChangesViewModel;
import com.weltaren.animationscreen.revertchanges.viewmodel.RevertChangesViewModel;
import com.weltaren.common.featureaccess.DeviceContext;
import com.weltaren.common.storage.fileutils.FileNameUtilityKt;
import com.weltaren.common.templates.viewmodel.IMyTemplatesViewModel;
import com.weltaren.common.templates.viewmodel.MyTemplatesViewModel;
import com.weltaren.whiteboard.sdk.api.project.projectconfigurator.IProjectConfigurator;

import java.util.List;

import javax.inject.Inject;

public class ProjectDetailsCustomDialogMainPage extends Hilt_ProjectDetailsCustomDialogMainPage<ProjectDetailsCustomDialog.DialogState> implements View.OnClickListener, TextView.OnEditorActionListener {
    
    /**
     * Non-null only between onCreateView and onDestroyView; anything that can run outside that
     * window has to check it.
     */
    public RenameProjectDialogLayoutBinding binding;

    /**
     * These view models are taken from the activity scope, so they are the same instances any
     * other screen in that activity gets for the same class.
     */
    public ISaveProjectViewModel saveProjectViewModel;

    public IMyTemplatesViewModel myTemplatesViewModel;

    public IRevertChangesViewModel revertChangesViewModel;

    @Inject
    public IProjectPathsManager projectPathsManager;

    @Inject
    public IProjectConfigurator projectConfigurator;
    
    /**
     * Starts empty and is replaced by setProjectName and by each successful rename; validateName
     * compares the typed text against it to decide whether to rename.
     */
    public String projectName = "";

    public boolean allowFrameOptions;
    public boolean allowDuplication;
    public boolean allowChangesReverting;
    public boolean allowSaveAsTemplate;
    /**
     * null means nothing is disabled; otherwise its getIds() lists view ids whose rows are turned
     * off in setupViews.
     */
    public ProjectEditingFeature disabledFeature;

    @Override
    public void onClick(View v)
    {
        final int id = v.getId();
        
        if (id == R.id.Hl) {
            // Opens the orientation page with the backward animation pair, since next is false.
            pageSwappable.swapPage(ProjectDetailsCustomDialog.DialogState.PAGE_PRJ_ORIENTATION, true, false);
        } else if (id == R.id.x7) {
            // Both save actions require a valid name first; a blank name keeps the page open with
            // the error shown.
            if (validateName()) {
                saveProjectViewModel.dismissSaveDialog();
                dismissable.dismiss();
            }
        } else if (id == R.id.Rn) {
            if (validateName()) {
                myTemplatesViewModel.checkSaveLimit();
                dismissable.dismiss();
            }
        } else if (id == R.id.qn) {
            // Reverting does not look at the name field, so a blank name does not block it.
            revertChangesViewModel.revertChanges();
            dismissable.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = RenameProjectDialogLayoutBinding.inflate(inflater, container, false);
        
        saveProjectViewModel = new ViewModelProvider(requireActivity()).get(SaveProjectViewModel.class);
        myTemplatesViewModel = new ViewModelProvider(requireActivity()).get(MyTemplatesViewModel.class);
        revertChangesViewModel = new ViewModelProvider(requireActivity()).get(RevertChangesViewModel.class);

        setupViews();
        
        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        // Validating here applies any edited, non-blank name as a rename even when the popup is
        // closed some other way; it must run before binding is cleared because validateName reads
        // the binding.
        validateName();
        binding = null;
        super.onDestroyView();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Handles the Done IME action or any Enter key event; other actions return false so the
        // default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
        {
            if (validateName())
            {
                dismissable.dismiss();
            }

            // The keyboard is hidden and focus cleared whether or not the name was valid, and
            // returning true consumes the action.
            AndroidUtility.hideKeyboard(binding.nameInput);
            binding.nameInput.clearFocus();

            return true;
        }

        return false;
    }
    
    public final void setupViews()
    {
        // The text is set before the filter and watcher are attached, so the initial name is not
        // filtered and fires no watcher callback.
        binding.nameInput.setText(projectName);
        binding.nameInput.setOnEditorActionListener(this);
        binding.nameInput.setFilters(new InputFilter[] {FileNameUtilityKt.createFileNameFilter()});

        binding.nameInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence seq, int start, int count, int after)
            { }

            @Override
            public void onTextChanged(CharSequence seq, int start, int before, int count)
            { }

            @Override
            public void afterTextChanged(Editable editable)
            {
                // binding is cleared in onDestroyView, hence the check; any edit clears the
                // blank-name error that validateName sets.
                if (binding != null)
                {
                    binding.nameInputLayout.setError(null);
                    binding.nameInputLayout.setErrorEnabled(false);
                }
            }
        });

        AndroidUtility.showKeyboard(binding.nameInput);

        // On restricted devices the title, contentLayout, thirdRow, hint and divider are hidden;
        // buttonBar stays visible only when save-as-template is allowed, and secondRow is hidden
        // when neither frame options nor save-as-template is allowed.
        if(DeviceContext.isRestrictedDevice()) {
            binding.titleText.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.GONE);
            binding.buttonBar.setVisibility(allowSaveAsTemplate ? View.VISIBLE : View.GONE);

            binding.thirdRow.setVisibility(View.GONE);
            binding.hintText.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);

            if(!allowFrameOptions && !allowSaveAsTemplate) {
                binding.secondRow.setVisibility(View.GONE);
            }
        }

        View duplicateButton = binding.contentLayout;
        View saveAsTemplateButton = binding.buttonBar;
        View bottomHintButton = binding.thirdRow;
        View topHintButton = binding.firstRow;

        // Each row starts hidden when its allow flag is false.
        boolean hiddenDuplicate = !allowDuplication;
        boolean hiddenSaveAsTemplate = !allowSaveAsTemplate;
        boolean hiddenBottomHint = !allowChangesReverting;
        boolean hiddenTopHint = !allowFrameOptions;

        // A disabled feature can only add rows to the hidden set, matched by view id: with
        // allowDuplication true but contentLayout's id in getIds(), hiddenDuplicate still becomes
        // true.
        if (disabledFeature != null) {
            List<Integer> disabledViews = disabledFeature.getIds();

            hiddenDuplicate |= disabledViews.contains(duplicateButton.getId());
            hiddenSaveAsTemplate |= disabledViews.contains(saveAsTemplateButton.getId());
            hiddenBottomHint |= disabledViews.contains(bottomHintButton.getId());
            hiddenTopHint |= disabledViews.contains(topHintButton.getId());
        }

        // A hidden row is disabled rather than removed, and this branch gives it no click
        // listener.
        if (hiddenDuplicate) {
            duplicateButton.setEnabled(false);
        } else {
            duplicateButton.setOnClickListener(this);
        }

        if (hiddenSaveAsTemplate) {
            saveAsTemplateButton.setEnabled(false);
        } else {
            saveAsTemplateButton.setOnClickListener(this);
        }

        if (hiddenBottomHint) {
            bottomHintButton.setEnabled(false);
            // A disabled bottom row also recolours hintText.
            binding.hintText.setTextColor(requireContext().getColor(R.color.w));
        } else {
            bottomHintButton.setOnClickListener(this);
        }

        if (hiddenTopHint) {
            topHintButton.setEnabled(false);
        } else {
            topHintButton.setOnClickListener(this);
        }

        // firstRow gets the listener in every case; when hiddenTopHint is true, its disabled state
        // is what stops its clicks.
        binding.firstRow.setOnClickListener(this);
    }

    /**
     * A null Editable counts as an empty name.
     */
    public final boolean validateName() {
        String name = "";
        Editable text = binding.nameInput.getText();

        if (text != null) {
            name = text.toString();
        }

        // isBlank also catches whitespace-only names such as "   "; the one-space error turns on
        // the error state without readable message text.
        if (name.isBlank()) {
            binding.nameInputLayout.setError(" ");
            binding.nameInputLayout.setErrorEnabled(true);
            return false;
        }

        // Renames only when the text differs, for example from "Draft" to "Draft 2"; an unchanged
        // name returns true without any rename.
        if(!name.equals(projectName)) {
            renameProject(name);
        }

        return true;
    }

    public void setAllowChangesReverting(boolean allowChangesReverting) {
        this.allowChangesReverting = allowChangesReverting;
    }

    public void setAllowDuplication(boolean allowDuplication) {
        this.allowDuplication = allowDuplication;
    }

    public void setAllowFrameOptions(boolean allowFrameOptions) {
        this.allowFrameOptions = allowFrameOptions;
    }

    public void setDisabledFeature(ProjectEditingFeature disabledFeature) {
        this.disabledFeature = disabledFeature;
    }

    /**
     * May be called before the views exist; the field is always stored, and the input is updated
     * only while binding is present.
     */
    public void setProjectName(String projectName)
    {
        this.projectName = projectName;

        if(binding != null)
        {
            binding.nameInput.setText(projectName);
        }
    }

    public final void renameProject(String newName)
    {
        // validateName already rejects blank names, so this guard matters only for other callers
        // passing an empty string.
        if (TextUtils.isEmpty(newName))
        {
            return;
        }

        // projectName is updated last, so if either call throws it keeps the old value, and a
        // later validateName tries the rename again.
        projectConfigurator.rename(newName);
        projectPathsManager.setDestinationFileName(newName);
        projectName = newName;
    }

    public void setAllowSaveAsTemplate(boolean allowSaveAsTemplate) {
        this.allowSaveAsTemplate = allowSaveAsTemplate;
    }
}
