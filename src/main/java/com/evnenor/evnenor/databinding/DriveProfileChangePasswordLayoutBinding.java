/*
 * Binds the change-password layout R.layout.m0 to typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up nine children by id in a fixed order, reuses the root as
 * contentLayout, and passes everything to the constructor, which only stores it. The first id that
 * resolves to nothing ends the lookups, and its resource name goes into the error message. A
 * binding built by bind therefore holds only views that were actually found, and getRoot returns
 * that same root.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.ConstraintLayoutCS;
import com.evnenor.gui.views.NoImageTextInputEditText;
import com.evnenor.gui.views.TintableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.NullPointerStringThrower;

public final class DriveProfileChangePasswordLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayoutCS rootView;

  @NonNull
  public final TintableImageView imageView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final FrameLayout container;

  /**
   * This is the same object as rootView, because bind passes the root view in both slots.
   */
  @NonNull
  public final ConstraintLayoutCS contentLayout;

  @NonNull
  public final NoImageTextInputEditText currentPasswordInput;

  @NonNull
  public final TextInputLayout currentPasswordLayout;

  @NonNull
  public final NoImageTextInputEditText newPasswordInput;

  @NonNull
  public final TextInputLayout newPasswordLayout;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final Button submitButton;

  /**
   * Arguments must follow this exact order. The two ConstraintLayoutCS, two
   * NoImageTextInputEditText and two TextInputLayout parameters share types, so swapping either
   * pair still compiles but binds the wrong view.
   */
  public DriveProfileChangePasswordLayoutBinding(@NonNull ConstraintLayoutCS rootView,
      @NonNull TintableImageView imageView, @NonNull TextView messageView,
      @NonNull FrameLayout container, @NonNull ConstraintLayoutCS contentLayout,
      @NonNull NoImageTextInputEditText currentPasswordInput,
      @NonNull TextInputLayout currentPasswordLayout,
      @NonNull NoImageTextInputEditText newPasswordInput,
      @NonNull TextInputLayout newPasswordLayout,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.messageView = messageView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.currentPasswordInput = currentPasswordInput;
    this.currentPasswordLayout = currentPasswordLayout;
    this.newPasswordInput = newPasswordInput;
    this.newPasswordLayout = newPasswordLayout;
    this.progressIndicator = progressIndicator;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayoutCS getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveProfileChangePasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from parent without
    // adding the view. The add below happens only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.m0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Nothing is cached, so each inflate call yields a new view tree and a new binding.
    return bind(root);
  }

  @NonNull
  public static DriveProfileChangePasswordLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.B1;
      // findChildViewById is generic, so this assignment casts. A view of another type under this
      // id throws ClassCastException here instead of taking the missing-view path.
      TintableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Example: if B1 resolves but F3 does not, id still holds R.id.F3 at the break, and the
      // message names F3's resource.
      id = R.id.F3;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.Na;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root itself fills this slot without a lookup. The cast throws ClassCastException if
      // the root is another type, but only after the three lookups above have succeeded.
      ConstraintLayoutCS contentLayout = (ConstraintLayoutCS) rootView;

      id = R.id.fh;
      NoImageTextInputEditText currentPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordInput == null) {
        break missingId;
      }

      id = R.id.gh;
      TextInputLayout currentPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordLayout == null) {
        break missingId;
      }

      id = R.id.Qh;
      NoImageTextInputEditText newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.Rh;
      TextInputLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      id = R.id.ql;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.Pn;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // This return is reached only when all nine lookups succeeded. rootView is cast again for
      // the root slot and is the same object as contentLayout.
      return new DriveProfileChangePasswordLayoutBinding((ConstraintLayoutCS) rootView, imageView,
          messageView, container, contentLayout, currentPasswordInput, currentPasswordLayout,
          newPasswordInput, newPasswordLayout, progressIndicator, submitButton);
    }
    // id is assigned before each lookup, so here it holds exactly the failing id. getResourceName
    // turns that number into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // This line is reached only if throwNullPointer returns normally, in which case the caller
    // receives null.
    return null;
  }
}
