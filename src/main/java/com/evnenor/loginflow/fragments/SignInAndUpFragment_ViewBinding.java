/*
 * Binds a SignInAndUpFragment on top of the shared corner graphics. Two optional fields are looked
 * up, the delete button is both a field and a click source, and back and continue only forward
 * clicks. Each clickable view is also kept in a field of this binding, so unbind can remove its
 * listener even after the fragment's fields are cleared.
 */
package com.evnenor.loginflow.fragments;

import android.view.View;
import android.widget.TextView;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.NoImageEditText;

import binding.DebouncingClickListener;
import butterknife.internal.Utils;

public final class SignInAndUpFragment_ViewBinding extends SignInAndUpBaseFragment_ViewBinding {
  /**
   * Shadows the base class target with the subclass type. The base keeps its own reference, which
   * super.unbind clears.
   */
  public SignInAndUpFragment target;

  public View deleteButtonView;

  public View backView;

  public View continueButtonView;

  /**
   * target is final so the anonymous listeners can call it; they hold it until unbind detaches
   * them.
   */
  public SignInAndUpFragment_ViewBinding(final SignInAndUpFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.emailOrLogin = Utils.castView(source.findViewById(R.id.login_dialog_username), R.id.login_dialog_username, "field 'emailOrLogin'", NoImageEditText.class);
    target.provideValidEmailAddress = Utils.castView(source.findViewById(R.id.provide_valid_email_address_text), R.id.provide_valid_email_address_text, "field 'provideValidEmailAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_delete_btn, "method 'onDeleteButton'");
    target.deleteButton = view;
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteButton();
      }
    });
    target.progressbar = source.findViewById(R.id.progress_bar);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'onContinue'");
    continueButtonView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinue();
      }
    });
  }

  @Override
  public void unbind() {
    SignInAndUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailOrLogin = null;
    target.provideValidEmailAddress = null;
    target.deleteButton = null;
    target.progressbar = null;

    // Listeners are removed before super.unbind, so the base part is torn down last, the reverse
    // of the constructor order.
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;

    super.unbind();
  }
}
