/*
 * Wraps an inflated expanded_slide_sorter_layout whose LinearLayout root holds a TextView and a
 * TintableImageView, and exposes both as final fields. The inflate overloads inflate the layout
 * and hand the root to bind. bind looks up slide_number_text, then slide_sorter_icon, below that
 * root and builds the binding only when both exist. Otherwise it passes a message naming the first
 * missing id to NullPointerStringThrower.throwNullPointer.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableImageView;
import unnamed.NullPointerStringThrower;

/**
 * Binds expanded_slide_sorter_layout.xml: its root and the views its callers use, each found by id.
 */
public final class ExpandedSlideSorterLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView slideNumberText;

  /**
   * The declared TintableImageView type means the view under slide_sorter_icon must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TintableImageView slideSorterIcon;

  private ExpandedSlideSorterLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView slideNumberText, @NonNull TintableImageView slideSorterIcon) {
    this.rootView = rootView;
    this.slideNumberText = slideNumberText;
    this.slideSorterIcon = slideSorterIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandedSlideSorterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandedSlideSorterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams; attaching is done below, so
    // inflate returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.expanded_slide_sorter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandedSlideSorterLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.slide_number_text;
      TextView slideNumberText = ViewBindings.findChildViewById(rootView, id);
      if (slideNumberText == null) {
        break missingId;
      }
      id = R.id.slide_sorter_icon;
      TintableImageView slideSorterIcon = ViewBindings.findChildViewById(rootView, id);
      if (slideSorterIcon == null) {
        break missingId;
      }
      // The cast requires the layout's top view to be a LinearLayout.
      return new ExpandedSlideSorterLayoutBinding((LinearLayout) rootView, slideNumberText, slideSorterIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
