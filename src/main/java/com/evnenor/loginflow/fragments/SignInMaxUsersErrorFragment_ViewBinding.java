/*
 * Binds an explanation text and three required buttons of a SignInMaxUsersErrorFragment: got it,
 * learn more and don't show again call onOK, onLearn and onDoNotShow. None of the buttons is
 * stored on the fragment. unbind only nulls the explanation and detaches the three listeners, then
 * clears the shared corner graphics through super.unbind.
 */
package com.evnenor.loginflow.fragments;

import android.view.View;
import android.widget.TextView;

import com.evnenor.evnenor.R;

import binding.DebouncingClickListener;
import butterknife.internal.Utils;

public final class SignInMaxUsersErrorFragment_ViewBinding extends SignInAndUpBaseFragment_ViewBinding {
  public SignInMaxUsersErrorFragment target;

  public View gotItView;

  public View learnMoreView;

  public View dontShowAgainView;

  public SignInMaxUsersErrorFragment_ViewBinding(final SignInMaxUsersErrorFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Optional: a missing explanation view leaves the field null, while a view that is not a
    // TextView throws.
    target.maxDevicesExplanation = Utils.castView(source.findViewById(R.id.explanation), R.id.explanation, "field 'maxDevicesExplanation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.got_it, "method 'onOK'");
    gotItView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onOK();
      }
    });
    view = Utils.findRequiredView(source, R.id.learn_more, "method 'onLearn'");
    learnMoreView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onLearn();
      }
    });
    view = Utils.findRequiredView(source, R.id.dont_show_again, "method 'onDoNotShow'");
    dontShowAgainView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoNotShow();
      }
    });
  }

  @Override
  public void unbind() {
    SignInMaxUsersErrorFragment target = this.target;
    // Checks this class's own target; the base class repeats the check on its own reference in
    // super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maxDevicesExplanation = null;

    gotItView.setOnClickListener(null);
    gotItView = null;
    learnMoreView.setOnClickListener(null);
    learnMoreView = null;
    dontShowAgainView.setOnClickListener(null);
    dontShowAgainView = null;

    super.unbind();
  }
}
