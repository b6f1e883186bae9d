/*
 * Binds a user-list layout rooted in a LinearLayout and holds twelve required descendant views of
 * LinearLayout, TextView, ImageView and AppCompatImageView types. Only bind is provided, so the
 * caller inflates the layout. bind checks the twelve ids in a fixed order and reports the first
 * missing one by resource name. All fields are final and are set once by the constructor.
 */
package com.evnenor.evnenor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class CollaborationUsersLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView b;

  @NonNull
  public final AppCompatImageView c;

  @NonNull
  public final TextView d;

  @NonNull
  public final ImageView e;

  @NonNull
  public final AppCompatImageView secondAppCompatImageView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final LinearLayout h;

  @NonNull
  public final ImageView i;

  @NonNull
  public final LinearLayout j;

  @NonNull
  public final AppCompatImageView k;

  @NonNull
  public final TextView l;

  @NonNull
  public final LinearLayout m;

  /**
   * Assigns each reference as given, without checks. The argument order in bind must match this
   * parameter list, because several parameters share a type and a swap would still compile.
   */
  public CollaborationUsersLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView b, @NonNull AppCompatImageView c,
      @NonNull TextView d, @NonNull ImageView e,
      @NonNull AppCompatImageView secondAppCompatImageView, @NonNull TextView thirdTextView,
      @NonNull LinearLayout h, @NonNull ImageView i,
      @NonNull LinearLayout j,
      @NonNull AppCompatImageView k, @NonNull TextView l,
      @NonNull LinearLayout m) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.secondAppCompatImageView = secondAppCompatImageView;
    this.thirdTextView = thirdTextView;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
  }

  /**
   * Returns the LinearLayout given to bind, typed as such so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollaborationUsersLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so a break leaves id at the missing view's id. For
    // example, if R.id.X3 through R.id.se are found and R.id.Ho is not, the message names R.id.Ho.
    missingId: {
      id = R.id.X3;
      TextView b = ViewBindings.findChildViewById(rootView, R.id.X3);
      if (b == null) {
        break missingId;
      }

      id = R.id.Y3;
      AppCompatImageView c = ViewBindings.findChildViewById(rootView, R.id.Y3);
      if (c == null) {
        break missingId;
      }

      id = R.id.l4;
      TextView d = ViewBindings.findChildViewById(rootView, R.id.l4);
      if (d == null) {
        break missingId;
      }

      id = R.id.E9;
      ImageView e = ViewBindings.findChildViewById(rootView, R.id.E9);
      if (e == null) {
        break missingId;
      }

      // If several views are missing, only the earliest in this sequence is reported, since the
      // block exits at the first null.
      id = R.id.qe;
      AppCompatImageView secondAppCompatImageView =
          ViewBindings.findChildViewById(rootView, R.id.qe);
      if (secondAppCompatImageView == null) {
        break missingId;
      }

      id = R.id.re;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, R.id.re);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.se;
      LinearLayout h = ViewBindings.findChildViewById(rootView, R.id.se);
      if (h == null) {
        break missingId;
      }

      id = R.id.Ho;
      ImageView i = ViewBindings.findChildViewById(rootView, R.id.Ho);
      if (i == null) {
        break missingId;
      }

      id = R.id.So;
      LinearLayout j = ViewBindings.findChildViewById(rootView, R.id.So);
      if (j == null) {
        break missingId;
      }

      id = R.id.To;
      AppCompatImageView k =
          ViewBindings.findChildViewById(rootView, R.id.To);
      if (k == null) {
        break missingId;
      }

      id = R.id.Uo;
      TextView l = ViewBindings.findChildViewById(rootView, R.id.Uo);
      if (l == null) {
        break missingId;
      }

      id = R.id.Vo;
      LinearLayout m = ViewBindings.findChildViewById(rootView, R.id.Vo);
      if (m == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new CollaborationUsersLayoutBinding((LinearLayout) rootView, b,
          c, d, e, secondAppCompatImageView, thirdTextView,
          h, i, j, k,
          l, m);
    }
    // Resolves the id left by the failed lookup to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer(
        "Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns; it is present so the method compiles.
    return null;
  }
}
