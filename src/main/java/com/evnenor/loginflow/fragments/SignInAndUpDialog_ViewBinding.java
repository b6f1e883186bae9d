/*
 * Binds the optional fake_edit_text view of a SignInAndUpDialog to its fakeEditText field, and
 * clears that field in unbind.
 */
package com.evnenor.loginflow.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

import butterknife.internal.Utils;

public final class SignInAndUpDialog_ViewBinding implements Unbinder {
  public SignInAndUpDialog target;

  public SignInAndUpDialog_ViewBinding(SignInAndUpDialog target, View source) {
    this.target = target;

    // A missing view leaves the field null, but a view that is not an EditText makes castView
    // throw.
    target.fakeEditText = Utils.castView(source.findViewById(R.id.fake_edit_text), R.id.fake_edit_text, "field 'fakeEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    SignInAndUpDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeEditText = null;
  }
}
