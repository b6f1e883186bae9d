/*
 * Wraps the children of a ScrollView-rooted layout in final fields so dialog code reaches them by
 * name. inflate builds the tree from R.layout.B0 and passes it to bind. bind looks up the required
 * ids in declaration order and either constructs the binding or reports the first id it could not
 * find. No child is optional, and nothing is bound from an included layout.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.google.android.material.imageview.ShapeableImageView;

import unnamed.NullPointerStringThrower;

public final class ExternalMediaWarningDialogLayoutBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ScrollView; getRoot hands it back.
   */
  public final ScrollView rootView;

  public final TextView bodyText;

  public final Button primaryButton;

  public final AppCompatImageView iconImage;

  /**
   * Typed only as View, so a view of any class with id R.id.y5 satisfies the lookup.
   */
  public final View line;

  public final ShapeableImageView preview;

  public final TextView textview;

  public final Button secondaryButton;

  public final TextView txtDialogTitle;

  public ExternalMediaWarningDialogLayoutBinding(ScrollView rootView,
      TextView bodyText, Button primaryButton,
      AppCompatImageView iconImage, View line,
      ShapeableImageView preview, TextView textview,
      Button secondaryButton, TextView txtDialogTitle) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.primaryButton = primaryButton;
    this.iconImage = iconImage;
    this.line = line;
    this.preview = preview;
    this.textview = textview;
    this.secondaryButton = secondaryButton;
    this.txtDialogTitle = txtDialogTitle;
  }

  @Override
  public ScrollView getRoot() {
    return this.rootView;
  }

  /**
   * Checks run in the order R.id.s2, n3, f4, y5, D6, M6, Oh, Ut, so a layout that lacks several of
   * them reports only the first.
   */
  public static ExternalMediaWarningDialogLayoutBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.s2;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.n3;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.f4;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.y5;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.D6;
      ShapeableImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.M6;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.Oh;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.Ut;
      TextView txtDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView, even when every child
      // was found.
      return new ExternalMediaWarningDialogLayoutBinding((ScrollView) rootView, bodyText,
          primaryButton, iconImage, line, preview, textview, secondaryButton, txtDialogTitle);
    }
    // id still holds the value from the failing check; for example, R.id.Oh when secondaryButton
    // alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally; callers would then receive null.
    return null;
  }

  public static ExternalMediaWarningDialogLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. When attachToParent is true it must be non-null,
    // and the view is added before bind checks its children.
    View root = inflater.inflate(R.layout.B0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
