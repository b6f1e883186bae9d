/*
 * Binds the preferences screen's five category buttons to a fragment. Each button is stored in a
 * fragment field as a TextView and gets a click handler that forwards the clicked view to the
 * fragment's single onClick method. The binding keeps its own references to the same views so
 * unbind can detach the listeners and null the fragment fields, and it throws if unbind is called
 * twice.
 */
package com.evnenor.preferences.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

import q2.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppPrefsFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, and a null value marks the bindings as cleared.
     */
    public AppPrefsFragment target;

    /**
     * These duplicates of the fragment's button fields let unbind reach the listeners after the
     * fragment fields are nulled.
     */
    public View generalButtonView;

    public View editingButtonView;

    public View exportButtonView;

    public View recordButtonView;

    public View accountsButtonView;

    public AppPrefsFragment_ViewBinding(final AppPrefsFragment appPrefsFragment, View view) {
        this.target = appPrefsFragment;
        // One lookup serves both the field and the listener, and the description names both in
        // case the id is missing.
        View findRequiredView = Utils.findRequiredView(view, R.id.pref_general_button,
            "field 'mCategoryGeneralButton' and method 'onClick'");
        // This casts the same view to TextView and throws if it is another type.
        appPrefsFragment.mCategoryGeneralButton = Utils.findRequiredViewAsType(findRequiredView,
            R.id.pref_general_button, "field 'mCategoryGeneralButton'", TextView.class);
        this.generalButtonView = findRequiredView;
        // All five buttons call the same onClick, so the clicked view passed in is the only thing
        // that tells the buttons apart there.
        this.generalButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                appPrefsFragment.onClick(view);
            }
        });
        // Same pattern for the editing category: look up the view, assign the field, keep the
        // view, attach the forwarding listener.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.pref_editing_button,
            "field 'mCategoryEditingButton' and method 'onClick'");
        appPrefsFragment.mCategoryEditingButton = Utils.findRequiredViewAsType(findRequiredView2,
            R.id.pref_editing_button, "field 'mCategoryEditingButton'", TextView.class);
        this.editingButtonView = findRequiredView2;
        this.editingButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                appPrefsFragment.onClick(view);
            }
        });
        // Export category, wired the same way.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.pref_export_button,
            "field 'mCategoryExportButton' and method 'onClick'");
        appPrefsFragment.mCategoryExportButton = Utils.findRequiredViewAsType(findRequiredView3,
            R.id.pref_export_button, "field 'mCategoryExportButton'", TextView.class);
        this.exportButtonView = findRequiredView3;
        this.exportButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                appPrefsFragment.onClick(view);
            }
        });
        // Record category, wired the same way.
        View findRequiredView4 = Utils.findRequiredView(view, R.id.pref_record_button,
            "field 'mCategoryRecordButton' and method 'onClick'");
        appPrefsFragment.mCategoryRecordButton = Utils.findRequiredViewAsType(findRequiredView4,
            R.id.pref_record_button, "field 'mCategoryRecordButton'", TextView.class);
        this.recordButtonView = findRequiredView4;
        this.recordButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                appPrefsFragment.onClick(view);
            }
        });
        // Accounts category, the last of the five.
        View findRequiredView5 = Utils.findRequiredView(view, R.id.pref_accounts_button,
            "field 'mCategoryAccountsButton' and method 'onClick'");
        appPrefsFragment.mCategoryAccountsButton = Utils.findRequiredViewAsType(findRequiredView5,
            R.id.pref_accounts_button, "field 'mCategoryAccountsButton'", TextView.class);
        this.accountsButtonView = findRequiredView5;
        this.accountsButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                appPrefsFragment.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied locally so it can be nulled first and still be used to clear its
        // fields.
        final AppPrefsFragment appPrefsFragment = this.target;
        if (appPrefsFragment != null) {
            this.target = null;
            // Fragment fields are cleared first, and the binding's own view references keep the
            // listeners reachable for the steps after.
            appPrefsFragment.mCategoryGeneralButton = null;
            appPrefsFragment.mCategoryEditingButton = null;
            appPrefsFragment.mCategoryExportButton = null;
            appPrefsFragment.mCategoryRecordButton = null;
            appPrefsFragment.mCategoryAccountsButton = null;
            // Detaching each listener drops the anonymous handler and, with it, the handler's
            // reference to the fragment.
            this.generalButtonView.setOnClickListener(null);
            this.generalButtonView = null;
            this.editingButtonView.setOnClickListener(null);
            this.editingButtonView = null;
            this.exportButtonView.setOnClickListener(null);
            this.exportButtonView = null;
            this.recordButtonView.setOnClickListener(null);
            this.recordButtonView = null;
            this.accountsButtonView.setOnClickListener(null);
            this.accountsButtonView = null;
            return;
        }
        // Reached only when target is already null, that is, on a second call to unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
