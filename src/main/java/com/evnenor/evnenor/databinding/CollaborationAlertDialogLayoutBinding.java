/*
 * Binds an alert dialog layout rooted in a FrameLayout and holds its seven required children plus
 * the root a second time. inflate builds the tree from R.layout.E and calls bind. bind looks up
 * the ids in a fixed order and reports the first missing one by resource name.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import unnamed.NullPointerStringThrower;

public final class CollaborationAlertDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout alertLayout;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final View view;

  @NonNull
  public final CircularProgressIndicator spinner;

  @NonNull
  public final TextView titleView;

  /**
   * Takes the root twice, as rootView and as frameLayout; nothing here checks the references.
   */
  public CollaborationAlertDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull Button actionButton, @NonNull ConstraintLayout alertLayout,
      @NonNull CircularProgressIndicator progressBar, @NonNull FrameLayout frameLayout,
      @NonNull TextView messageText, @NonNull View view,
      @NonNull CircularProgressIndicator spinner, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.alertLayout = alertLayout;
    this.progressBar = progressBar;
    this.frameLayout = frameLayout;
    this.messageText = messageText;
    this.view = view;
    this.spinner = spinner;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollaborationAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root instead of parent, which is what bind
    // needs; parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.E, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks seven required children in order and reports the first one that is missing.
   */
  @NonNull
  public static CollaborationAlertDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every required lookup sets id before searching, so a break leaves id naming the missing
    // view. For example, if R.id.R, R.id.S and R.id.T are found and R.id.U is absent, id ends up
    // as R.id.U.
    missingId: {
      id = R.id.R;
      Button actionButton = ViewBindings.findChildViewById(rootView, R.id.R);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.S;
      ConstraintLayout alertLayout = ViewBindings.findChildViewById(rootView, R.id.S);
      if (alertLayout == null) {
        break missingId;
      }

      id = R.id.T;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, R.id.T);
      if (progressBar == null) {
        break missingId;
      }

      // The root view itself is also exposed as a field.
      FrameLayout frameLayout = (FrameLayout) rootView;

      // The root was cast just above, so a root that is not a FrameLayout throws
      // ClassCastException after only three lookups, before this id and the remaining three are
      // checked.
      id = R.id.U;
      TextView messageText = ViewBindings.findChildViewById(rootView, R.id.U);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.V;
      View view = ViewBindings.findChildViewById(rootView, R.id.V);
      if (view == null) {
        break missingId;
      }

      // R.id.Ob is a second CircularProgressIndicator besides R.id.T, and both are required.
      id = R.id.Ob;
      CircularProgressIndicator spinner =
          ViewBindings.findChildViewById(rootView, R.id.Ob);
      if (spinner == null) {
        break missingId;
      }

      // This is the last check; its failure is reported only if all six earlier views were found.
      id = R.id.alert_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, R.id.alert_title);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast again and passed next to frameLayout, so both fields end up pointing to
      // the same view.
      return new CollaborationAlertDialogLayoutBinding((FrameLayout) rootView, actionButton,
          alertLayout, progressBar, frameLayout, messageText, view,
          spinner, titleView);
    }
    // Turns the id the block stopped on into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer(
        "Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns; it is needed so the method compiles.
    return null;
  }
}
