/*
 * Inflates the zoom tool hint layout and locates its single required button. bind throws
 * NullPointerException itself, naming the resource, when the button is absent.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

/**
 * Binds the zoom tool hint: a LinearLayout root with its close button.
 */
public final class ZoomToolHintDialogLayoutBinding implements ViewBinding {
  public LinearLayout rootView;

  public final Button close;

  /**
   * Private, so instances come only from bind, which has already checked close.
   */
  private ZoomToolHintDialogLayoutBinding(LinearLayout rootView, Button close) {
    this.rootView = rootView;
    this.close = close;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ZoomToolHintDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. Attaching is done afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.zoom_tool_hint_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZoomToolHintDialogLayoutBinding bind(View rootView) {
    int id = R.id.close;
    Button close = ViewBindings.findChildViewById(rootView, id);
    if (close == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    // The root must be a LinearLayout or the cast throws.
    return new ZoomToolHintDialogLayoutBinding((LinearLayout) rootView, close);
  }
}
