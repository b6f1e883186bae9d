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

import unnamed.NullPointerStringThrower;

/**
 * A view binding wrapper class which binds a layout XML file to its root view object in a type-safe manner.
 */
public final class DeepLinkWarningLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final TintableImageView imageView;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final Button secondButton;

  public DeepLinkWarningLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
      @NonNull Button firstButton, @NonNull TintableImageView imageView, @NonNull TextView secondText,
      @NonNull Button secondButton) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.firstButton = firstButton;
    this.imageView = imageView;
    this.secondText = secondText;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeepLinkWarningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so layout params come from parent; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.a0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeepLinkWarningLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of this block to report its id.
    int id;
    // Every lookup sets id first, so breaking out leaves the id of the first missing view for the
    // error.
    missingId: {
      id = R.id.r2;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.l3;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.f4;
      TintableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This id is also used in other layouts for different view types; the lookup only searches
      // under this root, so the type must match this layout.
      id = R.id.Na;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.Nh;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout, otherwise this cast throws.
      return new DeepLinkWarningLayoutBinding((ConstraintLayout) rootView, firstText, firstButton,
          imageView, secondText, secondButton);
    }
    // Only reached after a break; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Never returned, since the call above always throws.
    return null;
  }
}
