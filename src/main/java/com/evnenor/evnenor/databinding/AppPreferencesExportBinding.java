/*
 * Inflates app_preferences_export and resolves its export settings views. inflate builds the view
 * tree and passes it to bind. bind looks up 21 child views by id in a fixed order and hands them,
 * with the root cast to LinearLayout, to the private constructor. The fields are final and set
 * once, so a binding is fixed to one inflated tree. When any lookup returns null, bind stops at
 * that id and reports its resource name instead of building a binding.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import unnamed.NullPointerStringThrower;

/**
 * Binds app_preferences_export.xml: its root and the views its callers use, each found by id.
 */
public final class AppPreferencesExportBinding implements ViewBinding {
  /**
   * The view given to bind, and what getRoot returns; bind casts it, so the layout's top view must
   * be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * This and the other MaterialButtonToggleGroup fields are whatever views sit under their ids.
   * The four MaterialButton fields further down are looked up by their own ids, not through any
   * group.
   */
  @NonNull
  public final MaterialButtonToggleGroup prefExportVideoDefaultResolutionLayout;

  @NonNull
  public final MaterialButtonToggleGroup prefExportVideoDeviceSpecResolutionLayout;

  @NonNull
  public final TextView videoQualityInfo;

  @NonNull
  public final MaterialButtonToggleGroup llQuality;

  @NonNull
  public final MaterialButtonToggleGroup rlTimeButtons;

  @NonNull
  public final MaterialButtonToggleGroup gifAspectRatioChooser;

  @NonNull
  public final MaterialButtonToggleGroup gifSizeChooser;

  @NonNull
  public final LinearLayout gifViewsGroup;

  @NonNull
  public final CustomSwitchWidget audioExportSwitch;

  @NonNull
  public final CustomSwitchWidget saveToGallerySwitch;

  @NonNull
  public final CustomSwitchWidget includeSlidesWithoutRecordingSwitch;

  @NonNull
  public final CustomSwitchWidget compressionMethodSwitch;

  @NonNull
  public final TextView fastCompressingTextview;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup; the same holds for
   * separator2.
   */
  @NonNull
  public final View fastCompressingSeparator;

  @NonNull
  public final MaterialButton prefExportVideoDeviceSpecResolution1;

  @NonNull
  public final MaterialButton prefExportVideoDeviceSpecResolution2;

  @NonNull
  public final MaterialButton prefExportVideoDeviceSpecResolution3;

  @NonNull
  public final MaterialButton prefExportVideoDeviceSpecResolution4;

  @NonNull
  public final TextView currentlySetGifResPreview;

  @NonNull
  public final TextView slideWithoutRecDuration;

  @NonNull
  public final View separator2;

  private AppPreferencesExportBinding(@NonNull LinearLayout rootView, @NonNull MaterialButtonToggleGroup prefExportVideoDefaultResolutionLayout, @NonNull MaterialButtonToggleGroup prefExportVideoDeviceSpecResolutionLayout, @NonNull TextView videoQualityInfo, @NonNull MaterialButtonToggleGroup llQuality, @NonNull MaterialButtonToggleGroup rlTimeButtons, @NonNull MaterialButtonToggleGroup gifAspectRatioChooser, @NonNull MaterialButtonToggleGroup gifSizeChooser, @NonNull LinearLayout gifViewsGroup, @NonNull CustomSwitchWidget audioExportSwitch, @NonNull CustomSwitchWidget saveToGallerySwitch, @NonNull CustomSwitchWidget includeSlidesWithoutRecordingSwitch, @NonNull CustomSwitchWidget compressionMethodSwitch, @NonNull TextView fastCompressingTextview, @NonNull View fastCompressingSeparator, @NonNull MaterialButton prefExportVideoDeviceSpecResolution1, @NonNull MaterialButton prefExportVideoDeviceSpecResolution2, @NonNull MaterialButton prefExportVideoDeviceSpecResolution3, @NonNull MaterialButton prefExportVideoDeviceSpecResolution4, @NonNull TextView currentlySetGifResPreview, @NonNull TextView slideWithoutRecDuration, @NonNull View separator2) {
    this.rootView = rootView;
    this.prefExportVideoDefaultResolutionLayout = prefExportVideoDefaultResolutionLayout;
    this.prefExportVideoDeviceSpecResolutionLayout = prefExportVideoDeviceSpecResolutionLayout;
    this.videoQualityInfo = videoQualityInfo;
    this.llQuality = llQuality;
    this.rlTimeButtons = rlTimeButtons;
    this.gifAspectRatioChooser = gifAspectRatioChooser;
    this.gifSizeChooser = gifSizeChooser;
    this.gifViewsGroup = gifViewsGroup;
    this.audioExportSwitch = audioExportSwitch;
    this.saveToGallerySwitch = saveToGallerySwitch;
    this.includeSlidesWithoutRecordingSwitch = includeSlidesWithoutRecordingSwitch;
    this.compressionMethodSwitch = compressionMethodSwitch;
    this.fastCompressingTextview = fastCompressingTextview;
    this.fastCompressingSeparator = fastCompressingSeparator;
    this.prefExportVideoDeviceSpecResolution1 = prefExportVideoDeviceSpecResolution1;
    this.prefExportVideoDeviceSpecResolution2 = prefExportVideoDeviceSpecResolution2;
    this.prefExportVideoDeviceSpecResolution3 = prefExportVideoDeviceSpecResolution3;
    this.prefExportVideoDeviceSpecResolution4 = prefExportVideoDeviceSpecResolution4;
    this.currentlySetGifResPreview = currentlySetGifResPreview;
    this.slideWithoutRecDuration = slideWithoutRecDuration;
    this.separator2 = separator2;
  }

  /**
   * Returns the LinearLayout type rather than View, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the inflated root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static AppPreferencesExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppPreferencesExportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root rather than parent. A given
    // parent still supplies layout params, and the separate addView attaches the root when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.app_preferences_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the freshly inflated tree, so a layout missing one of the ids fails here rather
    // than later.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, not only one made by inflate; the root must
   * still be a LinearLayout.
   */
  @NonNull
  public static AppPreferencesExportBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      // findChildViewById searches the root's descendants and never matches the root itself.
      id = R.id.pref_export_video_default_resolution_layout;
      // The found view is cast to the local's type, so a view of another class under this id
      // throws ClassCastException here instead of giving the missing-id message.
      MaterialButtonToggleGroup prefExportVideoDefaultResolutionLayout = ViewBindings.findChildViewById(rootView, id);
      if (prefExportVideoDefaultResolutionLayout == null) {
        break missingId;
      }
      id = R.id.pref_export_video_device_spec_resolution_layout;
      MaterialButtonToggleGroup prefExportVideoDeviceSpecResolutionLayout = ViewBindings.findChildViewById(rootView, id);
      if (prefExportVideoDeviceSpecResolutionLayout == null) {
        break missingId;
      }
      id = R.id.video_quality_info;
      TextView videoQualityInfo = ViewBindings.findChildViewById(rootView, id);
      if (videoQualityInfo == null) {
        break missingId;
      }
      id = R.id.ll_quality;
      MaterialButtonToggleGroup llQuality = ViewBindings.findChildViewById(rootView, id);
      if (llQuality == null) {
        break missingId;
      }
      id = R.id.rl_time_buttons;
      MaterialButtonToggleGroup rlTimeButtons = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeButtons == null) {
        break missingId;
      }
      id = R.id.gif_aspect_ratio_chooser;
      MaterialButtonToggleGroup gifAspectRatioChooser = ViewBindings.findChildViewById(rootView, id);
      if (gifAspectRatioChooser == null) {
        break missingId;
      }
      // Only the first missing id in this order is reported. With gif_size_chooser and separator2
      // both absent, the break happens at this seventh lookup and separator2 is never searched.
      id = R.id.gif_size_chooser;
      MaterialButtonToggleGroup gifSizeChooser = ViewBindings.findChildViewById(rootView, id);
      if (gifSizeChooser == null) {
        break missingId;
      }
      // Typed LinearLayout, so another kind of layout under gif_views_group throws
      // ClassCastException at this assignment.
      id = R.id.gif_views_group;
      LinearLayout gifViewsGroup = ViewBindings.findChildViewById(rootView, id);
      if (gifViewsGroup == null) {
        break missingId;
      }
      id = R.id.audio_export_switch;
      CustomSwitchWidget audioExportSwitch = ViewBindings.findChildViewById(rootView, id);
      if (audioExportSwitch == null) {
        break missingId;
      }
      id = R.id.save_to_gallery_switch;
      CustomSwitchWidget saveToGallerySwitch = ViewBindings.findChildViewById(rootView, id);
      if (saveToGallerySwitch == null) {
        break missingId;
      }
      id = R.id.include_slides_without_recording_switch;
      CustomSwitchWidget includeSlidesWithoutRecordingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (includeSlidesWithoutRecordingSwitch == null) {
        break missingId;
      }
      id = R.id.compression_method_switch;
      CustomSwitchWidget compressionMethodSwitch = ViewBindings.findChildViewById(rootView, id);
      if (compressionMethodSwitch == null) {
        break missingId;
      }
      id = R.id.fast_compressing_textview;
      TextView fastCompressingTextview = ViewBindings.findChildViewById(rootView, id);
      if (fastCompressingTextview == null) {
        break missingId;
      }
      id = R.id.fast_compressing_separator;
      View fastCompressingSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fastCompressingSeparator == null) {
        break missingId;
      }
      // Each of the four resolution buttons is a required id, so a layout with fewer than four of
      // them fails bind.
      id = R.id.pref_export_video_device_spec_resolution1;
      MaterialButton prefExportVideoDeviceSpecResolution1 = ViewBindings.findChildViewById(rootView, id);
      if (prefExportVideoDeviceSpecResolution1 == null) {
        break missingId;
      }
      id = R.id.pref_export_video_device_spec_resolution2;
      MaterialButton prefExportVideoDeviceSpecResolution2 = ViewBindings.findChildViewById(rootView, id);
      if (prefExportVideoDeviceSpecResolution2 == null) {
        break missingId;
      }
      id = R.id.pref_export_video_device_spec_resolution3;
      MaterialButton prefExportVideoDeviceSpecResolution3 = ViewBindings.findChildViewById(rootView, id);
      if (prefExportVideoDeviceSpecResolution3 == null) {
        break missingId;
      }
      id = R.id.pref_export_video_device_spec_resolution4;
      MaterialButton prefExportVideoDeviceSpecResolution4 = ViewBindings.findChildViewById(rootView, id);
      if (prefExportVideoDeviceSpecResolution4 == null) {
        break missingId;
      }
      id = R.id.currently_set_gif_res_preview;
      TextView currentlySetGifResPreview = ViewBindings.findChildViewById(rootView, id);
      if (currentlySetGifResPreview == null) {
        break missingId;
      }
      id = R.id.slide_without_rec_duration;
      TextView slideWithoutRecDuration = ViewBindings.findChildViewById(rootView, id);
      if (slideWithoutRecDuration == null) {
        break missingId;
      }
      // This is the last lookup; reaching the return below means all 21 views were found.
      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }
      // Arguments are matched to the constructor by position. Swapping two views of the same type
      // here would still compile but bind the wrong view.
      return new AppPreferencesExportBinding((LinearLayout) rootView, prefExportVideoDefaultResolutionLayout, prefExportVideoDeviceSpecResolutionLayout, videoQualityInfo, llQuality, rlTimeButtons, gifAspectRatioChooser, gifSizeChooser, gifViewsGroup, audioExportSwitch, saveToGallerySwitch, includeSlidesWithoutRecordingSwitch, compressionMethodSwitch, fastCompressingTextview, fastCompressingSeparator, prefExportVideoDeviceSpecResolution1, prefExportVideoDeviceSpecResolution2, prefExportVideoDeviceSpecResolution3, prefExportVideoDeviceSpecResolution4, currentlySetGifResPreview, slideWithoutRecDuration, separator2);
    }
    // getResourceName gives the package:type/entry form of the id, so a missing separator2 yields
    // a name ending in id/separator2. That name is handed to
    // NullPointerStringThrower.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
