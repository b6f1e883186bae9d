/*
 * Binds the sources list layout: a GridView and two buttons under a LinearLayout root. inflate
 * creates the tree from R.layout.sources_list and passes the root to bind. bind finds the three
 * children by id in order and reports the first one missing by its resource name.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnenor.evnenor.R;
import unnamed.NullPointerStringThrower;

/**
 * Binds sources_list.xml: its root and the views its callers use, each found by id.
 */
public final class SourcesListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The grid the layout declares under R.id.grid_view; the binding only holds the reference and
   * sets no adapter.
   */
  @NonNull
  public final GridView gridView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  /**
   * Private, so every instance comes from bind with its three views already confirmed non-null.
   */
  private SourcesListBinding(@NonNull LinearLayout rootView, @NonNull GridView gridView, @NonNull Button firstButton, @NonNull Button secondButton) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SourcesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SourcesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A parent passed with attachToParent false only shapes the layout params; the caller still
    // has to add the root.
    View root = inflater.inflate(R.layout.sources_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks under rootView only, and rootView must be a LinearLayout or the cast throws
   * ClassCastException.
   */
  @NonNull
  public static SourcesListBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      // The grid is checked first, then first_button and second_button; that sequence decides
      // which id the error names.
      id = R.id.grid_view;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }
      id = R.id.first_button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }
      id = R.id.second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }
      // All three views were found, so the binding is complete.
      return new SourcesListBinding((LinearLayout) rootView, gridView, firstButton, secondButton);
    }
    // The id left from the failed lookup becomes the resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
