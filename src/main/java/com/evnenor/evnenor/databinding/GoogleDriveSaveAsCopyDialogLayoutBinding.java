/*
 * Binds a dialog view of two TextView, two Button and an AppCompatImageView under a
 * ConstraintLayout root. inflate builds the tree from R.layout.e1 without attaching it, attaches
 * it if asked, and passes it to bind. bind finds the five children by id and builds the binding
 * only when all are present.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class GoogleDriveSaveAsCopyDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button secondButton;

  public GoogleDriveSaveAsCopyDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull Button firstButton,
      @NonNull AppCompatImageView icon, @NonNull TextView message,
      @NonNull Button secondButton) {
    this.rootView = rootView;
    this.title = title;
    this.firstButton = firstButton;
    this.icon = icon;
    this.message = message;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the same binding whether or not attachToParent is set; the only difference is whether
   * the root has been added to parent.
   */
  @NonNull
  public static GoogleDriveSaveAsCopyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleDriveSaveAsCopyDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run title, firstButton, icon, message, secondButton, and id is updated before
      // each, so breaking out leaves the failing one. For example, with the icon missing the error
      // names R.id.n8 and the last two are never searched.
      id = R.id.r2;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.l3;
      Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.n8;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.Na;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.Nh;
      Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found. A root that is not a
      // ConstraintLayout therefore throws ClassCastException rather than reaching the missing-id
      // path.
      return new GoogleDriveSaveAsCopyDialogLayoutBinding((ConstraintLayout) rootView, title,
          firstButton, icon, message, secondButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
