/*
 * Binds a SignUpFragment. The username view is a TextView field and a click source for onLogin,
 * the password and valid-password hint are optional TextViews, the delete button is a plain View
 * field, and back and create account only forward clicks. Four clickable views are kept here for
 * listener removal. unbind nulls five fragment fields, detaches four listeners and finishes with
 * super.unbind.
 */
package com.evnenor.loginflow.fragments;

import android.view.View;
import android.widget.TextView;

import com.evnenor.evnenor.R;

import binding.DebouncingClickListener;
import butterknife.internal.Utils;

public final class SignUpFragment_ViewBinding extends SignInAndUpBaseFragment_ViewBinding {
  public SignUpFragment target;

  public View emailOrLoginView;

  public View deleteButtonView;

  public View backView;

  public View createAccountView;

  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_dialog_username, "method 'onLogin'");
    target.emailOrLogin = Utils.castView(view, R.id.login_dialog_username, "field 'emailOrLogin'", TextView.class);
    emailOrLoginView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogin();
      }
    });
    // Unlike SignInFragment_ViewBinding, this only requires the password to be a TextView, so an
    // EditText passes and a missing view leaves null.
    target.password = Utils.castView(source.findViewById(R.id.login_dialog_password), R.id.login_dialog_password, "field 'password'", TextView.class);
    target.provideValidPassword = Utils.castView(source.findViewById(R.id.provide_valid_password), R.id.provide_valid_password, "field 'provideValidPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.password_delete_btn, "method 'onDeleteButton'");
    // There is no cast here, so any view type is accepted for deleteButton.
    target.deleteButton = view;
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteButton();
      }
    });
    // progress is assigned as a raw View from findViewById and may be null.
    target.progress = source.findViewById(R.id.progress);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_account, "method 'onCreateAccount'");
    createAccountView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreateAccount();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is nulled, so the fragment fields can still be cleared.
    SignUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailOrLogin = null;
    target.password = null;
    target.provideValidPassword = null;
    target.deleteButton = null;
    target.progress = null;

    emailOrLoginView.setOnClickListener(null);
    emailOrLoginView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
    createAccountView.setOnClickListener(null);
    createAccountView = null;

    super.unbind();
  }
}
