/*
 * Wires three required views of a SignInOtherOptionsFragment to click handlers: back, the
 * Skoletube or Studietube container and the BorneTube container. This binding sets no fragment
 * fields beyond the corner graphics set by the base constructor, so unbind just detaches the three
 * listeners before calling super.unbind.
 */
package com.evnenor.loginflow.fragments;

import android.view.View;

import com.evnenor.evnenor.R;

import binding.DebouncingClickListener;
import butterknife.internal.Utils;

public final class SignInOtherOptionsFragment_ViewBinding extends SignInAndUpBaseFragment_ViewBinding {
  public SignInOtherOptionsFragment target;

  public View backView;

  public View skoletubeStudietubeLoginView;

  public View borneTubeLoginView;

  public SignInOtherOptionsFragment_ViewBinding(final SignInOtherOptionsFragment target,
      View source) {
    // In Java, super must run first, so the corner graphics are bound before the click views here.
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
    view = Utils.findRequiredView(source, R.id.login_with_skoletube_or_studietube_container, "method 'onSkoletubeStudieTubeLogin'");
    skoletubeStudietubeLoginView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkoletubeStudieTubeLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_with_bornetube_container, "method 'onBorneTubeLogin'");
    borneTubeLoginView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onBorneTubeLogin();
      }
    });
  }

  @Override
  public void unbind() {
    SignInOtherOptionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are detached before super.unbind, so none of them can call onBack or the login
    // methods once unbind has run.
    backView.setOnClickListener(null);
    backView = null;
    skoletubeStudietubeLoginView.setOnClickListener(null);
    skoletubeStudietubeLoginView = null;
    borneTubeLoginView.setOnClickListener(null);
    borneTubeLoginView = null;

    super.unbind();
  }
}
