/*
 * Binds the fragment_keyboard layout. inflate creates it and hands its root to bind, which looks
 * up one optional and three required children and stores them, with the root LinearLayout, in
 * final fields. backButton may be absent and is then null. A missing required view ends bind with
 * an error message naming its resource.
 */
package com.weltaren.whiteboard.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltaren.whiteboard.sdk.R;

import unnamed.NullPointerStringThrower;

public final class FragmentKeyboardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @Nullable
  public final ImageView backButton;

  @NonNull
  public final FrameLayout appContainer;

  @NonNull
  public final ImageView geoButton;

  @NonNull
  public final ImageView icon;

  public FragmentKeyboardBinding(@NonNull LinearLayout rootView,
      @Nullable ImageView backButton, @NonNull FrameLayout appContainer,
      @NonNull ImageView geoButton, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.appContainer = appContainer;
    this.geoButton = geoButton;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentKeyboardBinding bind(@NonNull View rootView) {
    // Optional view: not present in every layout variant
    ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
    // backButton is looked up before the labeled block, so a null result never reaches the
    // missing-id path.
    int id;
    missingId: {
      id = R.id.app_container;
      FrameLayout appContainer = ViewBindings.findChildViewById(rootView, id);
      if (appContainer == null) {
        break missingId;
      }

      id = R.id.geoButton;
      ImageView geoButton = ViewBindings.findChildViewById(rootView, id);
      if (geoButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another class throws ClassCastException here,
      // after all lookups have succeeded.
      return new FragmentKeyboardBinding((LinearLayout) rootView, backButton, appContainer,
          geoButton, icon);
    }
    // id holds whichever of app_container, geoButton or icon was found missing first.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }

  public static FragmentKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent only when asked, so parent must be
    // non-null if attachToParent is true; bind then runs on the layout's own root.
    View root = inflater.inflate(R.layout.fragment_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
