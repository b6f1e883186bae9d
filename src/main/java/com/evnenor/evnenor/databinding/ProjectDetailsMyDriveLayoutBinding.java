/*
 * Collects the my-drive project details layout into a LinearLayout root and three typed children:
 * a SimpleDropDownLayout, a CustomVideoTextureView and a RecyclerView. inflate creates the tree
 * from the resource and passes it to bind. bind finds the three children in that order and builds
 * the holder only if all exist. Otherwise the first absent one is reported by its resource name.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnenor.evnenor.R;
import com.evnenor.gui.views.CustomVideoTextureView;
import com.evnenor.gui.views.SimpleDropDownLayout;
import unnamed.NullPointerStringThrower;

/**
 * Binds project_details_my_drive_layout.xml: its root and the views its callers use, each found by id.
 */
public final class ProjectDetailsMyDriveLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SimpleDropDownLayout snapshotsDropDown;

  @NonNull
  public final CustomVideoTextureView tipVideo;

  @NonNull
  public final RecyclerView snapshotsList;

  private ProjectDetailsMyDriveLayoutBinding(@NonNull LinearLayout rootView, @NonNull SimpleDropDownLayout snapshotsDropDown, @NonNull CustomVideoTextureView tipVideo, @NonNull RecyclerView snapshotsList) {
    this.rootView = rootView;
    this.snapshotsDropDown = snapshotsDropDown;
    this.tipVideo = tipVideo;
    this.snapshotsList = snapshotsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectDetailsMyDriveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectDetailsMyDriveLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The tree is inflated against parent but not attached, so the value here is the layout's own
    // root. addView below attaches it only when asked, and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.project_details_my_drive_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectDetailsMyDriveLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.snapshots_drop_down;
      SimpleDropDownLayout snapshotsDropDown = ViewBindings.findChildViewById(rootView, id);
      if (snapshotsDropDown == null) {
        break missingId;
      }
      id = R.id.tip_video;
      // If snapshots_drop_down was found but no view has this id, id stays R.id.tip_video and
      // snapshots_list is never searched.
      CustomVideoTextureView tipVideo = ViewBindings.findChildViewById(rootView, id);
      if (tipVideo == null) {
        break missingId;
      }
      id = R.id.snapshots_list;
      RecyclerView snapshotsList = ViewBindings.findChildViewById(rootView, id);
      if (snapshotsList == null) {
        break missingId;
      }
      // The root cast requires a LinearLayout at the top of the layout.
      return new ProjectDetailsMyDriveLayoutBinding((LinearLayout) rootView, snapshotsDropDown, tipVideo, snapshotsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
