/*
 * Wraps the workspace dialog layout: a LinearLayout root and fourteen child views, six row
 * layouts, five buttons, an edit icon and two plain views. inflate builds the tree and hands it to
 * bind, which looks up each id in a fixed order. It builds the binding only when none is missing;
 * otherwise it turns the first absent id into a resource name and passes a message to
 * NullPointerStringThrower. The constructor is private, so every instance comes from bind.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableImageView;
import unnamed.NullPointerStringThrower;

/**
 * Binds workspace_dialog_layout.xml: its root and the views its callers use, each found by id.
 */
public final class WorkspaceDialogLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * One of six LinearLayout parameters, so a swapped row layout in the constructor call compiles
   * without complaint.
   */
  @NonNull
  public final LinearLayout standardWorkspaceLayout;

  @NonNull
  public final LinearLayout simpleWorkspaceLayout;

  @NonNull
  public final LinearLayout presenterWorkspaceLayout;

  @NonNull
  public final LinearLayout customWorkspaceLayout;

  @NonNull
  public final LinearLayout splitWorkspaceLayout;

  @NonNull
  public final TintableImageView customWorkspaceEdit;

  /**
   * Typed as plain View, so any view type with the custom_split_separator id satisfies the lookup.
   */
  @NonNull
  public final View customSplitSeparator;

  /**
   * Checked after the edit icon and separator but before every button, so if it and a button are
   * both missing, this one is reported.
   */
  @NonNull
  public final LinearLayout restrictedCustomWorkspaceLayout;

  /**
   * The five buttons share the Button type and are looked up back to back in bind, in the same
   * order as here.
   */
  @NonNull
  public final Button normalWorkspaceButton;

  @NonNull
  public final Button presentationWorkspaceButton;

  @NonNull
  public final Button simpleWorkspaceButton;

  @NonNull
  public final Button customWorkspaceButton;

  @NonNull
  public final Button splitScreenDrawButton;

  /**
   * Typed View and looked up last, so it is reported missing only when the thirteen earlier
   * lookups all succeeded.
   */
  @NonNull
  public final View customWorkspacePlaceholder;

  /**
   * Positional: the return in bind must list the fifteen views in exactly this order.
   */
  private WorkspaceDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout standardWorkspaceLayout, @NonNull LinearLayout simpleWorkspaceLayout, @NonNull LinearLayout presenterWorkspaceLayout, @NonNull LinearLayout customWorkspaceLayout, @NonNull LinearLayout splitWorkspaceLayout, @NonNull TintableImageView customWorkspaceEdit, @NonNull View customSplitSeparator, @NonNull LinearLayout restrictedCustomWorkspaceLayout, @NonNull Button normalWorkspaceButton, @NonNull Button presentationWorkspaceButton, @NonNull Button simpleWorkspaceButton, @NonNull Button customWorkspaceButton, @NonNull Button splitScreenDrawButton, @NonNull View customWorkspacePlaceholder) {
    this.rootView = rootView;
    this.standardWorkspaceLayout = standardWorkspaceLayout;
    this.simpleWorkspaceLayout = simpleWorkspaceLayout;
    this.presenterWorkspaceLayout = presenterWorkspaceLayout;
    this.customWorkspaceLayout = customWorkspaceLayout;
    this.splitWorkspaceLayout = splitWorkspaceLayout;
    this.customWorkspaceEdit = customWorkspaceEdit;
    this.customSplitSeparator = customSplitSeparator;
    this.restrictedCustomWorkspaceLayout = restrictedCustomWorkspaceLayout;
    this.normalWorkspaceButton = normalWorkspaceButton;
    this.presentationWorkspaceButton = presentationWorkspaceButton;
    this.simpleWorkspaceButton = simpleWorkspaceButton;
    this.customWorkspaceButton = customWorkspaceButton;
    this.splitScreenDrawButton = splitScreenDrawButton;
    this.customWorkspacePlaceholder = customWorkspacePlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkspaceDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkspaceDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach; the parent, if any, only supplies layout params,
    // and attaching happens below so bind always receives the layout root.
    View root = inflater.inflate(R.layout.workspace_dialog_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkspaceDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      // The check order decides the error: with both simple_workspace_layout and
      // normal_workspace_button missing, the message names simple_workspace_layout.
      id = R.id.standard_workspace_layout;
      LinearLayout standardWorkspaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (standardWorkspaceLayout == null) {
        break missingId;
      }
      id = R.id.simple_workspace_layout;
      LinearLayout simpleWorkspaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (simpleWorkspaceLayout == null) {
        break missingId;
      }
      id = R.id.presenter_workspace_layout;
      LinearLayout presenterWorkspaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (presenterWorkspaceLayout == null) {
        break missingId;
      }
      id = R.id.custom_workspace_layout;
      LinearLayout customWorkspaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (customWorkspaceLayout == null) {
        break missingId;
      }
      id = R.id.split_workspace_layout;
      LinearLayout splitWorkspaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (splitWorkspaceLayout == null) {
        break missingId;
      }
      id = R.id.custom_workspace_edit;
      TintableImageView customWorkspaceEdit = ViewBindings.findChildViewById(rootView, id);
      if (customWorkspaceEdit == null) {
        break missingId;
      }
      id = R.id.custom_split_separator;
      View customSplitSeparator = ViewBindings.findChildViewById(rootView, id);
      if (customSplitSeparator == null) {
        break missingId;
      }
      id = R.id.restricted_custom_workspace_layout;
      LinearLayout restrictedCustomWorkspaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (restrictedCustomWorkspaceLayout == null) {
        break missingId;
      }
      id = R.id.normal_workspace_button;
      // Button lookups start here; a view under one of these ids that is not a Button fails with
      // ClassCastException on assignment.
      Button normalWorkspaceButton = ViewBindings.findChildViewById(rootView, id);
      if (normalWorkspaceButton == null) {
        break missingId;
      }
      id = R.id.presentation_workspace_button;
      Button presentationWorkspaceButton = ViewBindings.findChildViewById(rootView, id);
      if (presentationWorkspaceButton == null) {
        break missingId;
      }
      id = R.id.simple_workspace_button;
      Button simpleWorkspaceButton = ViewBindings.findChildViewById(rootView, id);
      if (simpleWorkspaceButton == null) {
        break missingId;
      }
      id = R.id.custom_workspace_button;
      Button customWorkspaceButton = ViewBindings.findChildViewById(rootView, id);
      if (customWorkspaceButton == null) {
        break missingId;
      }
      id = R.id.split_screen_draw_button;
      Button splitScreenDrawButton = ViewBindings.findChildViewById(rootView, id);
      if (splitScreenDrawButton == null) {
        break missingId;
      }
      id = R.id.custom_workspace_placeholder;
      View customWorkspacePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (customWorkspacePlaceholder == null) {
        break missingId;
      }
      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new WorkspaceDialogLayoutBinding((LinearLayout) rootView, standardWorkspaceLayout, simpleWorkspaceLayout, presenterWorkspaceLayout, customWorkspaceLayout, splitWorkspaceLayout, customWorkspaceEdit, customSplitSeparator, restrictedCustomWorkspaceLayout, normalWorkspaceButton, presentationWorkspaceButton, simpleWorkspaceButton, customWorkspaceButton, splitScreenDrawButton, customWorkspacePlaceholder);
    }
    // getResourceName returns package:type/entry, so the message reads like
    // id/custom_workspace_edit instead of an integer id.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
