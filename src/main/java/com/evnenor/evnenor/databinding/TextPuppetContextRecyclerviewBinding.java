package com.evnenor.evnenor.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Minimal binding exposing only its RecyclerView root; the field starts null until assigned.
 */
public final class TextPuppetContextRecyclerviewBinding implements ViewBinding {
  public RecyclerView rootView;

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}
