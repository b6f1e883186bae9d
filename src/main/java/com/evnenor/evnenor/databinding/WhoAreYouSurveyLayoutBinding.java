/*
 * Wraps a layout with a LinearLayout root and seven child views, each held in a one-letter field.
 * bind looks them up in the order e, h, f, d, c, g, i and calls the private constructor only when
 * all seven exist. Otherwise the first missing id's resource name goes into a message passed to
 * NullPointerStringThrower.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnenor.evnenor.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import unnamed.NullPointerStringThrower;

/**
 * Binds who_are_you_survey_layout.xml: its root and the views its callers use, each found by id.
 */
public final class WhoAreYouSurveyLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView e;

  @NonNull
  public final CircularProgressIndicator h;

  @NonNull
  public final View f;

  @NonNull
  public final Button d;

  @NonNull
  public final RecyclerView c;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView i;

  /**
   * Positional, and e, g and i are all TextView, so swapping any two of them in the call from bind
   * would still compile.
   */
  private WhoAreYouSurveyLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView e, @NonNull CircularProgressIndicator h, @NonNull View f, @NonNull Button d, @NonNull RecyclerView c, @NonNull TextView g, @NonNull TextView i) {
    this.rootView = rootView;
    this.e = e;
    this.h = h;
    this.f = f;
    this.d = d;
    this.c = c;
    this.g = g;
    this.i = i;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhoAreYouSurveyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhoAreYouSurveyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; any parent only supplies layout params, and attaching is done
    // below.
    View root = inflater.inflate(R.layout.who_are_you_survey_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhoAreYouSurveyLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      // Checked in this order, so when both d and c are missing the message names d, because it is
      // looked up first.
      id = R.id.e;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }
      id = R.id.h;
      CircularProgressIndicator h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }
      id = R.id.f;
      View f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }
      id = R.id.d;
      Button d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }
      id = R.id.c;
      RecyclerView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }
      id = R.id.g;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }
      id = R.id.i;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }
      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new WhoAreYouSurveyLayoutBinding((LinearLayout) rootView, e, h, f, d, c, g, i);
    }
    // getResourceName gives package:type/entry, for example ending in id/c when that view is the
    // first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
