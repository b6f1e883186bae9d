/*
 * Binds a SignInFragment. The username view is both a TextView field and a click source for
 * onLogin, the password field is a NoImageEditText, and the delete button is cast to
 * TintableImageView. Continue, back and forgot are required click sources, and continue is also
 * stored on the fragment. Each clickable view is recorded here so unbind can detach its listener
 * after the fragment fields are nulled; super.unbind then clears the shared corner graphics.
 */
package com.evnenor.loginflow.fragments;

import android.view.View;
import android.widget.TextView;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.NoImageEditText;
import com.evnenor.gui.views.TintableImageView;

import binding.DebouncingClickListener;
import butterknife.internal.Utils;

public final class SignInFragment_ViewBinding extends SignInAndUpBaseFragment_ViewBinding {
  public SignInFragment target;

  public View emailOrLoginView;

  public View deleteButtonView;

  public View continueButtonView;

  public View backView;

  public View forgotButtonView;

  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view found here serves two roles. castView reuses it rather than looking the id up
    // again, so the field and the listener point at one object.
    view = Utils.findRequiredView(source, R.id.login_dialog_username, "method 'onLogin'");
    target.emailOrLogin = Utils.castView(view, R.id.login_dialog_username, "field 'emailOrLogin'", TextView.class);
    emailOrLoginView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogin();
      }
    });
    // The password view is optional: a missing id leaves it null, but a view of another type
    // throws.
    target.password = Utils.castView(source.findViewById(R.id.login_dialog_password), R.id.login_dialog_password, "field 'password'", NoImageEditText.class);
    view = Utils.findRequiredView(source, R.id.pass_delete_btn, "method 'onDeleteButton'");
    // The delete button must be a TintableImageView, otherwise castView throws.
    // SignUpFragment_ViewBinding binds its delete button as a plain View.
    target.deleteButton = Utils.castView(view, R.id.pass_delete_btn, "field 'deleteButton'", TintableImageView.class);
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteButton();
      }
    });
    target.provideValidPasswordText = Utils.castView(source.findViewById(R.id.provide_valid_password_text), R.id.provide_valid_password_text, "field 'provideValidPasswordText'", TextView.class);
    target.progress = source.findViewById(R.id.progress);
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'onContinue'");
    target.continueButton = view;
    continueButtonView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinue();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_btn, "method 'onForgotButton'");
    forgotButtonView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotButton();
      }
    });
  }

  @Override
  public void unbind() {
    SignInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailOrLogin = null;
    target.password = null;
    target.deleteButton = null;
    target.provideValidPasswordText = null;
    target.progress = null;
    target.continueButton = null;

    // emailOrLoginView still points at the username view after emailOrLogin is nulled, which is
    // why it is kept separately.
    emailOrLoginView.setOnClickListener(null);
    emailOrLoginView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
    forgotButtonView.setOnClickListener(null);
    forgotButtonView = null;

    super.unbind();
  }
}
