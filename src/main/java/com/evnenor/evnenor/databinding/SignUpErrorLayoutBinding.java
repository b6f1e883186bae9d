/*
 * Gives sign_up_error_layout a typed binding over three panels, a back button and a try-again
 * button beneath a LinearLayout root. Each inflate overload ends by passing the root to bind. bind
 * looks up five ids in order and constructs the binding only when all five are found. Otherwise
 * the first absent id's resource name becomes part of the failure message.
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
import unnamed.NullPointerStringThrower;

/**
 * Binds sign_up_error_layout.xml: its root and the views its callers use, each found by id.
 */
public final class SignUpErrorLayoutBinding implements ViewBinding {
  /**
   * Same view bind was called with, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstPanel;

  @NonNull
  public final LinearLayout secondPanel;

  @NonNull
  public final LinearLayout thirdPanel;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button tryAgainButton;

  /**
   * Called only from bind, once all five views are confirmed non-null.
   */
  private SignUpErrorLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstPanel, @NonNull LinearLayout secondPanel, @NonNull LinearLayout thirdPanel, @NonNull Button backButton, @NonNull Button tryAgainButton) {
    this.rootView = rootView;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.thirdPanel = thirdPanel;
    this.backButton = backButton;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the tree without a parent, so the caller must attach it, and no container layout
   * params are applied.
   */
  @NonNull
  public static SignUpErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since addView is called on it
   * directly.
   */
  @NonNull
  public static SignUpErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's root, which bind depends on.
    // Attaching happens through the explicit addView.
    View root = inflater.inflate(R.layout.sign_up_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also applicable to a root inflated elsewhere, provided it is a LinearLayout with these five
   * ids beneath it.
   */
  @NonNull
  public static SignUpErrorLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      // The order sets which id is reported: with first_panel and second_panel found but
      // third_panel missing, id remains R.id.third_panel when the block is left.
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
      id = R.id.try_again_button;
      Button tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }
      // Reached only after all five lookups succeed. A non-LinearLayout root throws
      // ClassCastException here.
      return new SignUpErrorLayoutBinding((LinearLayout) rootView, firstPanel, secondPanel, thirdPanel, backButton, tryAgainButton);
    }
    // Turns the id kept from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
