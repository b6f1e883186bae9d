/*
 * Inflates app_preferences_accounts and resolves four child views. inflate builds the tree and
 * passes it to bind. bind looks the views up by id in a fixed order and passes them, with the root
 * cast to LinearLayout, to the private constructor. At the first null lookup bind stops and
 * reports that id's resource name.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnenor.evnenor.R;
import com.evnenor.gui.CustomSwitchWidget;
import unnamed.NullPointerStringThrower;

/**
 * Binds app_preferences_accounts.xml: its root and the views its callers use, each found by id.
 */
public final class AppPreferencesAccountsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView syncingTitle;

  @NonNull
  public final LinearLayout syncDropboxLayout;

  @NonNull
  public final CustomSwitchWidget syncDropboxSwitch;

  /**
   * Bound to the view with id synchronization_switch_on_off; syncDropboxSwitch uses
   * synchronization_dropbox_switch_on_off.
   */
  @NonNull
  public final com.evnenor.gui.CustomSwitchWidget googleDriveSwitch;

  private AppPreferencesAccountsBinding(@NonNull LinearLayout rootView, @NonNull TextView syncingTitle, @NonNull LinearLayout syncDropboxLayout, @NonNull CustomSwitchWidget syncDropboxSwitch, @NonNull com.evnenor.gui.CustomSwitchWidget googleDriveSwitch) {
    this.googleDriveSwitch = googleDriveSwitch;
    this.rootView = rootView;
    this.syncingTitle = syncingTitle;
    this.syncDropboxLayout = syncDropboxLayout;
    this.syncDropboxSwitch = syncDropboxSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppPreferencesAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppPreferencesAccountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root, and parent, if any, only
    // supplies layout params; addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.app_preferences_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppPreferencesAccountsBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.syncing_title;
      // The root itself is never matched. If the root is not a ViewGroup, every lookup is null and
      // the error names syncing_title.
      TextView syncingTitle = ViewBindings.findChildViewById(rootView, id);
      if (syncingTitle == null) {
        break missingId;
      }
      id = R.id.sync_dropbox_layout;
      LinearLayout syncDropboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncDropboxLayout == null) {
        break missingId;
      }
      id = R.id.synchronization_dropbox_switch_on_off;
      CustomSwitchWidget syncDropboxSwitch = ViewBindings.findChildViewById(rootView, id);
      if (syncDropboxSwitch == null) {
        break missingId;
      }
      id = R.id.synchronization_switch_on_off;
      com.evnenor.gui.CustomSwitchWidget googleDriveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (googleDriveSwitch == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new AppPreferencesAccountsBinding((LinearLayout) rootView, syncingTitle, syncDropboxLayout, syncDropboxSwitch, googleDriveSwitch);
    }
    // With both switches missing, the message names only synchronization_dropbox_switch_on_off,
    // since its lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
