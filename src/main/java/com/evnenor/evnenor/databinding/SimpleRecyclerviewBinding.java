/*
 * Exposes a RecyclerView root via getRoot; rootView is public, non-final, and null until it is
 * assigned.
 */
package com.evnenor.evnenor.databinding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SimpleRecyclerviewBinding implements ViewBinding {
  public RecyclerView rootView;
  
  @Override
  public RecyclerView getRoot() {
    return rootView;
  }
}
