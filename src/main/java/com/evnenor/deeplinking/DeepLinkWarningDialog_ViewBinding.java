/*
 * Connects the dialog's yes and no buttons to the target's positive and negative handlers through
 * debouncing click listeners, and undoes that wiring on unbind. The constructor looks up both
 * views, failing if either is missing, and keeps references to them so that unbind can detach
 * their listeners later.
 */
package com.evnenor.deeplinking;

import android.view.View;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

import binding.DebouncingClickListener;
import butterknife.internal.Utils;

public final class DeepLinkWarningDialog_ViewBinding implements Unbinder {
  public DeepLinkWarningDialog target;

  public View yesButton;

  public View noButton;

  public DeepLinkWarningDialog_ViewBinding(final DeepLinkWarningDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onPositiveButtonClicked'");
    yesButton = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onPositiveButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'onNegativeButtonClicked'");
    noButton = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onNegativeButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target field doubles as the bound flag, so a second unbind throws here before it can
    // reach the button fields it already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    yesButton.setOnClickListener(null);
    yesButton = null;
    noButton.setOnClickListener(null);
    noButton = null;
  }
}
