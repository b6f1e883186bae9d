/*
 * Gives typed access to a share-project layout whose LinearLayout root holds an image view, a
 * recycler view and a text field, each of a custom view class. inflate builds the tree and
 * optionally attaches it, and bind looks up the image view, then the recycler view, then the text
 * field. If one is missing, bind reports the first missing id through NullPointerStringThrower;
 * otherwise it builds the binding.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.AutoSpanRecyclerView;
import com.evnenor.gui.views.NoImageTextInputEditText;
import com.evnenor.gui.views.TintableImageView;

import unnamed.NullPointerStringThrower;

public final class ShareProjectLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This field is declared first but is the last constructor parameter and the last lookup in
   * bind.
   */
  @NonNull
  public final NoImageTextInputEditText editText;

  @NonNull
  public final TintableImageView imageView;

  @NonNull
  public final AutoSpanRecyclerView recyclerView;

  /**
   * The parameter order differs from the field order. Callers must pass imageView, recyclerView
   * and editText in that order.
   */
  public ShareProjectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TintableImageView imageView, @NonNull AutoSpanRecyclerView recyclerView,
      @NonNull NoImageTextInputEditText editText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The view must be a LinearLayout. Each lookup result is cast to its custom class, so a view of
   * another class under one of these ids throws ClassCastException rather than being reported as
   * missing.
   */
  @NonNull
  public static ShareProjectLayoutBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.u8;
      TintableImageView imageView = ViewBindings.findChildViewById(view, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.Rl;
      AutoSpanRecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Fp;
      NoImageTextInputEditText editText = ViewBindings.findChildViewById(view, id);
      if (editText == null) {
        break missingId;
      }

      return new ShareProjectLayoutBinding((LinearLayout) view, imageView, recyclerView,
          editText);
    }
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    return null;
  }

  @NonNull
  public static ShareProjectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so that bind receives its root rather than the parent. A
    // true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.b3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
