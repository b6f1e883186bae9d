/*
 * Binds a preset item view. bind finds five children by id: a LinearLayout container, a
 * TintableImageView, an AppCompatImageView and two TextView. It wraps them with the
 * ConstraintLayout root. Callers inflate the item themselves and pass its root to bind.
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
import com.evnenor.gui.views.TintableImageView;

import unnamed.NullPointerStringThrower;

public final class FollowMePresetItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TintableImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView subtitle;

  public FollowMePresetItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull TintableImageView image,
      @NonNull TextView title, @NonNull AppCompatImageView icon, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each findChildViewById result is cast to the field's type. A child with the right id but
   * another widget class therefore throws ClassCastException instead of breaking to the missing-id
   * path.
   */
  @NonNull
  public static FollowMePresetItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run container, image, title, icon, subtitle. For example, with title absent the
    // error names R.id.Uk, and icon and subtitle are never searched.
    missingId: {
      id = R.id.Hg;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.Tk;
      TintableImageView image = (TintableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.Uk;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.Wk;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.Xk;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new FollowMePresetItemLayoutBinding((ConstraintLayout) rootView, container, image,
          title, icon, subtitle);
    }
    // The null return that follows is reached only if throwNullPointer returns, so callers relying
    // on @NonNull get no binding object in that case.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
