/*
 * Binds layout R3, rooted in a ConstraintLayout, to a TextView and a Button. inflate builds the
 * tree and calls bind, which resolves Ot and then Ou and either constructs the binding or reports
 * the first missing ID.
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

public final class UpdatePlanContextDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button confirmButton;

  public UpdatePlanContextDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageText, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatePlanContextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.R3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatePlanContextDialogBinding bind(@NonNull View rootView) {
    int id;
    // If Ot is absent, the block exits with id still R.id.Ot, so Ou is not searched and the
    // message names Ot.
    missingId: {
      id = R.id.Ot;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.Ou;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root cast happens after both children resolve, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new UpdatePlanContextDialogBinding((ConstraintLayout) rootView, messageText,
          confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
