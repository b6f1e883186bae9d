/*
 * Binds the five category tab TextViews into AppPrefsFragment. Clicks on each of them go to its
 * onClick, which picks a page by view id. Each view is looked up once and then used both for the
 * fragment's field and for the click listener. A copy is kept here so unbind can detach the
 * listener later. The constructor must run before the fragment touches these fields, and unbind
 * undoes the work exactly once.
 */
package com.evnenor.core.fragments.AppPreferences;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenor.evnenor.R;

public class AppPrefsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call can be detected.
   */
  public AppPrefsFragment target;

  public View generalCategoryButtonView;

  public View editingCategoryButtonView;

  public View exportCategoryButtonView;

  public View recordCategoryButtonView;

  public View accountsCategoryButtonView;

  public AppPrefsFragment_ViewBinding(final AppPrefsFragment target, View source) {
    this.target = target;


    View view;
    // Throws if the layout lacks this id. The description names both the field and the handler so
    // that error says which binding failed.
    view = Utils.findRequiredView(source, R.id.pref_general_button, "field 'mCategoryGeneralButton' and method 'onClick'");
    // castView checks that the found view is a TextView before it is assigned to the field.
    target.mCategoryGeneralButton = Utils.castView(view, R.id.pref_general_button, "field 'mCategoryGeneralButton'", TextView.class);
    generalCategoryButtonView = view;
    // The debouncing listener drops repeat clicks that arrive before an earlier debounced click
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Each tab passes the clicked view on unchanged, so onClick can switch on its id.
        target.onClick(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.pref_editing_button, "field 'mCategoryEditingButton' and method 'onClick'");
    target.mCategoryEditingButton = Utils.castView(view, R.id.pref_editing_button, "field 'mCategoryEditingButton'", TextView.class);
    editingCategoryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.pref_export_button, "field 'mCategoryExportButton' and method 'onClick'");
    target.mCategoryExportButton = Utils.castView(view, R.id.pref_export_button, "field 'mCategoryExportButton'", TextView.class);
    exportCategoryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.pref_record_button, "field 'mCategoryRecordButton' and method 'onClick'");
    target.mCategoryRecordButton = Utils.castView(view, R.id.pref_record_button, "field 'mCategoryRecordButton'", TextView.class);
    recordCategoryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.pref_accounts_button, "field 'mCategoryAccountsButton' and method 'onClick'");
    target.mCategoryAccountsButton = Utils.castView(view, R.id.pref_accounts_button, "field 'mCategoryAccountsButton'", TextView.class);
    accountsCategoryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AppPrefsFragment target = this.target;
    // Throws when the bindings were already cleared, which rules out double cleanup.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // The fragment's tab fields go null here, so the fragment must not use them after unbind.
    target.mCategoryGeneralButton = null;
    target.mCategoryEditingButton = null;
    target.mCategoryExportButton = null;
    target.mCategoryRecordButton = null;
    target.mCategoryAccountsButton = null;

    // Listeners are detached before the references are dropped, because each listener holds the
    // fragment.
    generalCategoryButtonView.setOnClickListener(null);
    generalCategoryButtonView = null;
    editingCategoryButtonView.setOnClickListener(null);
    editingCategoryButtonView = null;
    exportCategoryButtonView.setOnClickListener(null);
    exportCategoryButtonView = null;
    recordCategoryButtonView.setOnClickListener(null);
    recordCategoryButtonView = null;
    accountsCategoryButtonView.setOnClickListener(null);
    accountsCategoryButtonView = null;
  }
}
