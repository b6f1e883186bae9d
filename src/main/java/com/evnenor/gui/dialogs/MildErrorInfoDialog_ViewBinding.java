/*
 * Connects the btn_ok button of a MildErrorInfoDialog to onOkClicked and removes that listener on
 * unbind.
 */
package com.evnenor.gui.dialogs;

import android.view.View;

import binding.DebouncingClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

public class MildErrorInfoDialog_ViewBinding implements Unbinder {
  public MildErrorInfoDialog target;

  public View okButtonView;

  public MildErrorInfoDialog_ViewBinding(final MildErrorInfoDialog target, View source) {
    this.target = target;

    View view;
    // The button has no dialog field; okButtonView is the only reference kept, and unbind needs it
    // to remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOkClicked'");
    okButtonView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOkClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
