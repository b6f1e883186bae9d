/*
 * Connects a WorkspaceChoiceDialog's three workspace option views (standard, presenter and simple)
 * to tap handlers. Each handler calls deselectAll on the dialog, marks the tapped view selected
 * and passes the matching WorkspaceType to the dialog's viewModel. viewModel is read only at tap
 * time, so it must be set before the user taps. unbind clears the fields and listeners exactly
 * once; a later call throws.
 */
package com.evnenor.workspaces;

import android.view.View;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

import butterknife.internal.Utils;
import viewbinding.DebouncingClickListener;

import com.evnenor.workspaces.WorkspaceType;

/**
 * The view* fields hold the views with listeners so unbind can remove those listeners after the
 * dialog's own fields are nulled.
 */
public final class WorkspaceChoiceDialog_ViewBinding implements Unbinder {
    public WorkspaceChoiceDialog target;
    public View viewStandardWorkspace;
    public View viewPresenterWorkspace;
    public View viewSimpleWorkspace;

    public WorkspaceChoiceDialog_ViewBinding(final WorkspaceChoiceDialog workspaceChoiceDialog, View view) {
        this.target = workspaceChoiceDialog;
        // findRequiredView throws when the layout lacks this id, so a missing option fails at bind
        // time.
        View standardWorkspace = Utils.findRequiredView(view, R.id.standard_workspace_layout, "field 'standardWorkspace' and method 'onStandardWorkspace'");
        workspaceChoiceDialog.standardWorkspace = standardWorkspace;
        this.viewStandardWorkspace = standardWorkspace;
        standardWorkspace.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                // deselectAll runs before setSelected, so marking the tapped view selected is the
                // last selection change made; tapping Presenter, for example, ends with
                // presenterWorkspace selected and the viewModel told Presenter.
                workspaceChoiceDialog.deselectAll();
                workspaceChoiceDialog.standardWorkspace.setSelected(true);
                // The view state is updated before the viewModel is told the choice, both on the
                // same tap.
                workspaceChoiceDialog.viewModel.selectWorkspace(WorkspaceType.Standard);
            }
        });
        View presenterWorkspace = Utils.findRequiredView(view, R.id.presenter_workspace_layout, "field 'presenterWorkspace' and method 'onPresenterWorkspace'");
        workspaceChoiceDialog.presenterWorkspace = presenterWorkspace;
        this.viewPresenterWorkspace = presenterWorkspace;
        presenterWorkspace.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                workspaceChoiceDialog.deselectAll();
                workspaceChoiceDialog.presenterWorkspace.setSelected(true);
                workspaceChoiceDialog.viewModel.selectWorkspace(WorkspaceType.Presenter);
            }
        });
        View simpleWorkspace = Utils.findRequiredView(view, R.id.simple_workspace_layout, "field 'simpleWorkspace' and method 'onSimpleWorkspace'");
        workspaceChoiceDialog.simpleWorkspace = simpleWorkspace;
        this.viewSimpleWorkspace = simpleWorkspace;
        simpleWorkspace.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                workspaceChoiceDialog.deselectAll();
                workspaceChoiceDialog.simpleWorkspace.setSelected(true);
                // The simple option follows the same order as the other two, with
                // WorkspaceType.Simple.
                workspaceChoiceDialog.viewModel.selectWorkspace(WorkspaceType.Simple);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is nulled first, so repeat calls reach the throw. Listener removal goes
        // through the view* fields because the dialog's fields are already null by then.
        WorkspaceChoiceDialog workspaceChoiceDialog = this.target;
        if (workspaceChoiceDialog != null) {
            this.target = null;
            workspaceChoiceDialog.standardWorkspace = null;
            workspaceChoiceDialog.presenterWorkspace = null;
            workspaceChoiceDialog.simpleWorkspace = null;
            this.viewStandardWorkspace.setOnClickListener(null);
            this.viewStandardWorkspace = null;
            this.viewPresenterWorkspace.setOnClickListener(null);
            this.viewPresenterWorkspace = null;
            this.viewSimpleWorkspace.setOnClickListener(null);
            this.viewSimpleWorkspace = null;
            return;
        }
        // Thrown on every call after the first successful unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
