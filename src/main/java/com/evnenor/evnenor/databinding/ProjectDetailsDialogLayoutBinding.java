/*
 * Binds the R.layout.z2 dialog, whose root is a MaterialCardView wrapping one required FrameLayout
 * child; inflate builds the tree and bind finds the child and casts the root.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.google.android.material.card.MaterialCardView;

import unnamed.NullPointerStringThrower;

public final class ProjectDetailsDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final FrameLayout contentContainer;

  public ProjectDetailsDialogLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull FrameLayout contentContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Here the root must be a MaterialCardView. The cast runs only after R.id.xl is found, so a
   * missing FrameLayout is reported first, and a root of the wrong type then fails with a
   * ClassCastException.
   */
  @NonNull
  public static ProjectDetailsDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.xl;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      return new ProjectDetailsDialogLayoutBinding((MaterialCardView) rootView, contentContainer);
    }
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }

  /**
   * bind receives the inflated card, not parent, because attaching to parent is done afterwards by
   * addView.
   */
  @NonNull
  public static ProjectDetailsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.z2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
