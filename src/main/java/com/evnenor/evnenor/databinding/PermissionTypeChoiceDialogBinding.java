/*
 * Binds R.layout.n2, whose root must be a LinearLayoutCS, to fields for four required child
 * layouts and to the root itself. inflate creates the tree and delegates to bind, which casts the
 * root, resolves the child IDs in sequence and stops at the first one that is absent.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.LinearLayoutCS;

import unnamed.NullPointerStringThrower;

public final class PermissionTypeChoiceDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCS rootView;

  /**
   * This field holds the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayoutCS linearLayoutCS;

  @NonNull
  public final LinearLayout nextcloudIcon;

  @NonNull
  public final LinearLayout owncloudIcon;

  @NonNull
  public final LinearLayout owncloudLayout;

  @NonNull
  public final LinearLayout webdavLayout;

  public PermissionTypeChoiceDialogBinding(@NonNull LinearLayoutCS rootView,
      @NonNull LinearLayoutCS linearLayoutCS, @NonNull LinearLayout nextcloudIcon,
      @NonNull LinearLayout owncloudIcon, @NonNull LinearLayout owncloudLayout,
      @NonNull LinearLayout webdavLayout) {
    this.rootView = rootView;
    this.linearLayoutCS = linearLayoutCS;
    this.nextcloudIcon = nextcloudIcon;
    this.owncloudIcon = owncloudIcon;
    this.owncloudLayout = owncloudLayout;
    this.webdavLayout = webdavLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCS getRoot() {
    return rootView;
  }

  public static PermissionTypeChoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root is returned. If attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.n2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PermissionTypeChoiceDialogBinding bind(@NonNull View rootView) {
    // Required child views are looked up in layout order; the first missing one is reported.
    int id;
    missingId: {
      // The root is fetched by cast because findChildViewById searches only beneath rootView and
      // never returns rootView itself. The cast comes before every lookup, so a root of another
      // class throws ClassCastException before any missing-view check runs.
      LinearLayoutCS linearLayoutCS = (LinearLayoutCS) rootView;

      id = R.id.i3;
      LinearLayout nextcloudIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextcloudIcon == null) {
        break missingId;
      }

      id = R.id.j3;
      LinearLayout owncloudIcon = ViewBindings.findChildViewById(rootView, id);
      if (owncloudIcon == null) {
        break missingId;
      }

      id = R.id.k3;
      LinearLayout owncloudLayout = ViewBindings.findChildViewById(rootView, id);
      if (owncloudLayout == null) {
        break missingId;
      }

      id = R.id.bn;
      LinearLayout webdavLayout = ViewBindings.findChildViewById(rootView, id);
      if (webdavLayout == null) {
        break missingId;
      }

      return new PermissionTypeChoiceDialogBinding((LinearLayoutCS) rootView, linearLayoutCS,
          nextcloudIcon, owncloudIcon, owncloudLayout, webdavLayout);
    }
    // The message uses the ID that was being resolved when the block was left. For example, if
    // R.id.k3 is absent, R.id.k3 is reported whether or not R.id.bn is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally; bind then yields null.
    return null;
  }
}
