/*
 * Binds one project row of the cache database list. Its ConstraintLayout root holds two TextViews,
 * a delete ImageButton and a nested RecyclerView for that project's asset entries. inflate builds
 * the row from R.layout.debug_assets_cache_project_entry and hands it to bind. bind resolves the
 * four children in order and returns the binding only if all of them are present.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

/**
 * One project of the cache database: its id, last access, a delete button and the list of its asset entries.
 */
public final class DebugAssetsCacheProjectEntryBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView projectUuid;

  public final TextView lastAccess;

  public final ImageButton delete;

  /**
   * A list nested inside each row. Its items are separate asset entry rows, not part of this
   * binding.
   */
  public final RecyclerView recyclerView;

  /**
   * Keeps the four child views and the root exactly as passed; it does no lookup or check.
   */
  public DebugAssetsCacheProjectEntryBinding(final ConstraintLayout rootView, final TextView projectUuid, final TextView lastAccess, final ImageButton delete, final RecyclerView recyclerView) {
    this.rootView = rootView;
    this.projectUuid = projectUuid;
    this.lastAccess = lastAccess;
    this.delete = delete;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DebugAssetsCacheProjectEntryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflating with attachToRoot false gives back the row's ConstraintLayout root. Because of
    // that, bind can cast it, and addView then attaches it only when requested.
    final View view = inflater.inflate(R.layout.debug_assets_cache_project_entry, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  public static DebugAssetsCacheProjectEntryBinding bind(View rootView) {
    int id;
    // The four ids are checked in the order written. The first one missing, with id still set, is
    // the only one named.
    missingId: {
      id = R.id.project_uuid;
      TextView projectUuid = ViewBindings.findChildViewById(rootView, id);
      if (projectUuid == null) {
        break missingId;
      }

      id = R.id.last_access;
      TextView lastAccess = ViewBindings.findChildViewById(rootView, id);
      if (lastAccess == null) {
        break missingId;
      }

      // The same id as the asset entry's delete button. Each lookup is confined to this row's
      // tree, so the two do not interfere.
      id = R.id.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A row root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new DebugAssetsCacheProjectEntryBinding((ConstraintLayout) rootView, projectUuid, lastAccess, delete, recyclerView);
    }
    // Turns the failed id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
