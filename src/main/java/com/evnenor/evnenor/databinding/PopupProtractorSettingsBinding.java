/*
 * Wraps the protractor settings popup layout, holding its LinearLayout root, three MaterialButtons
 * and an inner LinearLayout as final fields. Both inflate overloads funnel into bind, which finds
 * each child beneath the root in order and only then calls the private constructor. If a child is
 * absent, the first one missing is named in a message built from its resource name.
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
import com.google.android.material.button.MaterialButton;
import unnamed.NullPointerStringThrower;

/**
 * Binds popup_protractor_settings.xml: its root and the views its callers use, each found by id.
 */
public final class PopupProtractorSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton arcLineButton;

  @NonNull
  public final MaterialButton pieShapeButton;

  @NonNull
  public final MaterialButton radiusButton;

  @NonNull
  public final LinearLayout buttonContainer;

  private PopupProtractorSettingsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton arcLineButton, @NonNull MaterialButton pieShapeButton, @NonNull MaterialButton radiusButton, @NonNull LinearLayout buttonContainer) {
    this.rootView = rootView;
    this.arcLineButton = arcLineButton;
    this.pieShapeButton = pieShapeButton;
    this.radiusButton = radiusButton;
    this.buttonContainer = buttonContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupProtractorSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupProtractorSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is kept out of the inflater call so the view returned here is the layout root, not
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_protractor_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupProtractorSettingsBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.arc_line_button;
      MaterialButton arcLineButton = ViewBindings.findChildViewById(rootView, id);
      if (arcLineButton == null) {
        break missingId;
      }
      id = R.id.pie_shape_button;
      MaterialButton pieShapeButton = ViewBindings.findChildViewById(rootView, id);
      if (pieShapeButton == null) {
        break missingId;
      }
      id = R.id.radius_button;
      MaterialButton radiusButton = ViewBindings.findChildViewById(rootView, id);
      if (radiusButton == null) {
        break missingId;
      }
      id = R.id.button_container;
      // button_container must be a LinearLayout below rootView. findChildViewById searches only
      // the root's children and their descendants, so a root carrying this id would not satisfy
      // the lookup.
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }
      // All four children were found to get here. A root that is not a LinearLayout fails the
      // cast.
      return new PopupProtractorSettingsBinding((LinearLayout) rootView, arcLineButton, pieShapeButton, radiusButton, buttonContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
