/*
 * Binds a dialog layout whose ConstraintLayout root holds six required children: two Buttons, two
 * TextViews, a TintableImageView and a LinearProgressIndicator. inflate builds it from R.layout.d0
 * and passes it to bind, which may also wrap an existing view. bind looks up the six ids in a
 * fixed order and returns the binding once all are found. If an id is missing, it reports the
 * first one by resource name.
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
import com.evnenor.gui.views.TintableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import unnamed.NullPointerStringThrower;

/**
 * A view binding wrapper class which binds a layout XML file to its root view object in a type-safe manner.
 */
public final class DiscoverJoinGroupDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button b;

  @NonNull
  public final TextView c;

  @NonNull
  public final TintableImageView imageView;

  @NonNull
  public final TextView e;

  @NonNull
  public final Button f;

  @NonNull
  public final LinearProgressIndicator g;

  /**
   * Assigns each argument to the field of the same name, in bind's lookup order. Nothing is
   * validated.
   */
  public DiscoverJoinGroupDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button b,
      @NonNull TextView c, @NonNull TintableImageView imageView, @NonNull TextView e,
      @NonNull Button f, @NonNull LinearProgressIndicator g) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.imageView = imageView;
    this.e = e;
    this.f = f;
    this.g = g;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverJoinGroupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the dialog's own root, which bind casts. A
    // true attachToParent with a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.d0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverJoinGroupDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of this block to report its id.
    int id;
    // Each id is checked in turn and a null breaks out with id unchanged. If R.id.U4 and R.id.Bd
    // are both absent, only R.id.U4 is reported.
    missingId: {
      id = R.id.l3;
      Button b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.U4;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.E6;
      TintableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // R.id.Na is read as a TextView here. Each assignment's type decides the class expected, so
      // a view of another class throws ClassCastException instead of being reported missing.
      id = R.id.Na;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.Bd;
      Button f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      // R.id.ql holds a LinearProgressIndicator here but a CircularProgressIndicator in the
      // account and subscription layouts. A layout that swaps them fails at this assignment.
      id = R.id.ql;
      LinearProgressIndicator g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new DiscoverJoinGroupDialogBinding((ConstraintLayout) rootView, b, c,
          imageView, e, f, g);
    }
    // id still names the failed lookup, and getResourceName expands it into the text of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
