/*
 * Connects the done view of an LmsSuccessDialog to its onDone method, and undoes that link in
 * unbind.
 */
package com.evnenor.lms.views;

import android.view.View;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

import binding.DebouncingClickListener;
import butterknife.internal.Utils;

public final class LmsSuccessDialog_ViewBinding implements Unbinder {
  public LmsSuccessDialog target;

  public View doneView;

  public LmsSuccessDialog_ViewBinding(final LmsSuccessDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout has no done view, so the dialog fails when it is
    // bound instead of on a later click.
    view = Utils.findRequiredView(source, R.id.done, "method 'onDone'");
    doneView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onDone();
      }
    });
  }

  @Override
  public void unbind() {
    // Because target is nulled first, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    doneView.setOnClickListener(null);
    doneView = null;
  }
}
