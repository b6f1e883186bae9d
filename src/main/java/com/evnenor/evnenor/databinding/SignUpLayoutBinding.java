/*
 * Gives typed access to the sign-up screen's views through one object whose final fields callers
 * read directly. Either inflate overload builds the view tree from R.layout.sign_up_layout and
 * passes its root to bind. bind looks up nine child views by id in a fixed order and calls the
 * constructor only when every lookup returns a view. The first id with no view ends the search,
 * and its resource name goes into the error message.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnenor.evnenor.R;
import com.evnenor.gui.views.NoImageTextInputEditText;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;
import unnamed.NullPointerStringThrower;

/**
 * Binds sign_up_layout.xml: its root and the views its callers use, each found by id.
 */
public final class SignUpLayoutBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout, and what getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NoImageTextInputEditText emailField;

  @NonNull
  public final NoImageTextInputEditText passwordField;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final CircularProgressIndicator loadingView;

  @NonNull
  public final LinearLayout firstPanel;

  @NonNull
  public final LinearLayout secondPanel;

  @NonNull
  public final LinearLayout thirdPanel;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button submitButton;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked
   * against null.
   */
  private SignUpLayoutBinding(@NonNull LinearLayout rootView, @NonNull NoImageTextInputEditText emailField, @NonNull NoImageTextInputEditText passwordField, @NonNull TextInputLayout passwordLayout, @NonNull CircularProgressIndicator loadingView, @NonNull LinearLayout firstPanel, @NonNull LinearLayout secondPanel, @NonNull LinearLayout thirdPanel, @NonNull Button backButton, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.emailField = emailField;
    this.passwordField = passwordField;
    this.passwordLayout = passwordLayout;
    this.loadingView = loadingView;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.thirdPanel = thirdPanel;
    this.backButton = backButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params and the add
    // happens below. A true attachToParent needs a non-null parent, or parent.addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.sign_up_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the optional add means the lookups see the same tree in both cases.
    return bind(root);
  }

  /**
   * Each lookup searches the views under rootView, not rootView itself; rootView must be a
   * LinearLayout, or the cast before the constructor throws ClassCastException.
   */
  @NonNull
  public static SignUpLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      // Lookups run in this order, so with several views absent only the earliest is reported: if
      // password_field and back_button are both missing, id stops at R.id.password_field.
      id = R.id.email_field;
      NoImageTextInputEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }
      id = R.id.password_field;
      NoImageTextInputEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }
      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }
      id = R.id.loading_view;
      CircularProgressIndicator loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.first_panel;
      LinearLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }
      id = R.id.second_panel;
      LinearLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }
      id = R.id.third_panel;
      LinearLayout thirdPanel = ViewBindings.findChildViewById(rootView, id);
      if (thirdPanel == null) {
        break missingId;
      }
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      return new SignUpLayoutBinding((LinearLayout) rootView, emailField, passwordField, passwordLayout, loadingView, firstPanel, secondPanel, thirdPanel, backButton, submitButton);
    }
    // Resources.getResourceName turns the numeric id into its package:type/entry name, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Keeps the method compilable, since the compiler cannot tell whether the call above ends the
    // method.
    return null;
  }
}
