/*
 * Binds a SignInAndUpMainFragment. Progress, separator and server label are optional fields, while
 * five required views get click listeners that forward to the fragment. Three of those clickable
 * views are also stored in fragment fields; cancel and email-or-username login exist only as
 * listener sources. unbind reverses the constructor: fragment fields first, then listeners, then
 * the shared corner graphics in super.unbind.
 */
package com.evnenor.loginflow.fragments;

import android.view.View;
import android.widget.TextView;

import com.evnenor.evnenor.R;

import binding.DebouncingClickListener;
import butterknife.internal.Utils;

public final class SignInAndUpMainFragment_ViewBinding extends SignInAndUpBaseFragment_ViewBinding {
  public SignInAndUpMainFragment target;

  public View otherRegistrationOptionsView;

  public View restorePurchaseView;

  public View loginWithGoogleView;

  public View cancelView;

  public View emailOrUsernameLoginView;

  public SignInAndUpMainFragment_ViewBinding(final SignInAndUpMainFragment target, View source) {
    super(target, source);

    // Set after super so this subclass keeps its own typed reference; the base constructor has
    // already stored the same object as its own target.
    this.target = target;

    View view;
    target.progress = source.findViewById(R.id.progress);
    // Each required view makes findRequiredView throw if the layout lacks it, and the error names
    // the method it was meant to call.
    view = Utils.findRequiredView(source, R.id.other_sign_in_options, "method 'onOtherSignInOptions'");
    target.otherRegistrationOptions = view;
    otherRegistrationOptionsView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onOtherSignInOptions();
      }
    });
    view = Utils.findRequiredView(source, R.id.restore_purchase, "method 'onRestorePurchase'");
    target.restorePurchase = view;
    restorePurchaseView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onRestorePurchase();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_with_google, "method 'onLoginWithGoogle'");
    target.loginWithGoogle = view;
    loginWithGoogleView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginWithGoogle();
      }
    });
    target.orSeparator = source.findViewById(R.id.or_separator);
    // Unlike the other optional lookups, this one is cast, so a current_server view that is not a
    // TextView throws.
    target.server = Utils.castView(source.findViewById(R.id.current_server), R.id.current_server, "field 'server'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.email_or_username_login, "method 'onEmailOrUserNameLogin'");
    emailOrUsernameLoginView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmailOrUserNameLogin();
      }
    });
  }

  @Override
  public void unbind() {
    SignInAndUpMainFragment target = this.target;
    // A second call finds target null and throws IllegalStateException with the message above,
    // before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.otherRegistrationOptions = null;
    target.restorePurchase = null;
    target.loginWithGoogle = null;
    target.orSeparator = null;
    target.server = null;

    // These listener fields belong to this binding and are separate from the fragment fields
    // cleared above, so both sets must be released.
    otherRegistrationOptionsView.setOnClickListener(null);
    otherRegistrationOptionsView = null;
    restorePurchaseView.setOnClickListener(null);
    restorePurchaseView = null;
    loginWithGoogleView.setOnClickListener(null);
    loginWithGoogleView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    emailOrUsernameLoginView.setOnClickListener(null);
    emailOrUsernameLoginView = null;

    super.unbind();
  }
}
