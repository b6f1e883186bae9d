/*
 * Binds the assets cache debug dialog, whose FrameLayout root holds two AutoSpanRecyclerView lists
 * and a ProgressBar. inflate builds it from R.layout.debug_assets_cache_database_entries and calls
 * bind. bind looks up the three children in order and returns the binding only when all three
 * exist; otherwise it reports the missing id.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import com.evnenor.gui.views.AutoSpanRecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

/**
 * The assets cache debug dialog: the list of cached projects, the list of files and a progress view while they load.
 */
public final class DebugAssetsCacheDatabaseEntriesBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final AutoSpanRecyclerView entries;

  public final AutoSpanRecyclerView files;

  public final ProgressBar progress;

  /**
   * Stores the three views as given, without the presence checks that bind performs.
   */
  public DebugAssetsCacheDatabaseEntriesBinding(final FrameLayout rootView, final AutoSpanRecyclerView entries, final AutoSpanRecyclerView files, final ProgressBar progress) {
    this.rootView = rootView;
    this.entries = entries;
    this.files = files;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DebugAssetsCacheDatabaseEntriesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Passing false keeps the returned view as the dialog's own FrameLayout, which bind casts.
    // Attaching is done afterward, and only when asked.
    final View view = inflater.inflate(R.layout.debug_assets_cache_database_entries, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  public static DebugAssetsCacheDatabaseEntriesBinding bind(View rootView) {
    int id;
    // entries is checked first, then files, then progress. If a layout lacks both lists, only
    // R.id.entries is reported.
    missingId: {
      id = R.id.entries;
      AutoSpanRecyclerView entries = ViewBindings.findChildViewById(rootView, id);
      if (entries == null) {
        break missingId;
      }

      id = R.id.files;
      AutoSpanRecyclerView files = ViewBindings.findChildViewById(rootView, id);
      if (files == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException here.
      return new DebugAssetsCacheDatabaseEntriesBinding((FrameLayout) rootView, entries, files, progress);
    }
    // Builds the message from the failed id's full resource name and passes it on for reporting.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
