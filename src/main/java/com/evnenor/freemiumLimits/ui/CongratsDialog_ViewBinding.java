/*
 * Binds the ready-to-go view of a CongratsDialog so that a debounced click dismisses the dialog;
 * unbind removes that listener and may run only once.
 */
package com.evnenor.freemiumLimits.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenor.evnenor.R;

public final class CongratsDialog_ViewBinding implements Unbinder {
  public CongratsDialog target;

  public View viewReadyToGo;

  public CongratsDialog_ViewBinding(final CongratsDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.ready_to_go, "method 'onContinueClicked'");
    viewReadyToGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewReadyToGo.setOnClickListener(null);
    viewReadyToGo = null;
  }
}
