/*
 * Supplies a typed view holder for sign_in_and_up_main_layout, covering a progress indicator,
 * three panels, a back button and the elements for Google sign-in and email-or-username login.
 * Both inflate overloads produce a root and pass it to bind. bind searches for eight children in a
 * set order and builds the binding only if none is missing. Otherwise it reports the first missing
 * one by resource name.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import unnamed.NullPointerStringThrower;

/**
 * Binds sign_in_and_up_main_layout.xml: its root and the views its callers use, each found by id.
 */
public final class SignInAndUpMainLayoutBinding implements ViewBinding {
  /**
   * Same object as the view handed to bind, cast to LinearLayout; returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircularProgressIndicator progressView;

  @NonNull
  public final LinearLayout firstPanel;

  @NonNull
  public final LinearLayout secondPanel;

  @NonNull
  public final LinearLayout thirdPanel;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button googleSignInButton;

  /**
   * Typed as View, like emailOrUsernameLogin below, so only View members are available without a
   * cast.
   */
  @NonNull
  public final View googleSignInSeparator;

  @NonNull
  public final View emailOrUsernameLogin;

  /**
   * Reached only from bind, after each argument has been confirmed non-null.
   */
  private SignInAndUpMainLayoutBinding(@NonNull LinearLayout rootView, @NonNull CircularProgressIndicator progressView, @NonNull LinearLayout firstPanel, @NonNull LinearLayout secondPanel, @NonNull LinearLayout thirdPanel, @NonNull Button backButton, @NonNull Button googleSignInButton, @NonNull View googleSignInSeparator, @NonNull View emailOrUsernameLogin) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.thirdPanel = thirdPanel;
    this.backButton = backButton;
    this.googleSignInButton = googleSignInButton;
    this.googleSignInSeparator = googleSignInSeparator;
    this.emailOrUsernameLogin = emailOrUsernameLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless form: the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static SignInAndUpMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static SignInAndUpMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that the return value is the layout root itself, which bind
    // expects. Attaching is then done by the explicit addView.
    View root = inflater.inflate(R.layout.sign_in_and_up_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated by any means, provided it is a LinearLayout holding all eight ids.
   */
  @NonNull
  public static SignInAndUpMainLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      // Each step overwrites id before searching. For example, if progress_view and first_panel
      // are found but second_panel is not, the block ends with id equal to R.id.second_panel.
      id = R.id.progress_view;
      CircularProgressIndicator progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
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
      id = R.id.google_sign_in_button;
      Button googleSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInButton == null) {
        break missingId;
      }
      id = R.id.google_sign_in_separator;
      View googleSignInSeparator = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInSeparator == null) {
        break missingId;
      }
      id = R.id.email_or_username_login;
      View emailOrUsernameLogin = ViewBindings.findChildViewById(rootView, id);
      if (emailOrUsernameLogin == null) {
        break missingId;
      }
      // Runs only after all eight lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new SignInAndUpMainLayoutBinding((LinearLayout) rootView, progressView, firstPanel, secondPanel, thirdPanel, backButton, googleSignInButton, googleSignInSeparator, emailOrUsernameLogin);
    }
    // The id still set by the failed step is turned into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
