/*
 * Binds the source list view into NewSourceFragment and gives the back button a debounced handler
 * that hands Boolean.TRUE to the view model's backRequested. The handler reads target.viewModel at
 * click time, so it works only after the fragment has created its view model. a() detaches the
 * listener and clears the references, and throws if called twice.
 */
package com.evnenor.core.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewSourceFragment_ViewBinding implements Unbinder {
  public NewSourceFragment target;

  public View backButtonView;

  public NewSourceFragment_ViewBinding(final NewSourceFragment target, View source) {
    this.target = target;

    View view;
    target.mSourceList = Utils.castView(Utils.findRequiredView(source, R.id.source_list, "field 'mSourceList'"), R.id.source_list, "field 'mSourceList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.open_source_back_button, "method 'onBack'");
    // Held only so that a() can remove its click listener.
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.viewModel.backRequested.k(Boolean.TRUE);
      }
    });
  }

  @Override
  public void a() {
    NewSourceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSourceList = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
