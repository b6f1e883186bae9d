/*
 * Binds a dialog layout whose only required child is a MaterialButtonToggleGroup, exposing it
 * together with the LinearLayout root. inflate creates the views and calls bind. bind fetches
 * toggle_group and builds the binding. If that view is absent, it builds an error message from the
 * id's resource name instead.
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
import com.google.android.material.button.MaterialButtonToggleGroup;
import unnamed.NullPointerStringThrower;

/**
 * Binds background_pattern_size_dialog_layout.xml: its root and the views its callers use, each found by id.
 */
public final class BackgroundPatternSizeDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  /**
   * Private, so it is reachable only through bind after the toggle group has been found.
   */
  private BackgroundPatternSizeDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialButtonToggleGroup toggleGroup) {
    this.rootView = rootView;
    this.toggleGroup = toggleGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundPatternSizeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundPatternSizeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, reaches bind. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.background_pattern_size_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundPatternSizeDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.toggle_group;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }
      // Requires the root to be a LinearLayout; any other root class fails at this cast.
      return new BackgroundPatternSizeDialogLayoutBinding((LinearLayout) rootView, toggleGroup);
    }
    // toggle_group is the only id that can fail, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Null is returned only if throwNullPointer returns normally.
    return null;
  }
}
