/*
 * Binds a dialog layout with a ConstraintLayout root, a message text view, a button and a title
 * text view. inflate creates the tree from R.layout.A1, and bind locates the three children by id:
 * message first, then button, then title. The constructor stores them as final fields only after
 * all three are found.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class LmsSuccessDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogMessageTextView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView dialogTitleTextView;

  public LmsSuccessDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogMessageTextView, @NonNull Button button,
      @NonNull TextView dialogTitleTextView) {
    this.rootView = rootView;
    this.dialogMessageTextView = dialogMessageTextView;
    this.button = button;
    this.dialogTitleTextView = dialogTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is false so the inflater returns the new root rather than parent. The explicit
   * addView runs only on request and needs parent to be non-null.
   */
  @NonNull
  public static LmsSuccessDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.A1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast of rootView to ConstraintLayout happens only after every lookup has succeeded.
   */
  @NonNull
  public static LmsSuccessDialogLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id set.
    int id;
    missingId: {
      id = R.id.o6;
      TextView dialogMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageTextView == null) {
        break missingId;
      }

      id = R.id.S6;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.vh;
      TextView dialogTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTextView == null) {
        break missingId;
      }

      return new LmsSuccessDialogLayoutBinding((ConstraintLayout) rootView, dialogMessageTextView,
          button, dialogTitleTextView);
    }
    // This is reached only through a break, with id naming the lookup that failed: a found o6 and
    // a null S6 produce the prefix plus the resource name of R.id.S6.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
