/*
 * Binds a ConstraintLayout-rooted dialog layout with two TextViews and two Buttons. inflate builds
 * the tree from R.layout.g and delegates to bind. bind resolves the four children in a fixed order
 * (text, button, text, button) and builds the binding only when every lookup succeeds. Otherwise
 * it reports the resource name of the first missing id.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class AppUpdateRequiredDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button firstButton;

  public final TextView firstTextView;

  public final Button secondButton;

  public final TextView secondTextView;

  /**
   * Parameters arrive in lookup order, which differs from the field declaration order. Same-typed
   * arguments swapped by position still compile, so callers must match this order exactly.
   */
  public AppUpdateRequiredDialogBinding(final ConstraintLayout rootView,
      final TextView firstTextView, final Button firstButton, final TextView secondTextView,
      final Button secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.firstTextView = firstTextView;
    this.secondButton = secondButton;
    this.secondTextView = secondTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AppUpdateRequiredDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The view is never attached by the inflater itself; attaching happens only through addView
    // when attachToRoot is true.
    final View view = inflater.inflate(R.layout.g, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  public static AppUpdateRequiredDialogBinding bind(View rootView) {
    // Any missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      // Lookup order decides which id is reported when several views are absent: a layout missing
      // both text views names only R.id.o6.
      id = R.id.o6;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.l8;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.Ot;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.Nu;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's text/button interleaving, not the order in which the
      // fields are declared.
      return new AppUpdateRequiredDialogBinding((ConstraintLayout) rootView, firstTextView,
          firstButton, secondTextView, secondButton);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name so the message
    // points at the exact child that failed.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
