/*
 * Acts as a Java handle on a native settings object that stores only the native pointer and an
 * ownership flag. Every getter and setter forwards that pointer to a matching Bindings_SettingsJNI
 * call, so no setting value is cached on the Java side. Instances come from getSettings(), which
 * wraps the pointer the native layer returns and marks the wrapper as owner. Enum-typed settings
 * cross the boundary as ints: swigValue() going in and each enum's swigToEnum() coming out.
 * delete() frees the native object at most once if it is owned, and finalize() calls it as a
 * fallback.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

public class Settings implements IDeletable {
  /**
   * Native address of the wrapped object; 0 means no object, because delete() has run or because 0
   * was passed in. transient keeps it out of Java serialization, where a process-local address
   * would mean nothing.
   */
  private transient long swigCPtr;
  /**
   * Whether this wrapper must free the native object; delete() calls the native destructor only
   * while this is true.
   */
  private transient boolean swigCMemOwn;

  /**
   * Takes the pointer as given, without any check; with cMemoryOwn true the wrapper becomes
   * responsible for freeing it.
   */
  public Settings(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Settings obj) {
    // Null maps to 0 so a missing wrapper can still be passed to native code; ownership stays with
    // obj.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    // Runs delete() when the collector reclaims the wrapper, so an owned native object is released
    // even if delete() was never called explicitly.
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native call, so even if that call throws, a later
        // delete() will not try to free the object again.
        swigCMemOwn = false;
        Bindings_SettingsJNI.delete_Settings(swigCPtr);
      }
      // Zeroed whether or not this wrapper owned the object, so later delete() calls do nothing;
      // the accessors still run and then pass 0 to the native layer.
      swigCPtr = 0;
    }
  }

  public void swigSetCMemOwn(boolean memoryOwn) {
    // Moves ownership to or from another party: after false, delete() only forgets the pointer and
    // leaves the native object alive.
    swigCMemOwn = memoryOwn;
  }

  public static Settings getSettings() {
    // Each call builds a new wrapper marked as owner of the pointer the native side returns; a
    // returned 0 yields null instead of a wrapper.
    long cPtr = Bindings_SettingsJNI.Settings_getSettings();
    return (cPtr == 0) ? null : new Settings(cPtr, true);
  }

  public void setAddShadowToNewVideos(boolean addShadowToNewVideos) {
    // Passing this alongside the pointer keeps the wrapper reachable during the native call, so
    // the finalizer cannot free the object while the call is using it. Every accessor below
    // follows the same pattern.
    Bindings_SettingsJNI.Settings_setAddShadowToNewVideos(swigCPtr, this, addShadowToNewVideos);
  }

  public boolean getAddShadowToNewVideos() {
    return Bindings_SettingsJNI.Settings_getAddShadowToNewVideos(swigCPtr, this);
  }

  public void setAddSnapRotationToNewVideos(boolean addSnapRotationToNewVideos) {
    Bindings_SettingsJNI.Settings_setAddSnapRotationToNewVideos(swigCPtr, this, addSnapRotationToNewVideos);
  }

  public boolean getAddSnapRotationToNewVideos() {
    return Bindings_SettingsJNI.Settings_getAddSnapRotationToNewVideos(swigCPtr, this);
  }

  public void setAddSnapRotationToNewAudio(boolean addSnapRotationToNewAudio) {
    Bindings_SettingsJNI.Settings_setAddSnapRotationToNewAudio(swigCPtr, this, addSnapRotationToNewAudio);
  }

  public boolean getAddSnapRotationToNewAudio() {
    return Bindings_SettingsJNI.Settings_getAddSnapRotationToNewAudio(swigCPtr, this);
  }

  /**
   * The parameter is named for widgets, but the value goes to the image shadow setting read by
   * getAddShadowToNewImages().
   */
  public void setAddShadowToNewImages(boolean addShadowToNewWidgets) {
    Bindings_SettingsJNI.Settings_setAddShadowToNewImages(swigCPtr, this, addShadowToNewWidgets);
  }

  public boolean getAddShadowToNewImages() {
    return Bindings_SettingsJNI.Settings_getAddShadowToNewImages(swigCPtr, this);
  }

  /**
   * Same naming as above: the widget-named value goes to the image snap-rotation setting.
   */
  public void setAddSnapRotationToNewImages(boolean addSnapRotationToNewWidgets) {
    Bindings_SettingsJNI.Settings_setAddSnapRotationToNewImages(swigCPtr, this, addSnapRotationToNewWidgets);
  }

  public boolean getAddSnapRotationToNewImages() {
    return Bindings_SettingsJNI.Settings_getAddSnapRotationToNewImages(swigCPtr, this);
  }

  public void setAutoGroupDrawings(boolean autoGroupDrawings) {
    Bindings_SettingsJNI.Settings_setAutoGroupDrawings(swigCPtr, this, autoGroupDrawings);
  }

  public boolean getAutoGroupDrawings() {
    return Bindings_SettingsJNI.Settings_getAutoGroupDrawings(swigCPtr, this);
  }

  public void setShowClientLabels(boolean shouldShowClientLabels) {
    Bindings_SettingsJNI.Settings_setShowClientLabels(swigCPtr, this, shouldShowClientLabels);
  }

  public boolean getShowClientLabels() {
    return Bindings_SettingsJNI.Settings_getShowClientLabels(swigCPtr, this);
  }

  public void setPrefersStylusDrawing(boolean usesStylus) {
    Bindings_SettingsJNI.Settings_setPrefersStylusDrawing(swigCPtr, this, usesStylus);
  }

  public boolean getPrefersStylusDrawing() {
    return Bindings_SettingsJNI.Settings_getPrefersStylusDrawing(swigCPtr, this);
  }

  public void setIsLongPressDrawingRecognitionEnabled(boolean isEnabled) {
    Bindings_SettingsJNI.Settings_setIsLongPressDrawingRecognitionEnabled(swigCPtr, this, isEnabled);
  }

  public boolean getIsLongPressDrawingRecognitionEnabled() {
    return Bindings_SettingsJNI.Settings_getIsLongPressDrawingRecognitionEnabled(swigCPtr, this);
  }

  public void setIsDrawingRecognitionEnabled(boolean isEnabled) {
    Bindings_SettingsJNI.Settings_setIsDrawingRecognitionEnabled(swigCPtr, this, isEnabled);
  }

  public boolean getIsDrawingRecognitionEnabled() {
    return Bindings_SettingsJNI.Settings_getIsDrawingRecognitionEnabled(swigCPtr, this);
  }

  public void setUsePredictedTouches(boolean usingPredictedTouches) {
    Bindings_SettingsJNI.Settings_setUsePredictedTouches(swigCPtr, this, usingPredictedTouches);
  }

  public boolean getUsePredictedTouches() {
    return Bindings_SettingsJNI.Settings_getUsePredictedTouches(swigCPtr, this);
  }

  public void setExperimental_useKalmanFilterForFingerInput(boolean usingKalman) {
    Bindings_SettingsJNI.Settings_setExperimental_useKalmanFilterForFingerInput(swigCPtr, this, usingKalman);
  }

  public boolean getExperimental_useKalmanFilterForFingerInput() {
    return Bindings_SettingsJNI.Settings_getExperimental_useKalmanFilterForFingerInput(swigCPtr, this);
  }

  public void setExperimental_useKalmanFilterForStylusInput(boolean usingKalman) {
    Bindings_SettingsJNI.Settings_setExperimental_useKalmanFilterForStylusInput(swigCPtr, this, usingKalman);
  }

  public boolean getExperimental_useKalmanFilterForStylusInput() {
    return Bindings_SettingsJNI.Settings_getExperimental_useKalmanFilterForStylusInput(swigCPtr, this);
  }

  public void setExperimental_useCatmullRomSpline(boolean usingCatmullRomSpline) {
    Bindings_SettingsJNI.Settings_setExperimental_useCatmullRomSpline(swigCPtr, this, usingCatmullRomSpline);
  }

  public boolean getExperimental_useCatmullRomSpline() {
    return Bindings_SettingsJNI.Settings_getExperimental_useCatmullRomSpline(swigCPtr, this);
  }

  public void setFilterPredictedTouches(boolean filteringPredictedTouches) {
    Bindings_SettingsJNI.Settings_setFilterPredictedTouches(swigCPtr, this, filteringPredictedTouches);
  }

  public boolean getFilterPredictedTouches() {
    return Bindings_SettingsJNI.Settings_getFilterPredictedTouches(swigCPtr, this);
  }

  public void setFrontCameraResolution(CameraResolution cameraResolution) {
    // cameraResolution must be non-null: its swigValue() is read in Java before the native call,
    // so null throws NullPointerException there. The other enum setters below behave the same way.
    Bindings_SettingsJNI.Settings_setFrontCameraResolution(swigCPtr, this, cameraResolution.swigValue());
  }

  public CameraResolution getFrontCameraResolution() {
    // The native int is turned back into a constant by CameraResolution.swigToEnum, so the result
    // is the constant carrying that number.
    return CameraResolution.swigToEnum(Bindings_SettingsJNI.Settings_getFrontCameraResolution(swigCPtr, this));
  }

  public void setBackCameraResolution(CameraResolution cameraResolution) {
    Bindings_SettingsJNI.Settings_setBackCameraResolution(swigCPtr, this, cameraResolution.swigValue());
  }

  public CameraResolution getBackCameraResolution() {
    return CameraResolution.swigToEnum(Bindings_SettingsJNI.Settings_getBackCameraResolution(swigCPtr, this));
  }

  public void setPrintDebugFileCacheLogs(boolean printsDebugFileCacheLogs) {
    Bindings_SettingsJNI.Settings_setPrintDebugFileCacheLogs(swigCPtr, this, printsDebugFileCacheLogs);
  }

  public boolean getPrintDebugFileCacheLogs() {
    return Bindings_SettingsJNI.Settings_getPrintDebugFileCacheLogs(swigCPtr, this);
  }

  public void setForceActivateNewCameraVideo(boolean shouldForceActivate) {
    Bindings_SettingsJNI.Settings_setForceActivateNewCameraVideo(swigCPtr, this, shouldForceActivate);
  }

  public boolean getForceActivateNewCameraVideo() {
    return Bindings_SettingsJNI.Settings_getForceActivateNewCameraVideo(swigCPtr, this);
  }

  public void setShouldOffsetPointer(boolean shouldOffsetPointer) {
    Bindings_SettingsJNI.Settings_setShouldOffsetPointer(swigCPtr, this, shouldOffsetPointer);
  }

  public boolean getShouldOffsetPointer() {
    return Bindings_SettingsJNI.Settings_getShouldOffsetPointer(swigCPtr, this);
  }

  public void setShouldDisableVideoPlayerWhenNotPlaying(boolean shouldDisableVideoPlayer) {
    Bindings_SettingsJNI.Settings_setShouldDisableVideoPlayerWhenNotPlaying(swigCPtr, this, shouldDisableVideoPlayer);
  }

  public boolean getShouldDisableVideoPlayerWhenNotPlaying() {
    return Bindings_SettingsJNI.Settings_getShouldDisableVideoPlayerWhenNotPlaying(swigCPtr, this);
  }

  public void setExperimental_allowMixingDrawingTypes(boolean allowMixingDrawingTypes) {
    Bindings_SettingsJNI.Settings_setExperimental_allowMixingDrawingTypes(swigCPtr, this, allowMixingDrawingTypes);
  }

  public boolean getExperimental_allowMixingDrawingTypes() {
    return Bindings_SettingsJNI.Settings_getExperimental_allowMixingDrawingTypes(swigCPtr, this);
  }

  public void setDisablePressure(boolean disablePressure) {
    Bindings_SettingsJNI.Settings_setDisablePressure(swigCPtr, this, disablePressure);
  }

  public boolean getDisablePressure() {
    return Bindings_SettingsJNI.Settings_getDisablePressure(swigCPtr, this);
  }

  public void setShouldShowDragACopyIcon(boolean shouldShowDragACopyIcon) {
    Bindings_SettingsJNI.Settings_setShouldShowDragACopyIcon(swigCPtr, this, shouldShowDragACopyIcon);
  }

  public boolean getShouldShowDragACopyIcon() {
    return Bindings_SettingsJNI.Settings_getShouldShowDragACopyIcon(swigCPtr, this);
  }

  public void setUseMultitouchDrawing(boolean useMultitouchDrawing) {
    Bindings_SettingsJNI.Settings_setUseMultitouchDrawing(swigCPtr, this, useMultitouchDrawing);
  }

  public boolean getUseMultitouchDrawing() {
    return Bindings_SettingsJNI.Settings_getUseMultitouchDrawing(swigCPtr, this);
  }

  public void setShowCameraDuringPause(boolean showCameraDuringPause) {
    Bindings_SettingsJNI.Settings_setShowCameraDuringPause(swigCPtr, this, showCameraDuringPause);
  }

  public boolean getShowCameraDuringPause() {
    return Bindings_SettingsJNI.Settings_getShowCameraDuringPause(swigCPtr, this);
  }

  public void setSwitchToSelectToolAfterAddingShape(boolean switchToSelectToolAfterAddingShape) {
    Bindings_SettingsJNI.Settings_setSwitchToSelectToolAfterAddingShape(swigCPtr, this, switchToSelectToolAfterAddingShape);
  }

  public boolean getSwitchToSelectToolAfterAddingShape() {
    return Bindings_SettingsJNI.Settings_getSwitchToSelectToolAfterAddingShape(swigCPtr, this);
  }

  /**
   * The measurement system is stored natively as its swigValue(), the same int conversion the
   * camera setters use.
   */
  public void setMeasurementSystem(MeasurementSystem measurementSystem) {
    Bindings_SettingsJNI.Settings_setMeasurementSystem(swigCPtr, this, measurementSystem.swigValue());
  }

  public MeasurementSystem getMeasurementSystem() {
    return MeasurementSystem.swigToEnum(Bindings_SettingsJNI.Settings_getMeasurementSystem(swigCPtr, this));
  }

  public void setDisableMinimapForCollaboration(boolean disableMinimapForCollaboration) {
    Bindings_SettingsJNI.Settings_setDisableMinimapForCollaboration(swigCPtr, this, disableMinimapForCollaboration);
  }

  public boolean getDisableMinimapForCollaboration() {
    return Bindings_SettingsJNI.Settings_getDisableMinimapForCollaboration(swigCPtr, this);
  }

  public void setMinimapPosition(MinimapPosition position) {
    Bindings_SettingsJNI.Settings_setMinimapPosition(swigCPtr, this, position.swigValue());
  }

  public MinimapPosition getMinimapPosition() {
    return MinimapPosition.swigToEnum(Bindings_SettingsJNI.Settings_getMinimapPosition(swigCPtr, this));
  }

  public void setMinimapDisplayMode(MinimapDisplayMode mode) {
    Bindings_SettingsJNI.Settings_setMinimapDisplayMode(swigCPtr, this, mode.swigValue());
  }

  public MinimapDisplayMode getMinimapDisplayMode() {
    return MinimapDisplayMode.swigToEnum(Bindings_SettingsJNI.Settings_getMinimapDisplayMode(swigCPtr, this));
  }

  public void setUpdateMinimapOnOperationFinish(boolean updateMinimapOnOperationFinish) {
    Bindings_SettingsJNI.Settings_setUpdateMinimapOnOperationFinish(swigCPtr, this, updateMinimapOnOperationFinish);
  }

  public boolean getUpdateMinimapOnOperationFinish() {
    return Bindings_SettingsJNI.Settings_getUpdateMinimapOnOperationFinish(swigCPtr, this);
  }

  public void setLastUsedCaptureDevicePosition(CaptureDevicePosition captureDevicePosition) {
    Bindings_SettingsJNI.Settings_setLastUsedCaptureDevicePosition(swigCPtr, this, captureDevicePosition.swigValue());
  }

  public CaptureDevicePosition getLastUsedCaptureDevicePosition() {
    // Like the other enum getters, the round trip holds only while the native int and the Java
    // constant share the number that swigValue() sent in.
    return CaptureDevicePosition.swigToEnum(Bindings_SettingsJNI.Settings_getLastUsedCaptureDevicePosition(swigCPtr, this));
  }

  public void setSplitDrawings(boolean splitDrawings) {
    Bindings_SettingsJNI.Settings_setSplitDrawings(swigCPtr, this, splitDrawings);
  }

  public boolean getSplitDrawings() {
    return Bindings_SettingsJNI.Settings_getSplitDrawings(swigCPtr, this);
  }

  public void setUseObjectSnapping(boolean useObjectSnapping) {
    Bindings_SettingsJNI.Settings_setUseObjectSnapping(swigCPtr, this, useObjectSnapping);
  }

  public boolean getUseObjectSnapping() {
    return Bindings_SettingsJNI.Settings_getUseObjectSnapping(swigCPtr, this);
  }

  public void setDropSavedDrawingSnapshots(boolean dropSavedDrawingSnapshots) {
    Bindings_SettingsJNI.Settings_setDropSavedDrawingSnapshots(swigCPtr, this, dropSavedDrawingSnapshots);
  }

  public boolean getDropSavedDrawingSnapshots() {
    return Bindings_SettingsJNI.Settings_getDropSavedDrawingSnapshots(swigCPtr, this);
  }

  public void setDropSavedEraserSnapshots(boolean dropSavedEraserSnapshots) {
    Bindings_SettingsJNI.Settings_setDropSavedEraserSnapshots(swigCPtr, this, dropSavedEraserSnapshots);
  }

  public boolean getDropSavedEraserSnapshots() {
    return Bindings_SettingsJNI.Settings_getDropSavedEraserSnapshots(swigCPtr, this);
  }

  public void setDropSavedSlideThumbnails(boolean dropSavedSlideThumbnails) {
    Bindings_SettingsJNI.Settings_setDropSavedSlideThumbnails(swigCPtr, this, dropSavedSlideThumbnails);
  }

  public boolean getDropSavedSlideThumbnails() {
    return Bindings_SettingsJNI.Settings_getDropSavedSlideThumbnails(swigCPtr, this);
  }

  public void setUserWorkspace(UserWorkspace userWorkspace) {
    Bindings_SettingsJNI.Settings_setUserWorkspace(swigCPtr, this, userWorkspace.swigValue());
  }

  public UserWorkspace getUserWorkspace() {
    // UserWorkspace.swigToEnum decides the outcome when the native number has no matching
    // constant.
    return UserWorkspace.swigToEnum(Bindings_SettingsJNI.Settings_getUserWorkspace(swigCPtr, this));
  }

  public void setUseBrowserAuthorisationCookies(boolean useBrowserAuthorisationCookies) {
    Bindings_SettingsJNI.Settings_setUseBrowserAuthorisationCookies(swigCPtr, this, useBrowserAuthorisationCookies);
  }

  public boolean getUseBrowserAuthorisationCookies() {
    return Bindings_SettingsJNI.Settings_getUseBrowserAuthorisationCookies(swigCPtr, this);
  }

  public void setRequestDesktopSite(boolean requestDesktopSite) {
    Bindings_SettingsJNI.Settings_setRequestDesktopSite(swigCPtr, this, requestDesktopSite);
  }

  public boolean getRequestDesktopSite() {
    return Bindings_SettingsJNI.Settings_getRequestDesktopSite(swigCPtr, this);
  }

  public void setAddShadowToNewShapes(boolean addShadowToNewShapes) {
    Bindings_SettingsJNI.Settings_setAddShadowToNewShapes(swigCPtr, this, addShadowToNewShapes);
  }

  public boolean getAddShadowToNewShapes() {
    return Bindings_SettingsJNI.Settings_getAddShadowToNewShapes(swigCPtr, this);
  }

  public void setAddShadowToNewDocuments(boolean addShadowToNewDocuments) {
    Bindings_SettingsJNI.Settings_setAddShadowToNewDocuments(swigCPtr, this, addShadowToNewDocuments);
  }

  public boolean getAddShadowToNewDocuments() {
    return Bindings_SettingsJNI.Settings_getAddShadowToNewDocuments(swigCPtr, this);
  }

  public void setAddSnapRotationToNewDocuments(boolean addSnapRotationToNewDocuments) {
    Bindings_SettingsJNI.Settings_setAddSnapRotationToNewDocuments(swigCPtr, this, addSnapRotationToNewDocuments);
  }

  public boolean getAddSnapRotationToNewDocuments() {
    return Bindings_SettingsJNI.Settings_getAddSnapRotationToNewDocuments(swigCPtr, this);
  }

  public void setUseTransparentBackground(boolean useTransparentBackground) {
    Bindings_SettingsJNI.Settings_setUseTransparentBackground(swigCPtr, this, useTransparentBackground);
  }

  public boolean getUseTransparentBackground() {
    return Bindings_SettingsJNI.Settings_getUseTransparentBackground(swigCPtr, this);
  }

  public void setHighlightPDFLinks(boolean highlightPDFLinks) {
    Bindings_SettingsJNI.Settings_setHighlightPDFLinks(swigCPtr, this, highlightPDFLinks);
  }

  public boolean getHighlightPDFLinks() {
    return Bindings_SettingsJNI.Settings_getHighlightPDFLinks(swigCPtr, this);
  }

  public void setAutoGroupText(boolean autoGroupText) {
    Bindings_SettingsJNI.Settings_setAutoGroupText(swigCPtr, this, autoGroupText);
  }

  public boolean getAutoGroupText() {
    return Bindings_SettingsJNI.Settings_getAutoGroupText(swigCPtr, this);
  }

  /**
   * The count travels as a Java long and reaches the native setter unchanged; no range check is
   * done on this side.
   */
  public void setMaximumSupportedNumberOfVideoPuppets(long maximumSupportedNumberOfVideoPuppets) {
    Bindings_SettingsJNI.Settings_setMaximumSupportedNumberOfVideoPuppets(swigCPtr, this, maximumSupportedNumberOfVideoPuppets);
  }

  public long getMaximumSupportedNumberOfVideoPuppets() {
    // Returns the stored count as the native layer reports it, as a Java long.
    return Bindings_SettingsJNI.Settings_getMaximumSupportedNumberOfVideoPuppets(swigCPtr, this);
  }

  /**
   * The parameter name differs from the method name; the value sets the limit that
   * getMaximumNumberOfPlayableVideoPuppets() reads back.
   */
  public void setMaximumNumberOfPlayableVideoPuppets(long maximumSupportedNumberOfPlayableVideoPuppets) {
    Bindings_SettingsJNI.Settings_setMaximumNumberOfPlayableVideoPuppets(swigCPtr, this, maximumSupportedNumberOfPlayableVideoPuppets);
  }

  public long getMaximumNumberOfPlayableVideoPuppets() {
    return Bindings_SettingsJNI.Settings_getMaximumNumberOfPlayableVideoPuppets(swigCPtr, this);
  }

  public void setUseScaleLevels(boolean useScaleLevels) {
    Bindings_SettingsJNI.Settings_setUseScaleLevels(swigCPtr, this, useScaleLevels);
  }

  public boolean getUseScaleLevels() {
    return Bindings_SettingsJNI.Settings_getUseScaleLevels(swigCPtr, this);
  }

  public void onChange(ObservableCallback onChangeCallback) {
    // Hands the native layer both the callback's pointer from ObservableCallback.getCPtr and the
    // Java callback object itself; this method does no checking or storing of its own.
    Bindings_SettingsJNI.Settings_onChange(swigCPtr, this, ObservableCallback.getCPtr(onChangeCallback), onChangeCallback);
  }

  public void restoreDefaults() {
    // Acts directly on the native object; since this wrapper caches nothing, every getter called
    // afterwards reads the restored values.
    Bindings_SettingsJNI.Settings_restoreDefaults(swigCPtr, this);
  }

}
