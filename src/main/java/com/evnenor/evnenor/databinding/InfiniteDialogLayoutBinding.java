/*
 * Turns the infinite dialog layout into one object holding typed references to its
 * ConstraintLayout root and four children. Both inflate overloads end in bind, and bind can also
 * be used alone on a tree inflated elsewhere. bind checks the children in a fixed order and calls
 * the private constructor only when all four were found, so every field of a returned object holds
 * a view. Otherwise a message naming the missing child's resource id is built instead.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnenor.evnenor.R;
import unnamed.NullPointerStringThrower;

/**
 * Binds infinite_dialog_layout.xml: its root and the views its callers use, each found by id.
 */
public final class InfiniteDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FrameLayout fullscreenContainer;

  @NonNull
  public final Button closeButton;

  private InfiniteDialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout headerContainer, @NonNull ScrollView scrollView, @NonNull FrameLayout fullscreenContainer, @NonNull Button closeButton) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.scrollView = scrollView;
    this.fullscreenContainer = fullscreenContainer;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfiniteDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no layout parameters from a parent and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfiniteDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching by hand below, not through the inflater, keeps the return value the layout root
    // that bind needs. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.infinite_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfiniteDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.header_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.fullscreen_container;
      FrameLayout fullscreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContainer == null) {
        break missingId;
      }
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      // The cast needs the root to be a ConstraintLayout.
      return new InfiniteDialogLayoutBinding((ConstraintLayout) rootView, headerContainer, scrollView, fullscreenContainer, closeButton);
    }
    // Example: if header_container is found and scroll_view is absent, id holds R.id.scroll_view
    // here, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
