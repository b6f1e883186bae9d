/*
 * Binds one row of the assets cache debug list, which has a LinearLayout root, two TextViews, a
 * CheckBox and two ImageButtons. inflate builds the row from
 * R.layout.debug_assets_cache_asset_entry and passes it to bind. bind finds the five children by
 * id in a fixed order and returns the binding. Otherwise it reports the first id it could not
 * find.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

/**
 * One asset entry of the cache database: id, type, whether its file exists, and buttons that delete the entry or its file.
 */
public final class DebugAssetsCacheAssetEntryBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView assetUuid;

  public final TextView assetType;

  public final CheckBox hasFile;

  public final ImageButton delete;

  public final ImageButton deleteFile;

  /**
   * Stores the given views as they are. Unlike bind, it does not check that they are present or
   * come from the same row.
   */
  public DebugAssetsCacheAssetEntryBinding(final LinearLayout rootView, final TextView assetUuid, final TextView assetType, final CheckBox hasFile, final ImageButton delete, final ImageButton deleteFile) {
    this.rootView = rootView;
    this.assetUuid = assetUuid;
    this.assetType = assetType;
    this.hasFile = hasFile;
    this.delete = delete;
    this.deleteFile = deleteFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DebugAssetsCacheAssetEntryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflated without attaching so that bind receives the row's own LinearLayout root. A true
    // attachToRoot then needs a non-null root, or addView throws NullPointerException.
    final View view = inflater.inflate(R.layout.debug_assets_cache_asset_entry, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  public static DebugAssetsCacheAssetEntryBinding bind(View rootView) {
    int id;
    // Each lookup searches the row's descendants. The first null ends the block with id naming
    // that view, so later ids are not checked.
    missingId: {
      id = R.id.asset_uuid;
      TextView assetUuid = ViewBindings.findChildViewById(rootView, id);
      if (assetUuid == null) {
        break missingId;
      }

      id = R.id.asset_type;
      TextView assetType = ViewBindings.findChildViewById(rootView, id);
      if (assetType == null) {
        break missingId;
      }

      id = R.id.has_file;
      CheckBox hasFile = ViewBindings.findChildViewById(rootView, id);
      if (hasFile == null) {
        break missingId;
      }

      // R.id.delete is also looked up in the project entry layout. Lookups run only under this
      // row's root, so the two never collide.
      id = R.id.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.delete_file;
      ImageButton deleteFile = ViewBindings.findChildViewById(rootView, id);
      if (deleteFile == null) {
        break missingId;
      }

      // The row root must be a LinearLayout, or this cast throws ClassCastException.
      return new DebugAssetsCacheAssetEntryBinding((LinearLayout) rootView, assetUuid, assetType, hasFile, delete, deleteFile);
    }
    // Only a break reaches here. The message ends with the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
