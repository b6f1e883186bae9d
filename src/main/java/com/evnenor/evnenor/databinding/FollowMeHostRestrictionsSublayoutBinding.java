/*
 * Binds a sublayout whose ConstraintLayout root is exposed twice, as rootView and as
 * constraintLayout. It also holds an image, two text views and a LinearLayout list, all found by
 * id. Only bind is provided, so the caller supplies an inflated view.
 */
package com.evnenor.evnenor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class FollowMeHostRestrictionsSublayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout list;

  public FollowMeHostRestrictionsSublayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout list) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.title = title;
    this.subtitle = subtitle;
    this.constraintLayout = constraintLayout;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowMeHostRestrictionsSublayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.M3;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.A5;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.Na;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root cast sits between the subtitle and list lookups. A root that is not a
      // ConstraintLayout passes the first three lookups, then fails here with ClassCastException
      // instead of reaching the missing-id path.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.Gs;
      LinearLayout list = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Passing constraintLayout for both the root and the constraintLayout parameter makes the
      // two fields refer to one object, so changes through either affect the same view.
      return new FollowMeHostRestrictionsSublayoutBinding(constraintLayout, imageView,
          title, subtitle, constraintLayout, list);
    }
    // id still holds the last id tried, so a missing list reports R.id.Gs while a missing title
    // reports R.id.A5.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
