/*
 * Wraps the inflated general-preferences layout so callers get typed references to its theme
 * dropdown, version row, switch widgets, alignment toggle groups and alignment images without
 * looking each one up. Either inflate overload produces the root view and hands it to bind. bind
 * looks up the twenty child ids in a fixed order and builds the binding through the private
 * constructor only when every lookup returns a view. A lookup that finds nothing ends the search,
 * and the failing id is turned into a readable resource name for the error message. All fields are
 * final and set once, so a binding keeps the views found at bind time.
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
import com.evnenor.gui.CustomSwitchWidget;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import unnamed.NullPointerStringThrower;

/**
 * Binds app_preferences_general.xml: its root and the views its callers use, each found by id.
 */
public final class AppPreferencesGeneralBinding implements ViewBinding {
  /**
   * The object bind received, cast to LinearLayout; getRoot hands back this same reference.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView appThemeDropdown;

  @NonNull
  public final LinearLayout versionLayout;

  @NonNull
  public final TextView versionText;

  /**
   * Declared only as View, so callers get the base View API, such as visibility, and any view
   * class under version_divider satisfies the lookup.
   */
  @NonNull
  public final View versionDivider;

  @NonNull
  public final CustomSwitchWidget browserPasswordSwitch;

  @NonNull
  public final CustomSwitchWidget parentalGateSwitch;

  @NonNull
  public final TextView parentalGateDescription;

  @NonNull
  public final View parentalGateDivider;

  @NonNull
  public final ImageView toolbarAlignmentImage;

  @NonNull
  public final ImageView controlBarAlignmentImage;

  @NonNull
  public final com.evnenor.gui.CustomSwitchWidget googleDriveSyncSwitch;

  /**
   * Found under its own id, independently of toolbarAlignmentImage; this class does not link the
   * group to the image.
   */
  @NonNull
  public final com.evnenor.gui.SilentMaterialButtonToggleGroup toolbarAlignmentGroup;

  @NonNull
  public final com.evnenor.gui.SilentMaterialButtonToggleGroup controlBarAlignmentGroup;

  @NonNull
  public final CustomSwitchWidget askBeforeSavingSwitch;

  @NonNull
  public final CustomSwitchWidget displayOnScreenTapsSwitch;

  @NonNull
  public final CustomSwitchWidget stylusPressureSwitch;

  @NonNull
  public final CustomSwitchWidget externalMediaSearchSwitch;

  @NonNull
  public final TextView appThemeLabel;

  /**
   * Typed as plain View like the dividers, so no container-specific methods are available on it
   * without a cast.
   */
  @NonNull
  public final View appThemeLayout;

  @NonNull
  public final View appThemeDivider;

  /**
   * Private, so a binding can only come from bind, which has already checked every argument for
   * null. The assignments only store references, and their order has no effect because each field
   * is independent.
   */
  private AppPreferencesGeneralBinding(@NonNull LinearLayout rootView, @NonNull MaterialAutoCompleteTextView appThemeDropdown, @NonNull LinearLayout versionLayout, @NonNull TextView versionText, @NonNull View versionDivider, @NonNull CustomSwitchWidget browserPasswordSwitch, @NonNull CustomSwitchWidget parentalGateSwitch, @NonNull TextView parentalGateDescription, @NonNull View parentalGateDivider, @NonNull ImageView toolbarAlignmentImage, @NonNull ImageView controlBarAlignmentImage, @NonNull com.evnenor.gui.CustomSwitchWidget googleDriveSyncSwitch, @NonNull com.evnenor.gui.SilentMaterialButtonToggleGroup toolbarAlignmentGroup, @NonNull com.evnenor.gui.SilentMaterialButtonToggleGroup controlBarAlignmentGroup, @NonNull CustomSwitchWidget askBeforeSavingSwitch, @NonNull CustomSwitchWidget displayOnScreenTapsSwitch, @NonNull CustomSwitchWidget stylusPressureSwitch, @NonNull CustomSwitchWidget externalMediaSearchSwitch, @NonNull TextView appThemeLabel, @NonNull View appThemeLayout, @NonNull View appThemeDivider) {
    this.googleDriveSyncSwitch = googleDriveSyncSwitch;
    this.toolbarAlignmentGroup = toolbarAlignmentGroup;
    this.controlBarAlignmentGroup = controlBarAlignmentGroup;
    this.askBeforeSavingSwitch = askBeforeSavingSwitch;
    this.displayOnScreenTapsSwitch = displayOnScreenTapsSwitch;
    this.stylusPressureSwitch = stylusPressureSwitch;
    this.externalMediaSearchSwitch = externalMediaSearchSwitch;
    this.appThemeLabel = appThemeLabel;
    this.appThemeLayout = appThemeLayout;
    this.appThemeDivider = appThemeDivider;
    this.rootView = rootView;
    this.appThemeDropdown = appThemeDropdown;
    this.versionLayout = versionLayout;
    this.versionText = versionText;
    this.versionDivider = versionDivider;
    this.browserPasswordSwitch = browserPasswordSwitch;
    this.parentalGateSwitch = parentalGateSwitch;
    this.parentalGateDescription = parentalGateDescription;
    this.parentalGateDivider = parentalGateDivider;
    this.toolbarAlignmentImage = toolbarAlignmentImage;
    this.controlBarAlignmentImage = controlBarAlignmentImage;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast to use the
   * root's layout methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); with no parent, the root's layout_ attributes from the
   * XML are not turned into LayoutParams, so the container that later adds the view supplies them.
   */
  @NonNull
  public static AppPreferencesGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppPreferencesGeneralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build matching LayoutParams. attachToRoot is false here so
    // that inflate returns the layout's own root rather than parent, and bind then searches and
    // casts the right view.
    View root = inflater.inflate(R.layout.app_preferences_general, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppPreferencesGeneralBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    // Lookups run in this fixed order and stop at the first miss. For example, if both
    // version_text and parental_gate_switch are absent, only version_text is reported, because its
    // check comes first.
    missingId: {
      id = R.id.app_theme_dropdown;
      // findChildViewById searches the views beneath rootView rather than rootView itself. Its
      // generic result is checked against the declared type at this assignment, so a view of
      // another class under this id raises a ClassCastException here instead of the missing-view
      // message.
      MaterialAutoCompleteTextView appThemeDropdown = ViewBindings.findChildViewById(rootView, id);
      if (appThemeDropdown == null) {
        break missingId;
      }
      id = R.id.version_layout;
      LinearLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }
      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }
      id = R.id.version_divider;
      View versionDivider = ViewBindings.findChildViewById(rootView, id);
      if (versionDivider == null) {
        break missingId;
      }
      id = R.id.browser_password_switch;
      CustomSwitchWidget browserPasswordSwitch = ViewBindings.findChildViewById(rootView, id);
      if (browserPasswordSwitch == null) {
        break missingId;
      }
      id = R.id.parental_gate_switch;
      CustomSwitchWidget parentalGateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (parentalGateSwitch == null) {
        break missingId;
      }
      id = R.id.parental_gate_description;
      TextView parentalGateDescription = ViewBindings.findChildViewById(rootView, id);
      if (parentalGateDescription == null) {
        break missingId;
      }
      id = R.id.parental_gate_divider;
      View parentalGateDivider = ViewBindings.findChildViewById(rootView, id);
      if (parentalGateDivider == null) {
        break missingId;
      }
      id = R.id.toolbar_alignment_image;
      ImageView toolbarAlignmentImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAlignmentImage == null) {
        break missingId;
      }
      id = R.id.control_bar_alignment_image;
      ImageView controlBarAlignmentImage = ViewBindings.findChildViewById(rootView, id);
      if (controlBarAlignmentImage == null) {
        break missingId;
      }
      id = R.id.google_drive_sync_switch;
      // A CustomSwitchWidget, the same type as the other switches, so the same lookup and cast
      // rules apply.
      com.evnenor.gui.CustomSwitchWidget googleDriveSyncSwitch = ViewBindings.findChildViewById(rootView, id);
      if (googleDriveSyncSwitch == null) {
        break missingId;
      }
      id = R.id.toolbar_alignment_group;
      com.evnenor.gui.SilentMaterialButtonToggleGroup toolbarAlignmentGroup = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAlignmentGroup == null) {
        break missingId;
      }
      id = R.id.control_bar_alignment_group;
      com.evnenor.gui.SilentMaterialButtonToggleGroup controlBarAlignmentGroup = ViewBindings.findChildViewById(rootView, id);
      if (controlBarAlignmentGroup == null) {
        break missingId;
      }
      id = R.id.ask_before_saving_switch;
      CustomSwitchWidget askBeforeSavingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (askBeforeSavingSwitch == null) {
        break missingId;
      }
      id = R.id.display_on_screen_taps_switch;
      CustomSwitchWidget displayOnScreenTapsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (displayOnScreenTapsSwitch == null) {
        break missingId;
      }
      id = R.id.stylus_pressure_switch;
      CustomSwitchWidget stylusPressureSwitch = ViewBindings.findChildViewById(rootView, id);
      if (stylusPressureSwitch == null) {
        break missingId;
      }
      id = R.id.external_media_search_switch;
      CustomSwitchWidget externalMediaSearchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (externalMediaSearchSwitch == null) {
        break missingId;
      }
      id = R.id.app_theme_label;
      TextView appThemeLabel = ViewBindings.findChildViewById(rootView, id);
      if (appThemeLabel == null) {
        break missingId;
      }
      id = R.id.app_theme_layout;
      View appThemeLayout = ViewBindings.findChildViewById(rootView, id);
      if (appThemeLayout == null) {
        break missingId;
      }
      id = R.id.app_theme_divider;
      View appThemeDivider = ViewBindings.findChildViewById(rootView, id);
      if (appThemeDivider == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast requires the layout's root to be
      // a LinearLayout; any other root class fails here with a ClassCastException.
      return new AppPreferencesGeneralBinding((LinearLayout) rootView, appThemeDropdown, versionLayout, versionText, versionDivider, browserPasswordSwitch, parentalGateSwitch, parentalGateDescription, parentalGateDivider, toolbarAlignmentImage, controlBarAlignmentImage, googleDriveSyncSwitch, toolbarAlignmentGroup, controlBarAlignmentGroup, askBeforeSavingSwitch, displayOnScreenTapsSwitch, stylusPressureSwitch, externalMediaSearchSwitch, appThemeLabel, appThemeLayout, appThemeDivider);
    }
    // Converts the numeric id into its package:type/entry resource name, so a missing version text
    // gives a message ending in id/version_text rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the single id that stopped the lookups.
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Null is returned only if throwNullPointer returns normally; this path never produces a
    // binding.
    return null;
  }
}
