/*
 * Binds a layout rooted at a ConstraintLayout, exposing two buttons and a text view found by id,
 * and exposing the root a second time under the name layout. inflate creates the tree from
 * R.layout.u1 and hands it to bind. bind checks the three children in order and builds the binding
 * only when all of them exist.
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

public final class LeaveCollaborationDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ConstraintLayout layout;

  public LeaveCollaborationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull Button button2,
      @NonNull TextView textView, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.button = button;
    this.button2 = button2;
    this.textView = textView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout's own root. Adding it to
   * parent afterwards needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static LeaveCollaborationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.u1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveCollaborationDialogBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id set.
    int id;
    missingId: {
      id = R.id.l3;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.Wd;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.vf;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // No lookup happens here: layout is the same object as rootView, so layout and getRoot()
      // refer to one view. A root of any other class fails this cast with ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new LeaveCollaborationDialogBinding((ConstraintLayout) rootView, button,
          button2, textView, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
