/*
 * Turns the project_details_snapshot_element layout into a typed holder of its views. Callers
 * either inflate the layout, optionally adding it to a parent, or pass an already inflated root to
 * bind. Both paths end in bind, which looks up each required child by id in a fixed order and
 * builds the binding only when every lookup succeeds. The children under views_count and creator
 * are wrapped in their own nested bindings during that pass. At the first absent view the lookups
 * stop, and that view's resource name goes into the failure message.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableImageView;
import unnamed.NullPointerStringThrower;

/**
 * Binds project_details_snapshot_element.xml: its root and the views its callers use, each found by id.
 */
public final class ProjectDetailsSnapshotElementBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout. getRoot returns it, so this is the view
   * callers add to or remove from a hierarchy.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TintableImageView deleteButton;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView snapshotUrl;

  @NonNull
  public final TextView snapshotName;

  @NonNull
  public final TextView snapshotDuration;

  /**
   * Built by SnapshotViewsCountLayoutBinding.bind on the child found under R.id.views_count, so
   * the views inside that subtree are reached through this nested binding.
   */
  @NonNull
  public final SnapshotViewsCountLayoutBinding viewsCount;

  /**
   * Nested binding over the child found under R.id.creator, made the same way as viewsCount.
   */
  @NonNull
  public final SnapshotCreatorLayoutBinding creator;

  @NonNull
  public final TextView publishDate;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView selectionIndicator;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * argument has been found non-null.
   */
  private ProjectDetailsSnapshotElementBinding(@NonNull LinearLayout rootView, @NonNull TintableImageView deleteButton, @NonNull LinearLayout itemContainer, @NonNull TextView snapshotUrl, @NonNull TextView snapshotName, @NonNull TextView snapshotDuration, @NonNull SnapshotViewsCountLayoutBinding viewsCount, @NonNull SnapshotCreatorLayoutBinding creator, @NonNull TextView publishDate, @NonNull ImageView thumbnail, @NonNull ImageView selectionIndicator) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.itemContainer = itemContainer;
    this.snapshotUrl = snapshotUrl;
    this.snapshotName = snapshotName;
    this.snapshotDuration = snapshotDuration;
    this.viewsCount = viewsCount;
    this.creator = creator;
    this.publishDate = publishDate;
    this.thumbnail = thumbnail;
    this.selectionIndicator = selectionIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static ProjectDetailsSnapshotElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static ProjectDetailsSnapshotElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated view itself and not the parent,
    // which bind needs. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.project_details_snapshot_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectDetailsSnapshotElementBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      // Lookups run in field order, so only the first absent id is reported. For example, with
      // delete_button present and item_container absent, the block is left while id still holds
      // R.id.item_container, and later ids are never checked.
      id = R.id.delete_button;
      TintableImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }
      id = R.id.item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }
      id = R.id.snapshot_url;
      TextView snapshotUrl = ViewBindings.findChildViewById(rootView, id);
      if (snapshotUrl == null) {
        break missingId;
      }
      id = R.id.snapshot_name;
      TextView snapshotName = ViewBindings.findChildViewById(rootView, id);
      if (snapshotName == null) {
        break missingId;
      }
      id = R.id.snapshot_duration;
      TextView snapshotDuration = ViewBindings.findChildViewById(rootView, id);
      if (snapshotDuration == null) {
        break missingId;
      }
      id = R.id.views_count;
      View viewsCountView = ViewBindings.findChildViewById(rootView, id);
      if (viewsCountView == null) {
        break missingId;
      }
      // The nested bind runs before creator is looked up, so anything missing inside the
      // views_count subtree is handled by SnapshotViewsCountLayoutBinding.bind ahead of any later
      // id here.
      SnapshotViewsCountLayoutBinding viewsCount = SnapshotViewsCountLayoutBinding.bind(viewsCountView);
      id = R.id.creator;
      View creatorView = ViewBindings.findChildViewById(rootView, id);
      if (creatorView == null) {
        break missingId;
      }
      SnapshotCreatorLayoutBinding creator = SnapshotCreatorLayoutBinding.bind(creatorView);
      id = R.id.publish_date;
      TextView publishDate = ViewBindings.findChildViewById(rootView, id);
      if (publishDate == null) {
        break missingId;
      }
      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }
      id = R.id.selection_indicator;
      ImageView selectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectionIndicator == null) {
        break missingId;
      }
      // The cast requires the layout's top element to be a LinearLayout; any other root type fails
      // here with ClassCastException, after all children were found.
      return new ProjectDetailsSnapshotElementBinding((LinearLayout) rootView, deleteButton, itemContainer, snapshotUrl, snapshotName, snapshotDuration, viewsCount, creator, publishDate, thumbnail, selectionIndicator);
    }
    // Turns the numeric id left by the break into its full resource name for the message.
    // Resources.getResourceName throws Resources.NotFoundException for an id these resources do
    // not know.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally.
    return null;
  }
}
