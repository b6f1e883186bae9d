/*
 * Binds the R.layout.E2 dialog, a LinearLayout root with one required LinearProgressIndicator, so
 * callers reach the indicator through a field; inflate creates the tree and bind resolves the
 * child.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;

import unnamed.NullPointerStringThrower;

public final class ProjectMigrationDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  public ProjectMigrationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With only R.id.yf to find, a failure message always names that ID; the root is cast to
   * LinearLayout only after the indicator is found.
   */
  @NonNull
  public static ProjectMigrationDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.yf;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      return new ProjectMigrationDialogBinding((LinearLayout) rootView, progressIndicator);
    }
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }

  /**
   * Inflating with parent but without attaching gives the root the parent's layout parameters
   * while returning the root itself for bind; addView then attaches it only when asked.
   */
  @NonNull
  public static ProjectMigrationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.E2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
