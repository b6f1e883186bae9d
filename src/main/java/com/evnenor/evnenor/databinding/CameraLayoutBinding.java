/*
 * Holds typed references into the camera layout: a red indicator image, a guides view and a
 * mode-layout container, all under a LinearLayout root. inflate creates the tree and hands its
 * root to bind. bind fetches the three ids in order and constructs the binding only if each one is
 * present. Otherwise, the resource name of the first absent id goes into an error message.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnenor.evnenor.R;
import unnamed.NullPointerStringThrower;

/**
 * Binds camera_layout.xml: its root and the views its callers use, each found by id.
 */
public final class CameraLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cameraRedIndicator;

  /**
   * Typed as plain View, so any view class under camera_guides satisfies the lookup, and no cast
   * can fail for it.
   */
  @NonNull
  public final View cameraGuides;

  @NonNull
  public final LinearLayout cameraModeLayoutContainer;

  private CameraLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView cameraRedIndicator, @NonNull View cameraGuides, @NonNull LinearLayout cameraModeLayoutContainer) {
    this.rootView = rootView;
    this.cameraRedIndicator = cameraRedIndicator;
    this.cameraGuides = cameraGuides;
    this.cameraModeLayoutContainer = cameraModeLayoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflated root, not parent, is passed to bind because attachToRoot is false. Attaching is
    // done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.camera_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      // If the indicator and the container are both absent, only camera_red_indicator is reported,
      // because the search stops at this first miss.
      id = R.id.camera_red_indicator;
      ImageView cameraRedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cameraRedIndicator == null) {
        break missingId;
      }
      id = R.id.camera_guides;
      View cameraGuides = ViewBindings.findChildViewById(rootView, id);
      if (cameraGuides == null) {
        break missingId;
      }
      id = R.id.camera_mode_layout_container;
      LinearLayout cameraModeLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraModeLayoutContainer == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed.
      return new CameraLayoutBinding((LinearLayout) rootView, cameraRedIndicator, cameraGuides, cameraModeLayoutContainer);
    }
    // Gives a package:type/entry name such as one ending in id/camera_guides, in place of the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Null is returned only if throwNullPointer returns normally.
    return null;
  }
}
