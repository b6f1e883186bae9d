/*
 * Binds the set-email-and-password layout R.layout.o0. inflate inflates the layout and forwards
 * the root to bind. bind resolves ten children in a fixed order, uses the root itself as
 * contentLayout, and passes all of them with the root to the constructor. A missing id ends the
 * lookups at once, and its resource name is put into the error message. The ids B1, Na, ql and Pn
 * are also looked up by the change-password binding, so a change to one of them affects both
 * bindings.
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
import com.evnenor.gui.views.TintableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.NullPointerStringThrower;

public final class DriveProfileSetEmailAndPasswordLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayoutCS rootView;

  @NonNull
  public final TintableImageView imageView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final FrameLayout container;

  /**
   * This is the same object as rootView, because bind supplies the root for both.
   */
  @NonNull
  public final ConstraintLayoutCS contentLayout;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final Button submitButton;

  /**
   * Arguments must follow this list. emailInput and passwordInput, messageView and passwordLabel,
   * and emailLayout and passwordLayout are same-typed pairs, so a swap compiles and binds the
   * wrong view.
   */
  public DriveProfileSetEmailAndPasswordLayoutBinding(@NonNull ConstraintLayoutCS rootView,
      @NonNull TintableImageView imageView, @NonNull TextView messageView,
      @NonNull TextInputEditText emailInput, @NonNull TextView passwordLabel,
      @NonNull TextInputLayout emailLayout, @NonNull FrameLayout container,
      @NonNull ConstraintLayoutCS contentLayout, @NonNull TextInputEditText passwordInput,
      @NonNull TextInputLayout passwordLayout,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.messageView = messageView;
    this.emailInput = emailInput;
    this.passwordLabel = passwordLabel;
    this.emailLayout = emailLayout;
    this.container = container;
    this.contentLayout = contentLayout;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.progressIndicator = progressIndicator;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayoutCS getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveProfileSetEmailAndPasswordLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent while the view stays detached. It is added only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.o0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each call inflates a new tree, so each binding owns its own views.
    return bind(root);
  }

  @NonNull
  public static DriveProfileSetEmailAndPasswordLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.B1;
      // The generic lookup casts on assignment. A view of the wrong type under B1 throws
      // ClassCastException instead of reaching the missing-view message.
      TintableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.o6;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // Example: if R7 is missing, imageView and messageView were found but are discarded. id now
      // holds R.id.R7, and the message names it.
      id = R.id.R7;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.U7;
      TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.W7;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.Na;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is used directly with no lookup. This cast runs only after six lookups succeed,
      // and a non-ConstraintLayoutCS root throws ClassCastException here.
      ConstraintLayoutCS contentLayout = (ConstraintLayoutCS) rootView;

      id = R.id.Oi;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.Pi;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.ql;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // This is the last check. Reaching the return below means all ten lookups found their views.
      id = R.id.Pn;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as contentLayout.
      return new DriveProfileSetEmailAndPasswordLayoutBinding((ConstraintLayoutCS) rootView,
          imageView, messageView, emailInput, passwordLabel, emailLayout, container, contentLayout,
          passwordInput, passwordLayout, progressIndicator, submitButton);
    }
    // id is assigned before each lookup, so it names exactly the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // This line is reached only if throwNullPointer returns normally, in which case the caller
    // receives null.
    return null;
  }
}
