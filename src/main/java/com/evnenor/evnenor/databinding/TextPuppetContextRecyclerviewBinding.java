/*
 * Both references are set by the constructor without checks. rootView stays public and non-final,
 * so getRoot returns whatever it holds later, while recyclerView is final.
 */
package com.evnenor.evnenor.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Minimal binding whose RecyclerView root is also its list.
 */
public final class TextPuppetContextRecyclerviewBinding implements ViewBinding {
  public RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public TextPuppetContextRecyclerviewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}
