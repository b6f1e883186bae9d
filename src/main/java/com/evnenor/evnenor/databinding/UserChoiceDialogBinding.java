/*
 * Binds layout S3, rooted in a LinearLayout, to a TextView and a RecyclerView. inflate creates the
 * tree and defers to bind, which looks up C6 and then nn and fails on the first one it cannot
 * find.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class UserChoiceDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView choicesList;

  public UserChoiceDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull RecyclerView choicesList) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.choicesList = choicesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserChoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only shapes the layout params; addView runs only for attachToParent
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.S3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserChoiceDialogBinding bind(@NonNull View rootView) {
    int id;
    // id carries the ID under search. If C6 resolves and nn does not, id is R.id.nn when the block
    // is left, and that name goes into the message.
    missingId: {
      id = R.id.C6;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.nn;
      RecyclerView choicesList = ViewBindings.findChildViewById(rootView, id);
      if (choicesList == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after both lookups, so a root of another type throws
      // ClassCastException rather than the missing-ID message.
      return new UserChoiceDialogBinding((LinearLayout) rootView, titleText, choicesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
