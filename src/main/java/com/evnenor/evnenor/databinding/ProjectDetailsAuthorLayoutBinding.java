/*
 * Binds an existing view tree whose root is a LinearLayout holding a MaterialTextView, an
 * AppCompatImageView and a TextView. The class has no inflate method, so callers obtain the layout
 * themselves and pass its root to bind, which resolves the three children by ID and then builds
 * the binding.
 */
package com.evnenor.evnenor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.google.android.material.textview.MaterialTextView;

import unnamed.NullPointerStringThrower;

public final class ProjectDetailsAuthorLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView labelText;

  @NonNull
  public final AppCompatImageView authorImage;

  @NonNull
  public final TextView authorText;

  public ProjectDetailsAuthorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView labelText, @NonNull AppCompatImageView authorImage,
      @NonNull TextView authorText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.authorImage = authorImage;
    this.authorText = authorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Children are resolved in the order t1, yg, Ag. The block is left at the first null and id then
   * holds that ID for the message; for example, a missing image reports R.id.yg, and Ag is never
   * searched for.
   */
  @NonNull
  public static ProjectDetailsAuthorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.t1;
      MaterialTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.yg;
      AppCompatImageView authorImage = ViewBindings.findChildViewById(rootView, id);
      if (authorImage == null) {
        break missingId;
      }

      id = R.id.Ag;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      return new ProjectDetailsAuthorLayoutBinding((LinearLayout) rootView, labelText,
          authorImage, authorText);
    }
    // The message carries the resource name of id rather than its integer value.
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }
}
