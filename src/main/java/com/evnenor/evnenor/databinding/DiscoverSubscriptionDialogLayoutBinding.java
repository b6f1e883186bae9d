/*
 * Binds a subscription dialog whose RelativeLayout root holds a cancel Button, a plain cover View,
 * an AppCompatImageView, a CircularProgressIndicator and a WebView. inflate builds it from
 * R.layout.g0 and calls bind; bind can also be applied to an existing root. bind finds the five
 * children in a fixed order and returns the binding when all exist. Otherwise it reports the first
 * missing id.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import unnamed.NullPointerStringThrower;

/**
 * A view binding wrapper class which binds a layout XML file to its root view object in a type-safe manner.
 */
public final class DiscoverSubscriptionDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button cancelButton;

  /**
   * Typed as plain View, so any view class may carry R.id.m5 without a cast failure.
   */
  @NonNull
  public final View coverView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final CircularProgressIndicator progressBar;

  /**
   * The WebView is only found and stored here. Loading content and any WebView settings are left
   * to the code that holds this binding.
   */
  @NonNull
  public final WebView subscriptionWebView;

  /**
   * Keeps every view exactly as passed; no presence or type check is done here.
   */
  public DiscoverSubscriptionDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelButton, @NonNull View coverView, @NonNull AppCompatImageView imageView,
      @NonNull CircularProgressIndicator progressBar, @NonNull WebView subscriptionWebView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.coverView = coverView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.subscriptionWebView = subscriptionWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverSubscriptionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the dialog's RelativeLayout root for bind to cast. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.g0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverSubscriptionDialogLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of this block to report its id.
    int id;
    // The lookups run in the written order and a missing one breaks out with its id kept. If both
    // R.id.o3 and R.id.Mr are absent, the report names R.id.o3.
    missingId: {
      id = R.id.o3;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.m5;
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.z8;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ql;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.Mr;
      // The WebView is the last view checked, so it is looked for only after the four earlier ids
      // have all been found.
      WebView subscriptionWebView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionWebView == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; another root type throws ClassCastException here.
      return new DiscoverSubscriptionDialogLayoutBinding((RelativeLayout) rootView, cancelButton, coverView,
          imageView, progressBar, subscriptionWebView);
    }
    // Builds the report from the failed id's full resource name. The fixed text before it differs
    // from the wording in the other bindings.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required coverView with ID: ".concat(missingId));
    return null;
  }
}
