/*
 * Extends the base dialog binding to also bind the FrameLayout root container of
 * ProjectDetailsDialog. The superclass constructor runs first, so base views are bound before
 * mLayoutContainer.
 */
package com.evnenor.projectDetails;

import android.view.View;
import android.widget.FrameLayout;

import com.evnenor.evnenor.R;
import com.evnenor.gui.dialogs.BaseInfiniteDialog_ViewBinding;

import butterknife.internal.Utils;

public class ProjectDetailsDialog_ViewBinding extends BaseInfiniteDialog_ViewBinding {
    public ProjectDetailsDialog dialog;

    public ProjectDetailsDialog_ViewBinding(ProjectDetailsDialog projectDetailsDialog, View view) {
        super(projectDetailsDialog, view);
        this.dialog = projectDetailsDialog;
        projectDetailsDialog.mLayoutContainer = Utils.castView(Utils.findRequiredView(view, R.id.project_details_dialog_root, "field 'mLayoutContainer'"), R.id.project_details_dialog_root, "field 'mLayoutContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ProjectDetailsDialog projectDetailsDialog = this.dialog;
        if (projectDetailsDialog != null) {
            this.dialog = null;
            projectDetailsDialog.mLayoutContainer = null;
            // The superclass is unbound only after this layer clears its own field, so teardown
            // runs child first, then base.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
