/*
 * Wraps an item view that is already inflated. bind looks up seven child views in a fixed order (a
 * FrameLayout, three TintableImageView, a LinearLayout and two TextView), casts each, and builds
 * the binding around the ConstraintLayout root. There is no inflate here, so callers inflate the
 * layout themselves and call bind on the result.
 */
package com.evnenor.evnenor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableImageView;

import unnamed.NullPointerStringThrower;

public final class FollowMeClientDetailsItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TintableImageView image1;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TintableImageView image2;

  @NonNull
  public final TintableImageView image3;

  /**
   * Stores the references as given. It does no lookup or null check, so callers outside bind must
   * supply views that already match the layout.
   */
  public FollowMeClientDetailsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frame, @NonNull TintableImageView image1, @NonNull LinearLayout layout,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TintableImageView image2,
      @NonNull TintableImageView image3) {
    this.rootView = rootView;
    this.frame = frame;
    this.image1 = image1;
    this.layout = layout;
    this.text1 = text1;
    this.text2 = text2;
    this.image2 = image2;
    this.image3 = image3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowMeClientDetailsItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so breaking out leaves the failing id for the
    // error path. For example, if frame and image1 are found but the LinearLayout is not, the
    // message names R.id.y9's resource and later views are never searched.
    missingId: {
      id = R.id.z1;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.V3;
      TintableImageView image1 = (TintableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.y9;
      LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.z9;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.A9;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.ud;
      TintableImageView image2 = (TintableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.Yf;
      TintableImageView image3 = (TintableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root cast to ConstraintLayout happens
      // last.
      return new FollowMeClientDetailsItemLayoutBinding((ConstraintLayout) rootView, frame, image1,
          layout, text1, text2, image2, image3);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The null
    // return is reached only if throwNullPointer returns normally.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
