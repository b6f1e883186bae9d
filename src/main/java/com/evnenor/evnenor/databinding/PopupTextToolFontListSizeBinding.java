/*
 * Holds the LinearLayout root of the R.layout.w2 popup together with its one required child, a
 * RecyclerView reached as fontSizeList; inflate creates the tree and bind checks for R.id.F9
 * before building the object.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class PopupTextToolFontListSizeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView fontSizeList;

  public PopupTextToolFontListSizeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fontSizeList) {
    this.rootView = rootView;
    this.fontSizeList = fontSizeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a single lookup, id can only be R.id.F9 when the block is left, so a failure message
   * always names that ID.
   */
  @NonNull
  public static PopupTextToolFontListSizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.F9;
      RecyclerView fontSizeList = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeList == null) {
        break missingId;
      }

      return new PopupTextToolFontListSizeBinding((LinearLayout) rootView, fontSizeList);
    }
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }

  /**
   * parent supplies layout parameters during inflation and, when attachToParent is true, is the
   * target of addView, so it must then be non-null.
   */
  @NonNull
  public static PopupTextToolFontListSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.w2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
