/*
 * Forwards clicks on the required lets_start view of a SignUpSuccessFragment to onLetsStart. On
 * unbind it detaches that listener before the base class clears the corner graphics.
 */
package com.evnenor.loginflow.fragments;

import android.view.View;

import com.evnenor.evnenor.R;

import binding.DebouncingClickListener;
import butterknife.internal.Utils;

public final class SignUpSuccessFragment_ViewBinding extends SignInAndUpBaseFragment_ViewBinding {
  public SignUpSuccessFragment target;

  public View letsStartView;

  public SignUpSuccessFragment_ViewBinding(final SignUpSuccessFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If the layout lacks lets_start, findRequiredView throws here, after the base part is already
    // bound.
    view = Utils.findRequiredView(source, R.id.lets_start, "method 'onLetsStart'");
    letsStartView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onLetsStart();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    letsStartView.setOnClickListener(null);
    letsStartView = null;

    super.unbind();
  }
}
