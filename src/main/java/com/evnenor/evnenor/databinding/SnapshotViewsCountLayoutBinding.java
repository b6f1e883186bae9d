/*
 * Wraps a single TextView root and exposes it both as rootView and as viewsCountText.
 */
package com.evnenor.evnenor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import unnamed.NullPointerStringThrower;

public final class SnapshotViewsCountLayoutBinding implements ViewBinding {
  public final TextView rootView;
  
  public final TextView viewsCountText;
  
  public SnapshotViewsCountLayoutBinding(TextView rootView, TextView viewsCountText) {
    this.rootView = rootView;
    this.viewsCountText = viewsCountText;
  }
  
  /**
   * No child lookups happen here: a non-null view is cast to TextView and used for both fields,
   * while a null view leads to throwNullPointer with "rootView" and, if that call returns, a null
   * result.
   */
  public static SnapshotViewsCountLayoutBinding bind(View view) {
    if (view != null) {
      TextView textView = (TextView)view;
      return new SnapshotViewsCountLayoutBinding(textView, textView);
    } 
    NullPointerStringThrower.throwNullPointer("rootView");
    return null;
  }
  
  @Override
  public TextView getRoot() {
    return rootView;
  }
}
