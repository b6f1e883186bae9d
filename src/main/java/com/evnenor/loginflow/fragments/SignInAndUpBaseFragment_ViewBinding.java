/*
 * Binds four optional corner graphics into a SignInAndUpBaseFragment. The sign-in and sign-up
 * fragment bindings below extend this class: they call this constructor first and end their own
 * unbind with super.unbind.
 */
package com.evnenor.loginflow.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

public class SignInAndUpBaseFragment_ViewBinding implements Unbinder {
  public SignInAndUpBaseFragment target;

  public SignInAndUpBaseFragment_ViewBinding(SignInAndUpBaseFragment target, View source) {
    this.target = target;

    // findViewById returns null for an id the layout lacks, so any corner graphic may be null.
    target.cornerGraphic1 = source.findViewById(R.id.corner_graphic_1);
    target.cornerGraphic2 = source.findViewById(R.id.corner_graphic_2);
    target.cornerGraphic3 = source.findViewById(R.id.corner_graphic_3);
    target.cornerGraphic4 = source.findViewById(R.id.corner_graphic_4);
  }

  @Override
  public void unbind() {
    SignInAndUpBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cornerGraphic1 = null;
    target.cornerGraphic2 = null;
    target.cornerGraphic3 = null;
    target.cornerGraphic4 = null;
  }
}
