/*
 * Gives typed access to a share-options dialog whose root is a LinearLayout with three
 * LinearLayout children found by id. inflate builds the tree and optionally attaches it, then bind
 * looks up the three children in order. If one is missing, bind passes the first missing id's
 * resource name to NullPointerStringThrower; otherwise it builds the binding. rootView and
 * linearLayout4 both refer to the root view that bind received.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class ShareOptionsDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * This holds the same object as rootView, so changes made through either field affect the same
   * view.
   */
  @NonNull
  public final LinearLayout linearLayout4;

  public ShareOptionsDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4) {
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The view must be a LinearLayout, because it is cast twice below. Only the first three fields
   * come from id lookups, so only those ids can be reported as missing.
   */
  @NonNull
  public static ShareOptionsDialogLayoutBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.x2;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(view, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.r4;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.C8;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(view, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // The root layout is also exposed as its own field.
      LinearLayout linearLayout4 = (LinearLayout) view;

      return new ShareOptionsDialogLayoutBinding((LinearLayout) view, linearLayout1, linearLayout2,
          linearLayout3, linearLayout4);
    }
    // The message names the first missing id in lookup order. For example, if R.id.x2 is found but
    // R.id.r4 is not, R.id.C8 is never looked up.
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    return null;
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is added to directly after
   * inflation.
   */
  @NonNull
  public static ShareOptionsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
