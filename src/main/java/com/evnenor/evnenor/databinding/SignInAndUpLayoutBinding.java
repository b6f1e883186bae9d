/*
 * Gives sign_in_and_up_layout a typed binding: a progress indicator, an email field with its
 * surrounding input layout, three panels and two buttons, all under a LinearLayout root. Inflation
 * always funnels into bind, which finds each child by id in a fixed order. The binding is
 * constructed only once all eight children are found. Otherwise the first missing id's resource
 * name is put into the failure message.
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
 * Binds sign_in_and_up_layout.xml: its root and the views its callers use, each found by id.
 */
public final class SignInAndUpLayoutBinding implements ViewBinding {
  /**
   * The root that bind was given, cast to LinearLayout; getRoot returns this field.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircularProgressIndicator progressView;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final NoImageTextInputEditText emailInput;

  @NonNull
  public final LinearLayout firstPanel;

  @NonNull
  public final LinearLayout secondPanel;

  @NonNull
  public final LinearLayout thirdPanel;

  @NonNull
  public final Button backButton;

  /**
   * Declared as plain View, so callers see only View methods here unless they cast to the layout's
   * actual type.
   */
  @NonNull
  public final View continueButton;

  /**
   * Only bind calls this, with views it has already checked for null.
   */
  private SignInAndUpLayoutBinding(@NonNull LinearLayout rootView, @NonNull CircularProgressIndicator progressView, @NonNull TextInputLayout emailInputLayout, @NonNull NoImageTextInputEditText emailInput, @NonNull LinearLayout firstPanel, @NonNull LinearLayout secondPanel, @NonNull LinearLayout thirdPanel, @NonNull Button backButton, @NonNull View continueButton) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.emailInputLayout = emailInputLayout;
    this.emailInput = emailInput;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.thirdPanel = thirdPanel;
    this.backButton = backButton;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is used, so the root has no layout params from a container and must be attached by
   * the caller.
   */
  @NonNull
  public static SignInAndUpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, because it is dereferenced for
   * addView.
   */
  @NonNull
  public static SignInAndUpLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Keeping attachToRoot false means inflate returns the layout's own root, not parent, and bind
    // relies on that.
    View root = inflater.inflate(R.layout.sign_in_and_up_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere, if that root is a LinearLayout containing all eight
   * ids below it.
   */
  @NonNull
  public static SignInAndUpLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      // Order decides which id gets reported: if progress_view and email_input_layout exist but
      // email_input does not, id is left at R.id.email_input.
      id = R.id.progress_view;
      CircularProgressIndicator progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }
      // Searched from rootView like every other child, not from inside emailInputLayout, so it
      // only has to lie somewhere below the root.
      id = R.id.email_input;
      NoImageTextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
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
      id = R.id.continue_button;
      View continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
      // Fails with ClassCastException when the layout's root element is not a LinearLayout, even
      // though every child was found.
      return new SignInAndUpLayoutBinding((LinearLayout) rootView, progressView, emailInputLayout, emailInput, firstPanel, secondPanel, thirdPanel, backButton, continueButton);
    }
    // Converts the id left in place by the break into its resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
