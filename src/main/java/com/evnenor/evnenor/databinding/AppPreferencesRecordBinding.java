/*
 * Gives typed access to the recording-preferences layout: the front and rear camera resolution
 * dropdowns, their labels and container rows, and a permission prompt text. inflate builds the
 * view tree and passes its root to bind. bind looks up the eight child ids one after another and
 * constructs the binding only when every lookup returns a view. The first id with no matching view
 * ends the lookups, and its resource name goes into the error message instead. The root must be a
 * LinearLayout, because bind casts it before passing it to the private constructor.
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
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import unnamed.NullPointerStringThrower;

/**
 * Binds app_preferences_record.xml: its root and the views its callers use, each found by id.
 */
public final class AppPreferencesRecordBinding implements ViewBinding {
  /**
   * The object handed to bind, returned unchanged by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView cameraPreferencesBackCameraResolution;

  @NonNull
  public final LinearLayout cameraPreferencesRear;

  @NonNull
  public final MaterialAutoCompleteTextView cameraPreferencesFrontCameraResolution;

  @NonNull
  public final TextView cameraPreferencesFrontLabel;

  @NonNull
  public final TextView recorderPermissionPrompt;

  @NonNull
  public final android.widget.LinearLayout cameraPreferencesFrontCameraResolutionLayout;

  @NonNull
  public final android.widget.TextView cameraPreferencesRearLabel;

  @NonNull
  public final android.widget.LinearLayout cameraPreferencesBackCameraResolutionLayout;

  /**
   * Only bind calls this private constructor, after every view has been checked for null. It
   * stores references without copying, and the assignment order is irrelevant.
   */
  private AppPreferencesRecordBinding(@NonNull LinearLayout rootView, @NonNull MaterialAutoCompleteTextView cameraPreferencesBackCameraResolution, @NonNull LinearLayout cameraPreferencesRear, @NonNull MaterialAutoCompleteTextView cameraPreferencesFrontCameraResolution, @NonNull TextView cameraPreferencesFrontLabel, @NonNull TextView recorderPermissionPrompt, @NonNull android.widget.LinearLayout cameraPreferencesFrontCameraResolutionLayout, @NonNull android.widget.TextView cameraPreferencesRearLabel, @NonNull android.widget.LinearLayout cameraPreferencesBackCameraResolutionLayout) {
    this.cameraPreferencesBackCameraResolutionLayout = cameraPreferencesBackCameraResolutionLayout;
    this.cameraPreferencesRearLabel = cameraPreferencesRearLabel;
    this.cameraPreferencesFrontCameraResolutionLayout = cameraPreferencesFrontCameraResolutionLayout;
    this.rootView = rootView;
    this.cameraPreferencesBackCameraResolution = cameraPreferencesBackCameraResolution;
    this.cameraPreferencesRear = cameraPreferencesRear;
    this.cameraPreferencesFrontCameraResolution = cameraPreferencesFrontCameraResolution;
    this.cameraPreferencesFrontLabel = cameraPreferencesFrontLabel;
    this.recorderPermissionPrompt = recorderPermissionPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): there is no parent, so the root's layout_ attributes
   * from the XML are not applied until a container adds the view.
   */
  @NonNull
  public static AppPreferencesRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppPreferencesRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated root. With true, inflate would
    // return parent, and bind would receive and cast the parent instead.
    View root = inflater.inflate(R.layout.app_preferences_record, parent, false);
    // A caller that asks for attachment must pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppPreferencesRecordBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    // Because lookups stop at the first null, a layout missing both the front label and the rear
    // label reports only camera_preferences_front_label, which is checked earlier.
    missingId: {
      id = R.id.camera_preferences_back_camera_resolution;
      // The generic result is checked against the declared type on assignment, so a view of the
      // wrong class under this id fails with a ClassCastException, not the missing-view message.
      MaterialAutoCompleteTextView cameraPreferencesBackCameraResolution = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreferencesBackCameraResolution == null) {
        break missingId;
      }
      id = R.id.camera_preferences_rear;
      LinearLayout cameraPreferencesRear = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreferencesRear == null) {
        break missingId;
      }
      id = R.id.camera_preferences_front_camera_resolution;
      MaterialAutoCompleteTextView cameraPreferencesFrontCameraResolution = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreferencesFrontCameraResolution == null) {
        break missingId;
      }
      id = R.id.camera_preferences_front_label;
      TextView cameraPreferencesFrontLabel = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreferencesFrontLabel == null) {
        break missingId;
      }
      id = R.id.recorder_permission_prompt;
      TextView recorderPermissionPrompt = ViewBindings.findChildViewById(rootView, id);
      if (recorderPermissionPrompt == null) {
        break missingId;
      }
      id = R.id.camera_preferences_front_camera_resolution_layout;
      android.widget.LinearLayout cameraPreferencesFrontCameraResolutionLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreferencesFrontCameraResolutionLayout == null) {
        break missingId;
      }

      // The rear label and the back-camera resolution row are checked last, so their absence is
      // reported only once all six earlier ids were found.
      id = R.id.camera_preferences_rear_label;

      android.widget.TextView cameraPreferencesRearLabel = ViewBindings.findChildViewById(rootView, id);

      if (cameraPreferencesRearLabel == null) {

        break missingId;

      }


      id = R.id.camera_preferences_back_camera_resolution_layout;


      android.widget.LinearLayout cameraPreferencesBackCameraResolutionLayout = ViewBindings.findChildViewById(rootView, id);


      if (cameraPreferencesBackCameraResolutionLayout == null) {


        break missingId;


      }



      // The layout's root must be a LinearLayout; any other root class fails at this cast.
      return new AppPreferencesRecordBinding((LinearLayout) rootView, cameraPreferencesBackCameraResolution, cameraPreferencesRear, cameraPreferencesFrontCameraResolution, cameraPreferencesFrontLabel, recorderPermissionPrompt, cameraPreferencesFrontCameraResolutionLayout, cameraPreferencesRearLabel, cameraPreferencesBackCameraResolutionLayout);
    }
    // Turns the failed id into a package:type/entry name, for example one ending in
    // id/recorder_permission_prompt, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Null is returned only if throwNullPointer returns normally; a binding is never returned from
    // this path.
    return null;
  }
}
