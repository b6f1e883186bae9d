/*
 * Declares the native functions behind the settings object: enum constants read from native code,
 * many getter and setter pairs, restoring defaults, an instance-free settings accessor and change
 * notification. Settings_getSettings returns a settings address without needing one, and every
 * other Settings call then takes that address plus its wrapper. Change listeners are registered
 * with Settings_onChange using an ObservableCallback built around a director object. Native code
 * later calls the static dispatcher near the end, which forwards to the Java object's invoke.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_SettingsJNI {
static {
  // Runs once at class initialization, before any native below can be called from Java.
  swig_module_init();
}
/**
 * Enum constants are fetched from native code instead of being written as Java literals, so Java
 * uses whatever integer the native enum defines. MinimapPosition exposes only a Default constant
 * here.
 */
public final static native int MinimapPosition_Default_get();
public final static native int MinimapDisplayMode_Always_get();
public final static native int MinimapDisplayMode_Never_get();
public final static native int MinimapDisplayMode_OnMoveZoom_get();
/**
 * Each enum has its own Default getter. Whether Default equals Always, Never or OnMoveZoom is
 * decided natively, not here.
 */
public final static native int MinimapDisplayMode_Default_get();
public final static native int ConvertedVideoQuality_High_get();
public final static native int ConvertedVideoQuality_Medium_get();
public final static native int ConvertedVideoQuality_Low_get();
public final static native int ConvertedVideoQuality_Default_get();
/**
 * PDF quality repeats the video quality set with its own getters, so the two enums may assign
 * different integers.
 */
public final static native int ConvertedPDFQuality_High_get();
public final static native int ConvertedPDFQuality_Medium_get();
public final static native int ConvertedPDFQuality_Low_get();
public final static native int ConvertedPDFQuality_Default_get();
/**
 * Converted video exposes only one concrete resolution plus Default.
 */
public final static native int ConvertedVideoResolution_R_320x240_get();
public final static native int ConvertedVideoResolution_Default_get();
public final static native int MeasurementSystem_Imperial_get();
public final static native int MeasurementSystem_Metric_get();
/**
 * Auto is a third measurement-system code alongside Imperial and Metric;
 * Settings_setMeasurementSystem takes any of these as an int.
 */
public final static native int MeasurementSystem_Auto_get();
/**
 * CameraResolution exposes only a Default constant; the front and back camera setters take int
 * codes.
 */
public final static native int CameraResolution_Default_get();
public final static native void delete_ObservableCallback(long jarg1);
public final static native void ObservableCallback_invoke(long jarg1, ObservableCallback jarg1_);
/**
 * Wraps an ObservableCallbackInternal director object, passed by address and wrapper, in the
 * callback type that Settings_onChange accepts.
 */
public final static native long new_ObservableCallback(long jarg1, ObservableCallbackInternal jarg1_);
public final static native long new_ObservableCallbackInternal();
public final static native void ObservableCallbackInternal_invoke(long jarg1, ObservableCallbackInternal jarg1_);
/**
 * Connects the Java listener to its native director so that native code can call
 * ObservableCallbackInternal back; the flags pass straight through.
 */
public final static native void ObservableCallbackInternal_director_connect(ObservableCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
public final static native void ObservableCallbackInternal_change_ownership(ObservableCallbackInternal obj, long cptr, boolean take_or_release);
public final static native void delete_ObservableCallbackInternal(long jarg1);
/**
 * Workspace is stored as an int, and this binding passes the value through unchecked.
 */
public final static native int Settings_getUserWorkspace(long jarg1, Settings jarg1_);
public final static native void Settings_setUserWorkspace(long jarg1, Settings jarg1_, int jarg2);
public final static native int Settings_getMeasurementSystem(long jarg1, Settings jarg1_);
public final static native void Settings_setMeasurementSystem(long jarg1, Settings jarg1_, int jarg2);
/**
 * Boolean settings follow one pattern: a getter returns the current flag and a setter takes the
 * new one, each addressed by the settings pointer and wrapper.
 */
public final static native boolean Settings_getUseScaleLevels(long jarg1, Settings jarg1_);
public final static native void Settings_setUseScaleLevels(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getUseObjectSnapping(long jarg1, Settings jarg1_);
public final static native void Settings_setUseObjectSnapping(long jarg1, Settings jarg1_, boolean jarg2);
/**
 * Minimap position travels as an int code, even though MinimapPosition exposes only Default above.
 */
public final static native int Settings_getMinimapPosition(long jarg1, Settings jarg1_);
public final static native void Settings_setMinimapPosition(long jarg1, Settings jarg1_, int jarg2);
/**
 * Back and front camera resolutions are set separately, each as an int code.
 */
public final static native int Settings_getBackCameraResolution(long jarg1, Settings jarg1_);
public final static native void Settings_setBackCameraResolution(long jarg1, Settings jarg1_, int jarg2);
public final static native int Settings_getFrontCameraResolution(long jarg1, Settings jarg1_);
public final static native void Settings_setFrontCameraResolution(long jarg1, Settings jarg1_, int jarg2);
/**
 * Multitouch drawing and the stylus preference are stored as separate flags; neither setter
 * changes the other from Java.
 */
public final static native boolean Settings_getUseMultitouchDrawing(long jarg1, Settings jarg1_);
public final static native void Settings_setUseMultitouchDrawing(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getPrefersStylusDrawing(long jarg1, Settings jarg1_);
public final static native void Settings_setPrefersStylusDrawing(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getIsDrawingRecognitionEnabled(long jarg1, Settings jarg1_);
public final static native void Settings_setIsDrawingRecognitionEnabled(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getIsLongPressDrawingRecognitionEnabled(long jarg1, Settings jarg1_);
public final static native void Settings_setIsLongPressDrawingRecognitionEnabled(long jarg1, Settings jarg1_, boolean jarg2);
/**
 * The auto-grouping and split-drawing flags are independent natives, and no link between them is
 * expressed here.
 */
public final static native boolean Settings_getAutoGroupDrawings(long jarg1, Settings jarg1_);
public final static native void Settings_setAutoGroupDrawings(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getSplitDrawings(long jarg1, Settings jarg1_);
public final static native void Settings_setSplitDrawings(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getAutoGroupText(long jarg1, Settings jarg1_);
public final static native void Settings_setAutoGroupText(long jarg1, Settings jarg1_, boolean jarg2);
/**
 * Shadow and snap-rotation defaults are kept per content type. Shadow covers documents, images,
 * videos and shapes, while snap rotation covers documents, images, videos and audio, so each needs
 * its own call.
 */
public final static native boolean Settings_getAddShadowToNewDocuments(long jarg1, Settings jarg1_);
public final static native void Settings_setAddShadowToNewDocuments(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getAddShadowToNewImages(long jarg1, Settings jarg1_);
public final static native void Settings_setAddShadowToNewImages(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getAddSnapRotationToNewDocuments(long jarg1, Settings jarg1_);
public final static native void Settings_setAddSnapRotationToNewDocuments(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getAddSnapRotationToNewImages(long jarg1, Settings jarg1_);
public final static native void Settings_setAddSnapRotationToNewImages(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getAddShadowToNewVideos(long jarg1, Settings jarg1_);
public final static native void Settings_setAddShadowToNewVideos(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getAddShadowToNewShapes(long jarg1, Settings jarg1_);
public final static native void Settings_setAddShadowToNewShapes(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getAddSnapRotationToNewVideos(long jarg1, Settings jarg1_);
public final static native void Settings_setAddSnapRotationToNewVideos(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getAddSnapRotationToNewAudio(long jarg1, Settings jarg1_);
public final static native void Settings_setAddSnapRotationToNewAudio(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getHighlightPDFLinks(long jarg1, Settings jarg1_);
public final static native void Settings_setHighlightPDFLinks(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getShouldDisableVideoPlayerWhenNotPlaying(long jarg1, Settings jarg1_);
public final static native void Settings_setShouldDisableVideoPlayerWhenNotPlaying(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getFilterPredictedTouches(long jarg1, Settings jarg1_);
public final static native void Settings_setFilterPredictedTouches(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getPrintDebugFileCacheLogs(long jarg1, Settings jarg1_);
public final static native void Settings_setPrintDebugFileCacheLogs(long jarg1, Settings jarg1_, boolean jarg2);
/**
 * Capture device position is an int code with no enum getter declared in this class.
 */
public final static native int Settings_getLastUsedCaptureDevicePosition(long jarg1, Settings jarg1_);
public final static native void Settings_setLastUsedCaptureDevicePosition(long jarg1, Settings jarg1_, int jarg2);
public final static native boolean Settings_getForceActivateNewCameraVideo(long jarg1, Settings jarg1_);
public final static native void Settings_setForceActivateNewCameraVideo(long jarg1, Settings jarg1_, boolean jarg2);
/**
 * Resets values natively in a single call, with no per-setting setter involved from Java.
 */
public final static native void Settings_restoreDefaults(long jarg1, Settings jarg1_);
/**
 * Puppet limits are exchanged as Java long, which is wider than the int used for enum codes.
 */
public final static native long Settings_getMaximumSupportedNumberOfVideoPuppets(long jarg1, Settings jarg1_);
public final static native void Settings_setMaximumSupportedNumberOfVideoPuppets(long jarg1, Settings jarg1_, long jarg2);
/**
 * The playable puppet limit is stored separately from the supported limit, and this class does not
 * tie the two together.
 */
public final static native long Settings_getMaximumNumberOfPlayableVideoPuppets(long jarg1, Settings jarg1_);
public final static native void Settings_setMaximumNumberOfPlayableVideoPuppets(long jarg1, Settings jarg1_, long jarg2);
public final static native boolean Settings_getUseBrowserAuthorisationCookies(long jarg1, Settings jarg1_);
public final static native void Settings_setUseBrowserAuthorisationCookies(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getUsePredictedTouches(long jarg1, Settings jarg1_);
public final static native void Settings_setUsePredictedTouches(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getDropSavedSlideThumbnails(long jarg1, Settings jarg1_);
public final static native void Settings_setDropSavedSlideThumbnails(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getDropSavedEraserSnapshots(long jarg1, Settings jarg1_);
public final static native void Settings_setDropSavedEraserSnapshots(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getDropSavedDrawingSnapshots(long jarg1, Settings jarg1_);
public final static native void Settings_setDropSavedDrawingSnapshots(long jarg1, Settings jarg1_, boolean jarg2);
/**
 * Unlike every other Settings call, this takes no instance arguments. It returns a native settings
 * address for the Java side to wrap.
 */
public final static native long Settings_getSettings();
public final static native boolean Settings_getUseTransparentBackground(long jarg1, Settings jarg1_);
public final static native void Settings_setUseTransparentBackground(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getShouldOffsetPointer(long jarg1, Settings jarg1_);
public final static native void Settings_setShouldOffsetPointer(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getShowClientLabels(long jarg1, Settings jarg1_);
public final static native void Settings_setShowClientLabels(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getUpdateMinimapOnOperationFinish(long jarg1, Settings jarg1_);
public final static native void Settings_setUpdateMinimapOnOperationFinish(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getDisableMinimapForCollaboration(long jarg1, Settings jarg1_);
public final static native void Settings_setDisableMinimapForCollaboration(long jarg1, Settings jarg1_, boolean jarg2);
/**
 * Display mode takes one of the MinimapDisplayMode codes as an int.
 */
public final static native int Settings_getMinimapDisplayMode(long jarg1, Settings jarg1_);
public final static native void Settings_setMinimapDisplayMode(long jarg1, Settings jarg1_, int jarg2);
public final static native boolean Settings_getShowCameraDuringPause(long jarg1, Settings jarg1_);
public final static native void Settings_setShowCameraDuringPause(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getRequestDesktopSite(long jarg1, Settings jarg1_);
public final static native void Settings_setRequestDesktopSite(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getShouldShowDragACopyIcon(long jarg1, Settings jarg1_);
public final static native void Settings_setShouldShowDragACopyIcon(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getSwitchToSelectToolAfterAddingShape(long jarg1, Settings jarg1_);
public final static native void Settings_setSwitchToSelectToolAfterAddingShape(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getDisablePressure(long jarg1, Settings jarg1_);
public final static native void Settings_setDisablePressure(long jarg1, Settings jarg1_, boolean jarg2);
/**
 * Experimental flags use the same getter and setter pattern, and the Kalman filter is toggled
 * separately for stylus input and finger input.
 */
public final static native boolean Settings_getExperimental_useKalmanFilterForStylusInput(long jarg1, Settings jarg1_);
public final static native void Settings_setExperimental_useKalmanFilterForStylusInput(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getExperimental_useKalmanFilterForFingerInput(long jarg1, Settings jarg1_);
public final static native void Settings_setExperimental_useKalmanFilterForFingerInput(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getExperimental_useCatmullRomSpline(long jarg1, Settings jarg1_);
public final static native void Settings_setExperimental_useCatmullRomSpline(long jarg1, Settings jarg1_, boolean jarg2);
public final static native boolean Settings_getExperimental_allowMixingDrawingTypes(long jarg1, Settings jarg1_);
public final static native void Settings_setExperimental_allowMixingDrawingTypes(long jarg1, Settings jarg1_, boolean jarg2);
/**
 * Registers a change listener on this settings instance; the callback comes from
 * new_ObservableCallback.
 */
public final static native void Settings_onChange(long jarg1, Settings jarg1_, long jarg2, ObservableCallback jarg2_);
public final static native void delete_Settings(long jarg1);

  /**
   * Native code calls this with no arguments. It only forwards to invoke on jself, so a Java
   * subclass override runs on each native invocation.
   */
  public static void SwigDirector_ObservableCallbackInternal_invoke(ObservableCallbackInternal jself) {
    jself.invoke();
  }

  /**
   * Private native, called only from this class's static initializer.
   */
  private final static native void swig_module_init();
}
