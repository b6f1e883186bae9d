/*
 * Binds a DriveInviteDialog to its inflated layout on top of the PresentationUploadDialog binding.
 * The constructor first lets the parent bind its own views, then looks up each required view by id
 * and casts it into the dialog's fields. It attaches click and editor-action listeners that
 * forward to the dialog's handler methods, and reads one dimension resource into mDialogWidth.
 * Every view that received a listener is also kept in a field of this binding, so that unbind can
 * detach the listener later. unbind clears the dialog's fields and those listeners, then calls the
 * parent's unbind, and it may run only once per binding.
 */
package com.evnenor.gui.dialogs;

import android.content.Context;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import binding.DebouncingClickListener;
import butterknife.internal.Utils;

import com.evnenor.evnenor.R;
import com.evnenor.gui.SharePermissionSettingTextView;
import com.evnenor.gui.views.PermissionTypesSwitcher;

import widgets.IconView;

/**
 * Extending the presentation upload dialog binding means the parent's views are bound before this
 * class's views and released after them.
 */
public class DriveInviteDialog_ViewBinding extends PresentationUploadDialog_ViewBinding {
  /**
   * Dialog whose fields this binding fills; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  public DriveInviteDialog target;

  /**
   * Each of these View fields keeps a view that was given a listener, because unbind must reach
   * that same view to remove the listener. Several buttons have no dialog field at all, so these
   * holders are their only reference.
   */
  public View orgSettingSwitcherView;

  public View anyoneSettingSwitcherView;

  public View defPermissionTypeSwitcherView;

  public View searchBoxView;

  public View onlySpecifiedUsersButtonView;

  public View changePermissionsContainerView;

  public View searchForUserButtonView;

  public View learnMoreButtonView;

  public View backButtonView;

  public View anyoneLinkButtonView;

  public View anyoneAtOrgButtonView;

  public DriveInviteDialog_ViewBinding(final DriveInviteDialog target, View source) {
    // The parent binding runs first and binds the views that PresentationUploadDialog declares,
    // before this class adds its own.
    super(target, source);

    // Kept in this subclass's own field, with the subclass type, so unbind here can check and
    // clear it independently of the parent's reference.
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the field description, when the id is
    // absent under source, and castView throws the same when the view is not of the given class,
    // so a layout missing any of these ids fails the whole binding instead of leaving a null
    // field.
    target.mBoxWithCode = Utils.castView(Utils.findRequiredView(source, R.id.code_box, "field 'mBoxWithCode'"), R.id.code_box, "field 'mBoxWithCode'", TextView.class);
    target.mGenPermissionsScreenGroup = Utils.castView(Utils.findRequiredView(source, R.id.change_gen_permissions_group, "field 'mGenPermissionsScreenGroup'"), R.id.change_gen_permissions_group, "field 'mGenPermissionsScreenGroup'", Group.class);
    target.mOrgSettingsWidgetsGroup = Utils.castView(Utils.findRequiredView(source, R.id.organisation_settings_widgets_group, "field 'mOrgSettingsWidgetsGroup'"), R.id.organisation_settings_widgets_group, "field 'mOrgSettingsWidgetsGroup'", Group.class);
    // The dialog root is bound as an IconView, so the layout's root element must be that class or
    // a subclass of it.
    target.mRootView = Utils.castView(Utils.findRequiredView(source, R.id.drive_upload_dialog_rootview, "field 'mRootView'"), R.id.drive_upload_dialog_rootview, "field 'mRootView'", IconView.class);
    target.mGenSharingOptionIcon = Utils.castView(Utils.findRequiredView(source, R.id.active_sharing_option_icon, "field 'mGenSharingOptionIcon'"), R.id.active_sharing_option_icon, "field 'mGenSharingOptionIcon'", IconView.class);
    target.mAnyoneSettingIcon = Utils.castView(Utils.findRequiredView(source, R.id.anyone_link_setting_icon, "field 'mAnyoneSettingIcon'"), R.id.anyone_link_setting_icon, "field 'mAnyoneSettingIcon'", IconView.class);
    target.mAnyoneAtOrgSettingIcon = Utils.castView(Utils.findRequiredView(source, R.id.anyone_at_org_link_setting_icon, "field 'mAnyoneAtOrgSettingIcon'"), R.id.anyone_at_org_link_setting_icon, "field 'mAnyoneAtOrgSettingIcon'", IconView.class);
    // A view that is both a field and a click target is looked up once and reused for the field,
    // the listener holder and the listener. The description names both uses, so a failure message
    // says what needed the view.
    view = Utils.findRequiredView(source, R.id.anyone_at_org_link_setting_switcher, "field 'mOrgSettingSwitcher' and method 'onAnyoneAtOrgPermTypeSwitcherClick'");
    target.mOrgSettingSwitcher = Utils.castView(view, R.id.anyone_at_org_link_setting_switcher, "field 'mOrgSettingSwitcher'", PermissionTypesSwitcher.class);
    orgSettingSwitcherView = view;
    // Clicks reach the dialog through DebouncingClickListener's doClick, which receives the
    // clicked view.
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam checks that the clicked view is a PermissionTypesSwitcher before the handler
        // receives it. The numeric arguments give the parameter positions in doClick and in the
        // handler, and they serve only to describe a failed cast.
        target.onAnyoneAtOrgPermTypeSwitcherClick(Utils.castParam(clickedView, "doClick", 0, "onAnyoneAtOrgPermTypeSwitcherClick", 0, PermissionTypesSwitcher.class));
      }
    });
    // Same lookup, cast and listener pattern as the organisation switcher above, but for the
    // anyone-with-link switcher and its handler.
    view = Utils.findRequiredView(source, R.id.anyone_link_setting_switcher, "field 'mAnyoneSettingSwitcher' and method 'onAnyoneWithLinkPermTypeSwitcherClick'");
    target.mAnyoneSettingSwitcher = Utils.castView(view, R.id.anyone_link_setting_switcher, "field 'mAnyoneSettingSwitcher'", PermissionTypesSwitcher.class);
    anyoneSettingSwitcherView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAnyoneWithLinkPermTypeSwitcherClick(Utils.castParam(clickedView, "doClick", 0, "onAnyoneWithLinkPermTypeSwitcherClick", 0, PermissionTypesSwitcher.class));
      }
    });
    target.mGenSharingOptionText = Utils.castView(Utils.findRequiredView(source, R.id.general_sharing_option_info, "field 'mGenSharingOptionText'"), R.id.general_sharing_option_info, "field 'mGenSharingOptionText'", SharePermissionSettingTextView.class);
    view = Utils.findRequiredView(source, R.id.default_permission_type_switcher, "field 'mDefPermissionTypeSwitcher' and method 'onDefaultPermissionTypeSwitcherClick'");
    // Unlike the two switchers above, this one is bound as an IconView, and its handler takes the
    // plain View without a cast.
    target.mDefPermissionTypeSwitcher = Utils.castView(view, R.id.default_permission_type_switcher, "field 'mDefPermissionTypeSwitcher'", IconView.class);
    defPermissionTypeSwitcherView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDefaultPermissionTypeSwitcherClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_people_edittext, "field 'mSearchBox' and method 'onEditorAction'");
    target.mSearchBox = Utils.castView(view, R.id.add_people_edittext, "field 'mSearchBox'", EditText.class);
    // After being stored, this view gets an editor-action listener rather than a click listener;
    // the cast to TextView is only what reaches setOnEditorActionListener.
    searchBoxView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The handler's boolean goes back to the framework unchanged, so the dialog decides
        // whether the editor action counts as consumed.
        return target.onEditorAction(textView, actionId, event);
      }
    });
    target.mInvitedUsersList = Utils.castView(Utils.findRequiredView(source, R.id.invited_users_list, "field 'mInvitedUsersList'"), R.id.invited_users_list, "field 'mInvitedUsersList'", RecyclerView.class);
    target.mAnyoneSetting = Utils.castView(Utils.findRequiredView(source, R.id.anyone_link_setting_caption, "field 'mAnyoneSetting'"), R.id.anyone_link_setting_caption, "field 'mAnyoneSetting'", SharePermissionSettingTextView.class);
    target.mAnyoneAtOrgSetting = Utils.castView(Utils.findRequiredView(source, R.id.anyone_at_org_link_setting_caption, "field 'mAnyoneAtOrgSetting'"), R.id.anyone_at_org_link_setting_caption, "field 'mAnyoneAtOrgSetting'", SharePermissionSettingTextView.class);
    view = Utils.findRequiredView(source, R.id.change_general_permissions_button, "field 'mChangePermissionsContainer' and method 'onChangeGeneralPermissionsButtonClick'");
    // The view with id change_general_permissions_button is held as a ViewGroup container, while
    // its caption is bound separately below as a Button.
    target.mChangePermissionsContainer = Utils.castView(view, R.id.change_general_permissions_button, "field 'mChangePermissionsContainer'", ViewGroup.class);
    changePermissionsContainerView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is dropped here because this handler takes no arguments.
        target.onChangeGeneralPermissionsButtonClick();
      }
    });
    target.mChangeGeneralPermissions = Utils.castView(Utils.findRequiredView(source, R.id.change_general_permissions_button_caption, "field 'mChangeGeneralPermissions'"), R.id.change_general_permissions_button_caption, "field 'mChangeGeneralPermissions'", Button.class);
    target.mOwnerOnlyGroup = Utils.castView(Utils.findRequiredView(source, R.id.owner_only_viewgroup, "field 'mOwnerOnlyGroup'"), R.id.owner_only_viewgroup, "field 'mOwnerOnlyGroup'", Group.class);
    target.mUserHintGroup = Utils.castView(Utils.findRequiredView(source, R.id.user_hint_group, "field 'mUserHintGroup'"), R.id.user_hint_group, "field 'mUserHintGroup'", Group.class);
    target.mDoneButtonGroup = Utils.castView(Utils.findRequiredView(source, R.id.save_changes_group, "field 'mDoneButtonGroup'"), R.id.save_changes_group, "field 'mDoneButtonGroup'", Group.class);
    target.mRecommendedMaxUsersTextView = Utils.castView(Utils.findRequiredView(source, R.id.recommended_max_users_text, "field 'mRecommendedMaxUsersTextView'"), R.id.recommended_max_users_text, "field 'mRecommendedMaxUsersTextView'", TextView.class);
    // From here on the views are click targets only: the dialog has no field for them, so only
    // this binding's holder fields keep them.
    view = Utils.findRequiredView(source, R.id.learn_more_button, "method 'onLearnMoreButtonClick'");
    learnMoreButtonView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLearnMoreButtonClick();
      }
    });
    // The back button sends the dialog to onBackToMainScreen.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackToMainScreen'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackToMainScreen();
      }
    });
    // The anyone-with-link, anyone-at-org and only-specified-users buttons each call their own
    // permission-change handler with no arguments.
    view = Utils.findRequiredView(source, R.id.anyone_link_setting_button, "method 'onChangePermissionToAnyoneWithLink'");
    anyoneLinkButtonView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChangePermissionToAnyoneWithLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.anyone_at_org_setting_button, "method 'onChangePermissionToAnyoneAtOrgWithLink'");
    anyoneAtOrgButtonView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChangePermissionToAnyoneAtOrgWithLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.only_specified_users_setting_button, "method 'onChangePermissionToOnlySpecifiedUsers'");
    onlySpecifiedUsersButtonView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChangePermissionToOnlySpecifiedUsers();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_for_user_button, "method 'onAddUserButtonClick'");
    searchForUserButtonView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddUserButtonClick();
      }
    });

    // Resources are taken from the source view's context, so the dimension is resolved for that
    // context's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();

    // getDimensionPixelSize returns a whole pixel count, rounding the resource value and keeping
    // any nonzero size at least one pixel.
    target.mDialogWidth = res.getDimensionPixelSize(R.dimen.permission_type_choice_dialog_width);
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is nulled before any other work, so a second call
    // throws IllegalStateException instead of clearing twice.
    DriveInviteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the dialog's references to the views of this layout.
    target.mBoxWithCode = null;
    target.mGenPermissionsScreenGroup = null;
    target.mOrgSettingsWidgetsGroup = null;
    target.mRootView = null;
    target.mGenSharingOptionIcon = null;
    target.mAnyoneSettingIcon = null;
    target.mAnyoneAtOrgSettingIcon = null;
    target.mOrgSettingSwitcher = null;
    target.mAnyoneSettingSwitcher = null;
    target.mGenSharingOptionText = null;
    target.mDefPermissionTypeSwitcher = null;
    target.mSearchBox = null;
    target.mInvitedUsersList = null;
    target.mAnyoneSetting = null;
    target.mAnyoneAtOrgSetting = null;
    target.mChangePermissionsContainer = null;
    target.mChangeGeneralPermissions = null;
    target.mOwnerOnlyGroup = null;
    target.mUserHintGroup = null;
    target.mDoneButtonGroup = null;
    target.mRecommendedMaxUsersTextView = null;

    // Each listener is removed from the view it was set on before that holder is nulled; in the
    // reverse order the setOnClickListener call would hit a null reference.
    orgSettingSwitcherView.setOnClickListener(null);
    orgSettingSwitcherView = null;
    anyoneSettingSwitcherView.setOnClickListener(null);
    anyoneSettingSwitcherView = null;
    defPermissionTypeSwitcherView.setOnClickListener(null);
    defPermissionTypeSwitcherView = null;
    ((TextView) searchBoxView).setOnEditorActionListener(null);
    searchBoxView = null;
    changePermissionsContainerView.setOnClickListener(null);
    changePermissionsContainerView = null;
    learnMoreButtonView.setOnClickListener(null);
    learnMoreButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    anyoneLinkButtonView.setOnClickListener(null);
    anyoneLinkButtonView = null;
    anyoneAtOrgButtonView.setOnClickListener(null);
    anyoneAtOrgButtonView = null;
    onlySpecifiedUsersButtonView.setOnClickListener(null);
    onlySpecifiedUsersButtonView = null;
    searchForUserButtonView.setOnClickListener(null);
    searchForUserButtonView = null;

    // The parent's unbind runs last, after this class has cleared its own bindings, the reverse of
    // the constructor's order.
    super.unbind();
  }
}
