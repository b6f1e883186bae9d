/*
 * Adds the details dropdown of ProjectDetailsLocalFragment on top of the shared project details
 * binding: the superclass binds the common views first, then this binding casts details_dropdown
 * and routes its debounced clicks to onDetailsClick. unbind() clears this layer, then hands off to
 * the superclass.
 */
package com.evnenor.projectDetails;

import android.view.View;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.SimpleDropDownLayout;

import butterknife.internal.Utils;
import bindingsupport.DebouncingClickListener;

public class ProjectDetailsLocalFragment_ViewBinding extends ProjectDetailsFragment_ViewBinding {
    /**
     * Refers to the same object as the superclass's fragment field but is kept separately, so this
     * layer's unbind tracks its own cleared state.
     */
    public ProjectDetailsLocalFragment fragment2;
    public View detailsDropdownView;

    public ProjectDetailsLocalFragment_ViewBinding(ProjectDetailsLocalFragment projectDetailsLocalFragment, View view) {
        super(projectDetailsLocalFragment, view);
        this.fragment2 = projectDetailsLocalFragment;
        View view2 = Utils.findRequiredView(view, R.id.details_dropdown, "field 'mDetailsDropdown' and method 'onDetailsClick'");
        projectDetailsLocalFragment.mDetailsDropdown = Utils.castView(view2, R.id.details_dropdown, "field 'mDetailsDropdown'", SimpleDropDownLayout.class);
        this.detailsDropdownView = view2;
        view2.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                projectDetailsLocalFragment.onDetailsClick();
            }
        });
    }

    @Override
    public void unbind() {
        ProjectDetailsLocalFragment projectDetailsLocalFragment = this.fragment2;
        if (projectDetailsLocalFragment != null) {
            this.fragment2 = null;
            projectDetailsLocalFragment.mDetailsDropdown = null;
            // A repeated unbind throws here before reaching the superclass.
            this.detailsDropdownView.setOnClickListener(null);
            this.detailsDropdownView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
