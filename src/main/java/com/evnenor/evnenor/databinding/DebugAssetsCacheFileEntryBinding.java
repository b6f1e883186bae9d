/*
 * Connects an inflated debug_assets_cache_file_entry layout to its two children. inflate always
 * inflates without attaching, then adds the view itself when asked, so bind receives the entry's
 * LinearLayout rather than the parent. bind needs both children, and checks name before delete.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

/**
 * One file of the assets cache folder: its name and a button that deletes it.
 */
public final class DebugAssetsCacheFileEntryBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView name;

  public final ImageButton delete;

  public DebugAssetsCacheFileEntryBinding(final LinearLayout rootView, final TextView name, final ImageButton delete) {
    this.rootView = rootView;
    this.name = name;
    this.delete = delete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DebugAssetsCacheFileEntryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // With false, the returned view is the entry itself; if attachToRoot is true, root must be
    // non-null for addView.
    final View view = inflater.inflate(R.layout.debug_assets_cache_file_entry, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  public static DebugAssetsCacheFileEntryBinding bind(View rootView) {
    int id;
    // If name is missing, delete is never looked up, and id names the first absent view.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new DebugAssetsCacheFileEntryBinding((LinearLayout) rootView, name, delete);
    }
    // Turns the numeric ID into its resource name for the error text; if throwNullPointer returns,
    // bind yields null.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
