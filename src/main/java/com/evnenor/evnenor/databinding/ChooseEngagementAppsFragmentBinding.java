/*
 * Binds a layout rooted in a LinearLayout that holds an image, three LinearLayout buttons and an
 * included header, which gets its own binding. inflate builds the view tree from R.layout.t and
 * passes it to bind. bind checks five ids in order and reports the first one that is missing.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class ChooseEngagementAppsFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout pollingButton;

  @NonNull
  public final LinearLayout spinnerButton;

  @NonNull
  public final LinearLayout timerButton;

  @NonNull
  public final InsertChoiceHeaderBinding header;

  public ChooseEngagementAppsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout pollingButton,
      @NonNull LinearLayout spinnerButton, @NonNull LinearLayout timerButton,
      @NonNull InsertChoiceHeaderBinding header) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.pollingButton = pollingButton;
    this.spinnerButton = spinnerButton;
    this.timerButton = timerButton;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseEngagementAppsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not parent; attaching is
    // done separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseEngagementAppsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so on a break it holds the id of the missing view.
    missingId: {
      id = R.id.B;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.B);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.f8;
      LinearLayout pollingButton = ViewBindings.findChildViewById(rootView, R.id.f8);
      if (pollingButton == null) {
        break missingId;
      }

      id = R.id.h8;
      LinearLayout spinnerButton = ViewBindings.findChildViewById(rootView, R.id.h8);
      if (spinnerButton == null) {
        break missingId;
      }

      id = R.id.j8;
      LinearLayout timerButton = ViewBindings.findChildViewById(rootView, R.id.j8);
      if (timerButton == null) {
        break missingId;
      }

      id = R.id.Na;
      // The header is looked up as a plain View first, so if it is absent it is reported here
      // under R.id.Na like any other missing view.
      View headerView = ViewBindings.findChildViewById(rootView, R.id.Na);
      if (headerView == null) {
        break missingId;
      }
      // The found header view is passed to InsertChoiceHeaderBinding.bind and the result is stored
      // as the header field; this method checks only that the header view itself exists.
      InsertChoiceHeaderBinding headerBinding = InsertChoiceHeaderBinding.bind(headerView);

      // The root cast needs a LinearLayout, otherwise it throws ClassCastException.
      return new ChooseEngagementAppsFragmentBinding((LinearLayout) rootView, imageView,
          pollingButton, spinnerButton, timerButton, headerBinding);
    }
    // Resolves the id the block stopped on to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer(
        "Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns; the compiler needs a return here.
    return null;
  }
}
