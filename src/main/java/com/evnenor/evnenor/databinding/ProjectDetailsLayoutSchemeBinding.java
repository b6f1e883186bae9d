/*
 * Binds the project details scheme layout: a ConstraintLayout root, fifteen directly typed
 * children and three nested bindings. bind finds each child beneath the root in declaration order.
 * For details, details_section and owner_section, it finds the container view, passes it to the
 * nested binding class's bind and stores that result. Both inflate overloads end in bind, and the
 * private constructor runs only after all eighteen lookups succeed. The first id not found is the
 * one reported.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableImageView;
import unnamed.NullPointerStringThrower;

/**
 * Binds project_details_layout_scheme.xml: its root and the views its callers use, each found by id.
 */
public final class ProjectDetailsLayoutSchemeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TintableImageView moreButton;

  /**
   * This field is not a view. It holds the result of ProjectDetailsLocalLayoutBinding.bind on the
   * view found under the details id.
   */
  @NonNull
  public final ProjectDetailsLocalLayoutBinding details;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final Button openButton;

  @NonNull
  public final Button inviteButton;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final TintableImageView shareIcon;

  @NonNull
  public final Button classroomButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Button primaryActionButton;

  @NonNull
  public final Button secondaryActionButton;

  @NonNull
  public final TextView primaryActionLabel;

  @NonNull
  public final TextView secondaryActionLabel;

  @NonNull
  public final TextView classroomLabel;

  /**
   * A second, separate ProjectDetailsLocalLayoutBinding, made from the view under details_section.
   * The same binding class serves both sub-trees.
   */
  @NonNull
  public final ProjectDetailsLocalLayoutBinding detailsSection;

  /**
   * Holds the result of ProjectDetailsAuthorLayoutBinding.bind on the view found under
   * owner_section.
   */
  @NonNull
  public final ProjectDetailsAuthorLayoutBinding ownerSection;

  /**
   * Parameters follow the order of the lookups in bind. With nineteen arguments, matching them by
   * position is what keeps each field on the right view.
   */
  private ProjectDetailsLayoutSchemeBinding(@NonNull ConstraintLayout rootView, @NonNull TintableImageView moreButton, @NonNull ProjectDetailsLocalLayoutBinding details, @NonNull TextView titleText, @NonNull ImageView coverImage, @NonNull Button openButton, @NonNull Button inviteButton, @NonNull Button shareButton, @NonNull Button primaryButton, @NonNull TintableImageView shareIcon, @NonNull Button classroomButton, @NonNull TextView descriptionText, @NonNull Button primaryActionButton, @NonNull Button secondaryActionButton, @NonNull TextView primaryActionLabel, @NonNull TextView secondaryActionLabel, @NonNull TextView classroomLabel, @NonNull ProjectDetailsLocalLayoutBinding detailsSection, @NonNull ProjectDetailsAuthorLayoutBinding ownerSection) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.details = details;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.openButton = openButton;
    this.inviteButton = inviteButton;
    this.shareButton = shareButton;
    this.primaryButton = primaryButton;
    this.shareIcon = shareIcon;
    this.classroomButton = classroomButton;
    this.descriptionText = descriptionText;
    this.primaryActionButton = primaryActionButton;
    this.secondaryActionButton = secondaryActionButton;
    this.primaryActionLabel = primaryActionLabel;
    this.secondaryActionLabel = secondaryActionLabel;
    this.classroomLabel = classroomLabel;
    this.detailsSection = detailsSection;
    this.ownerSection = ownerSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectDetailsLayoutSchemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectDetailsLayoutSchemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView below so the inflater returns this layout's root rather than
    // parent. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.project_details_layout_scheme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectDetailsLayoutSchemeBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.more_button;
      TintableImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }
      id = R.id.details;
      // The container is kept only as a local View. The object stores the nested binding built
      // from it, not the container itself.
      View detailsView = ViewBindings.findChildViewById(rootView, id);
      if (detailsView == null) {
        break missingId;
      }
      // This runs before title_text is checked, so it is called even when a later child turns out
      // to be missing. id is not changed by it and still holds R.id.details.
      ProjectDetailsLocalLayoutBinding details = ProjectDetailsLocalLayoutBinding.bind(detailsView);
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }
      id = R.id.open_button;
      Button openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }
      id = R.id.invite_button;
      Button inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }
      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      // primary_button and primary_action_button are separate ids, each looked up on its own, and
      // both must be present.
      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      // shareIcon is a TintableImageView, not a Button like share_button, so the two ids must
      // point at views of those different classes.
      id = R.id.share_icon;
      TintableImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }
      id = R.id.classroom_button;
      Button classroomButton = ViewBindings.findChildViewById(rootView, id);
      if (classroomButton == null) {
        break missingId;
      }
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }
      id = R.id.primary_action_button;
      Button primaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionButton == null) {
        break missingId;
      }
      id = R.id.secondary_action_button;
      Button secondaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButton == null) {
        break missingId;
      }
      id = R.id.primary_action_label;
      TextView primaryActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionLabel == null) {
        break missingId;
      }
      id = R.id.secondary_action_label;
      TextView secondaryActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionLabel == null) {
        break missingId;
      }
      id = R.id.classroom_label;
      TextView classroomLabel = ViewBindings.findChildViewById(rootView, id);
      if (classroomLabel == null) {
        break missingId;
      }
      id = R.id.details_section;
      // Example: if every earlier child exists but details_section does not, the block exits with
      // id set to R.id.details_section, even though ProjectDetailsLocalLayoutBinding.bind has
      // already run once for details.
      View detailsSectionView = ViewBindings.findChildViewById(rootView, id);
      if (detailsSectionView == null) {
        break missingId;
      }
      ProjectDetailsLocalLayoutBinding detailsSection = ProjectDetailsLocalLayoutBinding.bind(detailsSectionView);
      id = R.id.owner_section;
      View ownerSectionView = ViewBindings.findChildViewById(rootView, id);
      if (ownerSectionView == null) {
        break missingId;
      }
      ProjectDetailsAuthorLayoutBinding ownerSection = ProjectDetailsAuthorLayoutBinding.bind(ownerSectionView);
      // Reached only after all eighteen lookups and the three nested bind calls. The cast requires
      // the root to be a ConstraintLayout.
      return new ProjectDetailsLayoutSchemeBinding((ConstraintLayout) rootView, moreButton, details, titleText, coverImage, openButton, inviteButton, shareButton, primaryButton, shareIcon, classroomButton, descriptionText, primaryActionButton, secondaryActionButton, primaryActionLabel, secondaryActionLabel, classroomLabel, detailsSection, ownerSection);
    }
    // Every break leaves id on the child that was not found, so the message names exactly the
    // first missing one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
