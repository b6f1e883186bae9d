/*
 * Turns a root view of the drive_invite_dialog layout into an object of fixed, non-null view
 * references that callers use in place of repeated id lookups. Callers reach it through either
 * inflate overload, which inflates the layout and hands the root to bind, or by calling bind on a
 * root they already have. bind checks one id at a time in a fixed order. At the first id it cannot
 * find, it builds a message from that id's resource name and passes it to
 * NullPointerStringThrower.throwNullPointer. Once constructed, the binding holds no state beyond
 * these final fields.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnenor.evnenor.R;
import com.evnenor.gui.CustomStatableImageView;
import com.evnenor.gui.SharePermissionSettingTextView;
import com.evnenor.gui.views.PermissionTypesSwitcher;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import unnamed.NullPointerStringThrower;

/**
 * Binds drive_invite_dialog.xml: its root and the views its callers use, each found by id.
 */
public final class DriveInviteDialogBinding implements ViewBinding {
  /**
   * The layout's top view, cast from the view handed to bind; getRoot returns it, and every other
   * field is a descendant of it found by id.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Fields run in the same order as the constructor parameters and the lookups in bind, so a new
   * view has to be added in all three places; none is null once the object exists, since the
   * constructor is reached only after every lookup succeeds.
   */
  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final Button uploadButton;

  @NonNull
  public final LinearLayout postUploadView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final LinearLayout sharingSettingsPanel;

  /**
   * One of three PermissionTypesSwitcher fields, each bound to its own id; the declared type means
   * the view under anyone_permission_switcher must be that class or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final PermissionTypesSwitcher anyonePermissionSwitcher;

  @NonNull
  public final PermissionTypesSwitcher anyoneInOrgPermissionSwitcher;

  @NonNull
  public final TextView accessCodeText;

  /**
   * A ConstraintLayout Group is a helper, not a parent: setting its visibility applies to the
   * views it references, and it has no children of its own.
   */
  @NonNull
  public final Group noInviteesHint;

  @NonNull
  public final Button messageButton;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button copyLinkButton;

  @NonNull
  public final Button helpLinkButton;

  @NonNull
  public final Button settingsButton;

  @NonNull
  public final Button closeSettingsButton;

  /**
   * Typed as plain View, so bind accepts any view class under this id and callers get only the
   * View API; the same holds for anyoneInOrgOption and specifiedUsersOption.
   */
  @NonNull
  public final View anyoneOption;

  @NonNull
  public final View anyoneInOrgOption;

  @NonNull
  public final View specifiedUsersOption;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final PermissionTypesSwitcher invitePermissionSwitcher;

  @NonNull
  public final TextView progressTitle;

  @NonNull
  public final TextView detailText;

  /**
   * A Material CircularProgressIndicator; bind only finds it and sets neither its progress nor
   * whether it is determinate.
   */
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final LinearLayout uploadSuccessView;

  @NonNull
  public final TextView headerTitle;

  /**
   * bind attaches no adapter or layout manager, so whatever the list shows comes from the layout
   * or from what a caller sets later.
   */
  @NonNull
  public final RecyclerView invitedUsersList;

  @NonNull
  public final SharePermissionSettingTextView anyoneInfo;

  @NonNull
  public final CustomStatableImageView anyoneIcon;

  @NonNull
  public final SharePermissionSettingTextView anyoneInOrgInfo;

  @NonNull
  public final CustomStatableImageView anyoneInOrgIcon;

  @NonNull
  public final TextView maxUsersText;

  @NonNull
  public final TextView inviteFooter;

  @NonNull
  public final LinearLayout organizationOptions;

  /**
   * Also a Group, so a visibility change on it reaches the views it references; the field itself
   * lays out nothing.
   */
  @NonNull
  public final Group ownerControls;

  /**
   * A ConstraintLayout found below the root, not the root itself: rootView is the LinearLayout
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomStatableImageView sharingOptionIcon;

  @NonNull
  public final SharePermissionSettingTextView sharingSettingInfo;

  /**
   * Declared as a plain ImageView, unlike the CustomStatableImageView fields, so any ImageView
   * class under this id binds.
   */
  @NonNull
  public final ImageView sharingIconImage;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final LinearLayout inviteGroup;

  /**
   * Private, so instances come only from bind; it stores each argument as given and checks
   * nothing, leaving the non-null guarantee to bind's lookups.
   */
  private DriveInviteDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText, @NonNull TextView statusView, @NonNull LinearLayout progressContainer, @NonNull LinearLayout actionsContainer, @NonNull EditText searchInput, @NonNull Button uploadButton, @NonNull LinearLayout postUploadView, @NonNull Button cancelButton, @NonNull LinearLayout sharingSettingsPanel, @NonNull PermissionTypesSwitcher anyonePermissionSwitcher, @NonNull PermissionTypesSwitcher anyoneInOrgPermissionSwitcher, @NonNull TextView accessCodeText, @NonNull Group noInviteesHint, @NonNull Button messageButton, @NonNull Button closeButton, @NonNull Button copyLinkButton, @NonNull Button helpLinkButton, @NonNull Button settingsButton, @NonNull Button closeSettingsButton, @NonNull View anyoneOption, @NonNull View anyoneInOrgOption, @NonNull View specifiedUsersOption, @NonNull Button searchButton, @NonNull PermissionTypesSwitcher invitePermissionSwitcher, @NonNull TextView progressTitle, @NonNull TextView detailText, @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView percentText, @NonNull LinearLayout uploadSuccessView, @NonNull TextView headerTitle, @NonNull RecyclerView invitedUsersList, @NonNull SharePermissionSettingTextView anyoneInfo, @NonNull CustomStatableImageView anyoneIcon, @NonNull SharePermissionSettingTextView anyoneInOrgInfo, @NonNull CustomStatableImageView anyoneInOrgIcon, @NonNull TextView maxUsersText, @NonNull TextView inviteFooter, @NonNull LinearLayout organizationOptions, @NonNull Group ownerControls, @NonNull ConstraintLayout rootLayout, @NonNull CustomStatableImageView sharingOptionIcon, @NonNull SharePermissionSettingTextView sharingSettingInfo, @NonNull ImageView sharingIconImage, @NonNull LinearLayout messageContainer, @NonNull LinearLayout inviteGroup) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.statusView = statusView;
    this.progressContainer = progressContainer;
    this.actionsContainer = actionsContainer;
    this.searchInput = searchInput;
    this.uploadButton = uploadButton;
    this.postUploadView = postUploadView;
    this.cancelButton = cancelButton;
    this.sharingSettingsPanel = sharingSettingsPanel;
    this.anyonePermissionSwitcher = anyonePermissionSwitcher;
    this.anyoneInOrgPermissionSwitcher = anyoneInOrgPermissionSwitcher;
    this.accessCodeText = accessCodeText;
    this.noInviteesHint = noInviteesHint;
    this.messageButton = messageButton;
    this.closeButton = closeButton;
    this.copyLinkButton = copyLinkButton;
    this.helpLinkButton = helpLinkButton;
    this.settingsButton = settingsButton;
    this.closeSettingsButton = closeSettingsButton;
    this.anyoneOption = anyoneOption;
    this.anyoneInOrgOption = anyoneInOrgOption;
    this.specifiedUsersOption = specifiedUsersOption;
    this.searchButton = searchButton;
    this.invitePermissionSwitcher = invitePermissionSwitcher;
    this.progressTitle = progressTitle;
    this.detailText = detailText;
    this.progressIndicator = progressIndicator;
    this.percentText = percentText;
    this.uploadSuccessView = uploadSuccessView;
    this.headerTitle = headerTitle;
    this.invitedUsersList = invitedUsersList;
    this.anyoneInfo = anyoneInfo;
    this.anyoneIcon = anyoneIcon;
    this.anyoneInOrgInfo = anyoneInOrgInfo;
    this.anyoneInOrgIcon = anyoneInOrgIcon;
    this.maxUsersText = maxUsersText;
    this.inviteFooter = inviteFooter;
    this.organizationOptions = organizationOptions;
    this.ownerControls = ownerControls;
    this.rootLayout = rootLayout;
    this.sharingOptionIcon = sharingOptionIcon;
    this.sharingSettingInfo = sharingSettingInfo;
    this.sharingIconImage = sharingIconImage;
    this.messageContainer = messageContainer;
    this.inviteGroup = inviteGroup;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower LinearLayout type, so callers need no cast to
   * use LinearLayout methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes get no
   * LayoutParams from a parent; the caller adds the returned root where it belongs.
   */
  @NonNull
  public static DriveInviteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds a binding from a fresh inflation of drive_invite_dialog; the returned root is already a
   * child of parent only when attachToParent is true.
   */
  @NonNull
  public static DriveInviteDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater create LayoutParams of the parent's type from the root's
    // layout_ attributes; false keeps inflate returning the layout's own root rather than parent,
    // and bind needs that root.
    View root = inflater.inflate(R.layout.drive_invite_dialog, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true; addView
    // then uses the LayoutParams the inflater already set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated from drive_invite_dialog by any means and looks up each required child
   * by id; the result either holds every view or is never constructed.
   */
  @NonNull
  public static DriveInviteDialogBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    // Trace: if status_view is absent, message_text is found, id is set to R.id.status_view, the
    // lookup yields null and the break jumps past the return with id still naming status_view; no
    // later id is searched, so only the first missing view is reported.
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // its generic result is cast to each local's declared type on assignment; a root that is not
      // a ViewGroup has no descendants, so message_text is then reported.
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.status_view;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }
      id = R.id.progress_container;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      id = R.id.actions_container;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }
      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }
      id = R.id.upload_button;
      Button uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }
      id = R.id.post_upload_view;
      LinearLayout postUploadView = ViewBindings.findChildViewById(rootView, id);
      if (postUploadView == null) {
        break missingId;
      }
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.sharing_settings_panel;
      LinearLayout sharingSettingsPanel = ViewBindings.findChildViewById(rootView, id);
      if (sharingSettingsPanel == null) {
        break missingId;
      }
      id = R.id.anyone_permission_switcher;
      PermissionTypesSwitcher anyonePermissionSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (anyonePermissionSwitcher == null) {
        break missingId;
      }
      id = R.id.anyone_in_org_permission_switcher;
      PermissionTypesSwitcher anyoneInOrgPermissionSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (anyoneInOrgPermissionSwitcher == null) {
        break missingId;
      }
      id = R.id.access_code_text;
      TextView accessCodeText = ViewBindings.findChildViewById(rootView, id);
      if (accessCodeText == null) {
        break missingId;
      }
      id = R.id.no_invitees_hint;
      // A Group is looked up like any other view; the lookup only needs the id to exist under the
      // root with a compatible class.
      Group noInviteesHint = ViewBindings.findChildViewById(rootView, id);
      if (noInviteesHint == null) {
        break missingId;
      }
      id = R.id.message_button;
      Button messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.copy_link_button;
      Button copyLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkButton == null) {
        break missingId;
      }
      id = R.id.help_link_button;
      Button helpLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (helpLinkButton == null) {
        break missingId;
      }
      id = R.id.settings_button;
      Button settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }
      id = R.id.close_settings_button;
      Button closeSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (closeSettingsButton == null) {
        break missingId;
      }
      id = R.id.anyone_option;
      // The View-typed lookups accept any class, so for these three only a missing id, not a wrong
      // type, can stop bind.
      View anyoneOption = ViewBindings.findChildViewById(rootView, id);
      if (anyoneOption == null) {
        break missingId;
      }
      id = R.id.anyone_in_org_option;
      View anyoneInOrgOption = ViewBindings.findChildViewById(rootView, id);
      if (anyoneInOrgOption == null) {
        break missingId;
      }
      id = R.id.specified_users_option;
      View specifiedUsersOption = ViewBindings.findChildViewById(rootView, id);
      if (specifiedUsersOption == null) {
        break missingId;
      }
      id = R.id.search_button;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }
      id = R.id.invite_permission_switcher;
      PermissionTypesSwitcher invitePermissionSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (invitePermissionSwitcher == null) {
        break missingId;
      }
      id = R.id.progress_title;
      TextView progressTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }
      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }
      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }
      id = R.id.percent_text;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }
      id = R.id.upload_success_view;
      LinearLayout uploadSuccessView = ViewBindings.findChildViewById(rootView, id);
      if (uploadSuccessView == null) {
        break missingId;
      }
      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }
      id = R.id.invited_users_list;
      // Its class must be RecyclerView or a subclass; any other class with this id fails at this
      // assignment rather than at the null check.
      RecyclerView invitedUsersList = ViewBindings.findChildViewById(rootView, id);
      if (invitedUsersList == null) {
        break missingId;
      }
      id = R.id.anyone_info;
      SharePermissionSettingTextView anyoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (anyoneInfo == null) {
        break missingId;
      }
      id = R.id.anyone_icon;
      CustomStatableImageView anyoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (anyoneIcon == null) {
        break missingId;
      }
      id = R.id.anyone_in_org_info;
      SharePermissionSettingTextView anyoneInOrgInfo = ViewBindings.findChildViewById(rootView, id);
      if (anyoneInOrgInfo == null) {
        break missingId;
      }
      id = R.id.anyone_in_org_icon;
      CustomStatableImageView anyoneInOrgIcon = ViewBindings.findChildViewById(rootView, id);
      if (anyoneInOrgIcon == null) {
        break missingId;
      }
      id = R.id.max_users_text;
      TextView maxUsersText = ViewBindings.findChildViewById(rootView, id);
      if (maxUsersText == null) {
        break missingId;
      }
      id = R.id.invite_footer;
      TextView inviteFooter = ViewBindings.findChildViewById(rootView, id);
      if (inviteFooter == null) {
        break missingId;
      }
      id = R.id.organization_options;
      LinearLayout organizationOptions = ViewBindings.findChildViewById(rootView, id);
      if (organizationOptions == null) {
        break missingId;
      }
      id = R.id.owner_controls;
      Group ownerControls = ViewBindings.findChildViewById(rootView, id);
      if (ownerControls == null) {
        break missingId;
      }
      id = R.id.root_layout;
      // Despite its name this is a descendant: the search never returns rootView itself, which is
      // the LinearLayout cast below.
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }
      id = R.id.sharing_option_icon;
      CustomStatableImageView sharingOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (sharingOptionIcon == null) {
        break missingId;
      }
      id = R.id.sharing_setting_info;
      SharePermissionSettingTextView sharingSettingInfo = ViewBindings.findChildViewById(rootView, id);
      if (sharingSettingInfo == null) {
        break missingId;
      }
      id = R.id.sharing_icon_image;
      ImageView sharingIconImage = ViewBindings.findChildViewById(rootView, id);
      if (sharingIconImage == null) {
        break missingId;
      }
      id = R.id.message_container;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }
      id = R.id.invite_group;
      LinearLayout inviteGroup = ViewBindings.findChildViewById(rootView, id);
      if (inviteGroup == null) {
        break missingId;
      }
      // Reached only after every lookup returned non-null; the cast requires the layout's top view
      // to be a LinearLayout, so a root of another class throws ClassCastException here rather
      // than producing a missing-view report.
      return new DriveInviteDialogBinding((LinearLayout) rootView, messageText, statusView, progressContainer, actionsContainer, searchInput, uploadButton, postUploadView, cancelButton, sharingSettingsPanel, anyonePermissionSwitcher, anyoneInOrgPermissionSwitcher, accessCodeText, noInviteesHint, messageButton, closeButton, copyLinkButton, helpLinkButton, settingsButton, closeSettingsButton, anyoneOption, anyoneInOrgOption, specifiedUsersOption, searchButton, invitePermissionSwitcher, progressTitle, detailText, progressIndicator, percentText, uploadSuccessView, headerTitle, invitedUsersList, anyoneInfo, anyoneIcon, anyoneInOrgInfo, anyoneInOrgIcon, maxUsersText, inviteFooter, organizationOptions, ownerControls, rootLayout, sharingOptionIcon, sharingSettingInfo, sharingIconImage, messageContainer, inviteGroup);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, so the
    // message names the view that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with that name, for example ending in id/status_view in
    // the trace above.
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Java requires this path to end in a return or throw, and the compiler treats the call above
    // as one that may return normally.
    return null;
  }
}
