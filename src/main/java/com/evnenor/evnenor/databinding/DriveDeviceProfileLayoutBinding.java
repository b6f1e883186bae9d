/*
 * Binds a profile layout whose root is a RoundCorneredLinearLayout. The root holds three
 * TextViews, an AppCompatImageView, two Buttons, a ScrollView and a ConstraintLayout. inflate
 * builds it from R.layout.k0 and delegates to bind, which also serves views inflated elsewhere.
 * bind resolves eight ids in a fixed order and returns the binding only when every one is found.
 * Otherwise it names the first id that is missing.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.RoundCorneredLinearLayout;

import unnamed.NullPointerStringThrower;

/**
 * A view binding wrapper class which binds a layout XML file to its root view object in a type-safe manner.
 */
public final class DriveDeviceProfileLayoutBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RoundCorneredLinearLayout, and returned unchanged by getRoot.
   */
  @NonNull
  public final RoundCorneredLinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final Button actionButton;

  /**
   * The ScrollView and ConstraintLayout are stored as views in their own right. Lookups search all
   * descendants of the root, so the other children are found whether or not they sit inside these
   * containers.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Button button;

  /**
   * Assigns the nine views in bind's lookup order without checking them.
   */
  public DriveDeviceProfileLayoutBinding(@NonNull RoundCorneredLinearLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull AppCompatImageView imageView, @NonNull Button actionButton, @NonNull ScrollView scrollView,
      @NonNull ConstraintLayout constraintLayout, @NonNull Button button) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.imageView = imageView;
    this.actionButton = actionButton;
    this.scrollView = scrollView;
    this.constraintLayout = constraintLayout;
    this.button = button;
  }

  @Override
  @NonNull
  public RoundCorneredLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveDeviceProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root itself. A true attachToParent with
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.k0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriveDeviceProfileLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of this block to report its id.
    int id;
    // The ids are tried from R.id.c to R.id.Yp as written, and the first null stops the block. If
    // R.id.L and R.id.Yp are both absent, only R.id.L is reported.
    missingId: {
      id = R.id.c;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.L;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.M;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.y1;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // R.id.f4 is read as a Button here, though the warning layout reads it as a
      // TintableImageView. The assignment type sets the class expected, and a mismatch throws
      // ClassCastException.
      id = R.id.f4;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.Od;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // A nested ConstraintLayout looked up by id like any other child; the root itself is a
      // different layout class.
      id = R.id.Ve;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // The last of the eight lookups. Passing it means every required child was found.
      id = R.id.Yp;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root must be a RoundCorneredLinearLayout; any other type throws ClassCastException at
      // this cast.
      return new DriveDeviceProfileLayoutBinding((RoundCorneredLinearLayout) rootView, firstText,
          secondText, thirdText, imageView, actionButton, scrollView, constraintLayout, button);
    }
    // Reached only through a break. The failed id's full package:type/name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally.
    return null;
  }
}
