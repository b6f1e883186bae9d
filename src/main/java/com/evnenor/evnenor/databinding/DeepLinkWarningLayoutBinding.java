/*
 * Binds a warning layout with a ConstraintLayout root, two TextViews, two Buttons and a
 * TintableImageView icon. inflate builds it from R.layout.a0 and delegates to bind, which can also
 * be called on an existing view. bind resolves five ids in a fixed order and stops at the first
 * one not found, reporting its resource name. Otherwise it returns the populated binding.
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
  public final Button primaryButton;

  @NonNull
  public final TintableImageView icon;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final Button secondaryButton;

  /**
   * Stores the views as given, with no checks. The parameter order follows bind's lookup order.
   */
  public DeepLinkWarningLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
      @NonNull Button primaryButton, @NonNull TintableImageView icon, @NonNull TextView secondText,
      @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.primaryButton = primaryButton;
    this.icon = icon;
    this.secondText = secondText;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeepLinkWarningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind gets its root rather than parent. With
    // attachToParent true, parent must not be null, or addView throws NullPointerException.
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
    // The lookups run in this order and the first null ends the block. For a layout missing both
    // R.id.f4 and R.id.Nh, only R.id.f4 appears in the message.
    missingId: {
      id = R.id.r2;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.l3;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // R.id.f4 is a TintableImageView here but is looked up as a Button in the drive profile
      // layout. The expected class comes from this assignment, so a view of another class fails
      // with ClassCastException.
      id = R.id.f4;
      TintableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // R.id.Na is a TextView in this layout but a header root in the account layout. An id only
      // has meaning relative to the tree being searched.
      id = R.id.Na;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.Nh;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other.
      return new DeepLinkWarningLayoutBinding((ConstraintLayout) rootView, firstText, primaryButton,
          icon, secondText, secondaryButton);
    }
    // Reached only by a break. The message carries the full resource name of the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
