/*
 * Binds the snapshot creator layout: an avatar view and a name text under a LinearLayout root.
 * inflate builds the tree from R.layout.snapshot_creator_layout and passes the root to bind. bind
 * finds both children by id and builds the binding, or reports the first missing id by resource
 * name.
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
import com.evnenor.userprofile.views.UserProfileAvatarImageView;
import unnamed.NullPointerStringThrower;

/**
 * Binds snapshot_creator_layout.xml: its root and the views its callers use, each found by id.
 */
public final class SnapshotCreatorLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A UserProfileAvatarImageView; the layout must declare this exact type under R.id.avatar for
   * the typed lookup to return it as one.
   */
  @NonNull
  public final UserProfileAvatarImageView avatar;

  @NonNull
  public final TextView name;

  /**
   * Private; only bind calls it, after both lookups have returned views.
   */
  private SnapshotCreatorLayoutBinding(@NonNull LinearLayout rootView, @NonNull UserProfileAvatarImageView avatar, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnapshotCreatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnapshotCreatorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done below rather than by the inflater; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.snapshot_creator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout for the cast at construction.
   */
  @NonNull
  public static SnapshotCreatorLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      // The avatar is checked first, so with both children absent the message names R.id.avatar.
      id = R.id.avatar;
      UserProfileAvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      // Reached only when both the avatar and the name view exist.
      return new SnapshotCreatorLayoutBinding((LinearLayout) rootView, avatar, name);
    }
    // Resolves the failing id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
