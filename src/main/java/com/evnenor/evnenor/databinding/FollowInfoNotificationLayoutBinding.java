/*
 * Binds a layout whose FrameLayout root also serves as its container, plus one TextView child
 * found by id. inflate builds the tree from R.layout.H0 and passes it to bind.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class FollowInfoNotificationLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView message;

  public FollowInfoNotificationLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView message) {
    this.rootView = rootView;
    this.container = container;
    this.message = message;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowInfoNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then adding the view by hand gives the same binding
    // either way. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.H0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowInfoNotificationLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is cast here, before any lookup, so a root that is not a FrameLayout fails
      // with ClassCastException. After the cast, rootView and container hold the same object.
      FrameLayout container = (FrameLayout) rootView;
      id = R.id.Pb;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new FollowInfoNotificationLayoutBinding(container, container, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
