/*
 * Forwards clicks on the required back and ok views of a SignUpErrorFragment to onBack and onOK,
 * on top of the corner graphics bound by the base class.
 */
package com.evnenor.loginflow.fragments;

import android.view.View;

import com.evnenor.evnenor.R;

import binding.DebouncingClickListener;
import butterknife.internal.Utils;

public final class SignUpErrorFragment_ViewBinding extends SignInAndUpBaseFragment_ViewBinding {
  public SignUpErrorFragment target;

  public View backView;

  public View okView;

  public SignUpErrorFragment_ViewBinding(final SignUpErrorFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    // Both views are required, so a layout missing either one throws in this constructor.
    view = Utils.findRequiredView(source, R.id.ok, "method 'onOK'");
    okView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onOK();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpErrorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each stored view has its listener cleared and then its reference dropped, so this binding
    // keeps no views after unbind.
    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;

    super.unbind();
  }
}
