/*
 * Gives typed access to the terms and privacy step of sign-up. It exposes three panels, two
 * checkboxes with their consent texts and groups, an error text and two buttons under a
 * LinearLayout root. inflate creates the tree from R.layout.sign_up_terms_and_privacy_layout and
 * passes the root to bind. bind runs thirteen id lookups in a fixed order and builds the binding
 * only when none returns null. The first id with no view is reported by its resource name.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnenor.evnenor.R;
import unnamed.NullPointerStringThrower;

/**
 * Binds sign_up_terms_and_privacy_layout.xml: its root and the views its callers use, each found by id.
 */
public final class SignUpTermsAndPrivacyLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstPanel;

  @NonNull
  public final LinearLayout secondPanel;

  @NonNull
  public final LinearLayout thirdPanel;

  @NonNull
  public final Button navigationButton;

  @NonNull
  public final TextView termsConsentText;

  /**
   * A ConstraintLayout Group is a helper view that applies visibility and similar changes to the
   * views it references. It is looked up like any other child, so the layout must give it this id.
   */
  @NonNull
  public final Group termsConsentGroup;

  @NonNull
  public final TextView marketingConsentText;

  @NonNull
  public final Group marketingConsentGroup;

  @NonNull
  public final TextView termsAndPrivacyText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView termsRequiredError;

  /**
   * One of the two CheckBox views; callers read its checked state from here, as no state is copied
   * into the binding.
   */
  @NonNull
  public final CheckBox termsCheckbox;

  @NonNull
  public final CheckBox marketingCheckbox;

  /**
   * Private; bind passes each view only after its lookup came back non-null, so no field is null
   * in a built instance.
   */
  private SignUpTermsAndPrivacyLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstPanel, @NonNull LinearLayout secondPanel, @NonNull LinearLayout thirdPanel, @NonNull Button navigationButton, @NonNull TextView termsConsentText, @NonNull Group termsConsentGroup, @NonNull TextView marketingConsentText, @NonNull Group marketingConsentGroup, @NonNull TextView termsAndPrivacyText, @NonNull Button submitButton, @NonNull TextView termsRequiredError, @NonNull CheckBox termsCheckbox, @NonNull CheckBox marketingCheckbox) {
    this.rootView = rootView;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.thirdPanel = thirdPanel;
    this.navigationButton = navigationButton;
    this.termsConsentText = termsConsentText;
    this.termsConsentGroup = termsConsentGroup;
    this.marketingConsentText = marketingConsentText;
    this.marketingConsentGroup = marketingConsentGroup;
    this.termsAndPrivacyText = termsAndPrivacyText;
    this.submitButton = submitButton;
    this.termsRequiredError = termsRequiredError;
    this.termsCheckbox = termsCheckbox;
    this.marketingCheckbox = marketingCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpTermsAndPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent with a null parent throws NullPointerException at
   * parent.addView. With false, the caller must add the returned root itself.
   */
  @NonNull
  public static SignUpTermsAndPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.sign_up_terms_and_privacy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Thirteen lookups, each in the views under rootView; rootView must be a LinearLayout for the
   * cast at construction to succeed.
   */
  @NonNull
  public static SignUpTermsAndPrivacyLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      // The sequence fixes which id is reported when several are missing: if terms_checkbox and
      // marketing_checkbox are both absent, only terms_checkbox appears in the message.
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
      id = R.id.navigation_button;
      Button navigationButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationButton == null) {
        break missingId;
      }
      id = R.id.terms_consent_text;
      TextView termsConsentText = ViewBindings.findChildViewById(rootView, id);
      if (termsConsentText == null) {
        break missingId;
      }
      id = R.id.terms_consent_group;
      // The Group must be found under the root like the other views; without it the binding is not
      // built.
      Group termsConsentGroup = ViewBindings.findChildViewById(rootView, id);
      if (termsConsentGroup == null) {
        break missingId;
      }
      id = R.id.marketing_consent_text;
      TextView marketingConsentText = ViewBindings.findChildViewById(rootView, id);
      if (marketingConsentText == null) {
        break missingId;
      }
      id = R.id.marketing_consent_group;
      Group marketingConsentGroup = ViewBindings.findChildViewById(rootView, id);
      if (marketingConsentGroup == null) {
        break missingId;
      }
      id = R.id.terms_and_privacy_text;
      TextView termsAndPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (termsAndPrivacyText == null) {
        break missingId;
      }
      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      id = R.id.terms_required_error;
      TextView termsRequiredError = ViewBindings.findChildViewById(rootView, id);
      if (termsRequiredError == null) {
        break missingId;
      }
      id = R.id.terms_checkbox;
      CheckBox termsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckbox == null) {
        break missingId;
      }
      id = R.id.marketing_checkbox;
      CheckBox marketingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (marketingCheckbox == null) {
        break missingId;
      }
      // Arguments follow the constructor's parameter order, which differs from the lookup order
      // only in the root coming first.
      return new SignUpTermsAndPrivacyLayoutBinding((LinearLayout) rootView, firstPanel, secondPanel, thirdPanel, navigationButton, termsConsentText, termsConsentGroup, marketingConsentText, marketingConsentGroup, termsAndPrivacyText, submitButton, termsRequiredError, termsCheckbox, marketingCheckbox);
    }
    // Uses the id from the lookup that failed, so the message names that one view rather than the
    // whole layout.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
