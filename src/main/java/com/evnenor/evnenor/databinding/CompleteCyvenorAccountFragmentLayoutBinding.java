/*
 * Holds typed references to the four required children of a layout whose root is a
 * ConstraintLayout: an ImageView, a nested header binding, a Button and a
 * CircularProgressIndicator. A caller either uses inflate, which inflates R.layout.R and passes
 * the result to bind, or calls bind directly on a view it already has. bind looks up each child by
 * id in a fixed order and builds the object only when every lookup succeeds. When a lookup fails,
 * it reports the first missing id by its resource name.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import unnamed.NullPointerStringThrower;

/**
 * A view binding wrapper class which binds a layout XML file to its root view object in a type-safe manner.
 */
public final class CompleteCyvenorAccountFragmentLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * This field is not a view. It is the binding built from the child found under R.id.Na, so its
   * own fields reach into that nested layout.
   */
  @NonNull
  public final InsertChoiceHeaderBinding header;

  @NonNull
  public final Button button;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  public CompleteCyvenorAccountFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull InsertChoiceHeaderBinding header,
      @NonNull Button button, @NonNull CircularProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.header = header;
    this.button = button;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompleteCyvenorAccountFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and the call returns the
    // layout's own root, which is what bind expects. Attaching happens separately below. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.R, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompleteCyvenorAccountFragmentLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of this block to report its id.
    int id;
    // Lookups search the descendants of rootView in this order, and the first null breaks out with
    // id still set. If both R.id.B and R.id.ql are absent, only R.id.B is reported.
    missingId: {
      id = R.id.B;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.Na;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view is wrapped immediately, before the button and indicator lookups run.
      InsertChoiceHeaderBinding binding_insertChoiceHeader = InsertChoiceHeaderBinding.bind(header);

      id = R.id.me;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.ql;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CompleteCyvenorAccountFragmentLayoutBinding((ConstraintLayout) rootView, imageView,
          binding_insertChoiceHeader, button, progressIndicator);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName expands it
    // to the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally.
    return null;
  }
}
