/*
 * Java handle for an open native project; each call is forwarded to Bindings_ProjectContextJNI
 * with this object's pointer and the object itself. Accessors for sub-managers wrap the returned
 * pointer in a new wrapper flagged as owner and return null when the native side gives 0. Each
 * call builds a fresh wrapper. Saving, closing and resizing return async job wrappers. Through
 * IDeletable, delete frees the native project only while swigCMemOwn is set, and swigSetCMemOwn
 * can switch that flag.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

public class ProjectContext implements IDeletable {
  /**
   * Set to 0 by delete.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  /** @hidden */
  public ProjectContext(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /** @hidden */
  public static long getCPtr(ProjectContext obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /** @hidden */
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  /** @hidden */
  @Override
  public synchronized void delete() {
    // Freeing is skipped when the wrapper does not own the project, but the pointer is cleared
    // either way, so a second delete or the finalizer does nothing.
    if (((long) swigCPtr) != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ProjectContextJNI.delete_ProjectContext(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /** @hidden */
  public void swigSetCMemOwn(boolean own) {
    // With false, a later delete only forgets the pointer and does not free the native project.
    swigCMemOwn = own;
  }

  public Notifications getNotifications() {
    long cPtr = Bindings_ProjectContextJNI.ProjectContext_getNotifications(swigCPtr, this);
    // Two calls give two distinct wrapper objects, each flagged as owner of the pointer returned
    // for that call.
    return (cPtr == 0) ? null : new Notifications(cPtr, true);
  }

  public ProjectMetadata getMetadata() {
    long cPtr = Bindings_ProjectContextJNI.ProjectContext_getMetadata(swigCPtr, this);
    return (cPtr == 0) ? null : new ProjectMetadata(cPtr, true);
  }

  public KeyboardShortcutList getAllKeyboardShortcuts() {
    // There is no zero check here: the list wrapper is always created, even around pointer 0.
    return new KeyboardShortcutList(
        Bindings_ProjectContextJNI.ProjectContext_getAllKeyboardShortcuts(swigCPtr, this), true);
  }

  public CollaborationManager getCollaboration() {
    long cPtr = Bindings_ProjectContextJNI.ProjectContext_getCollaboration(swigCPtr, this);
    return (cPtr == 0) ? null : new CollaborationManager(cPtr, true);
  }

  public FollowingManager getFollowing() {
    long cPtr = Bindings_ProjectContextJNI.ProjectContext_getFollowing(swigCPtr, this);
    return (cPtr == 0) ? null : new FollowingManager(cPtr, true);
  }

  public ActionAsyncJob saveAndClose() {
    // saveAndClose, dismissAndClose, saveToPath and every changeSizeFor overload return a new
    // owning job wrapper without a zero check.
    return new ActionAsyncJob(Bindings_ProjectContextJNI.ProjectContext_saveAndClose(swigCPtr, this),
        true);
  }

  public DismissProjectJob dismissAndClose() {
    return new DismissProjectJob(
        Bindings_ProjectContextJNI.ProjectContext_dismissAndClose(swigCPtr, this), true);
  }

  public boolean hasUnsavedChanges() {
    return Bindings_ProjectContextJNI.ProjectContext_hasUnsavedChanges(swigCPtr, this);
  }

  public boolean hasChangesSinceOpening() {
    return Bindings_ProjectContextJNI.ProjectContext_hasChangesSinceOpening(swigCPtr, this);
  }

  public void markProjectAsChanged(Integer debugLineLocation) {
    // debugLineLocation is passed as a boxed Integer, so a null value reaches the native call as
    // is and is not unboxed here.
    Bindings_ProjectContextJNI.ProjectContext_markProjectAsChanged__SWIG_0(swigCPtr, this,
        debugLineLocation);
  }

  public void markProjectAsChanged() {
    // This overload omits the debug location and uses its own native entry point.
    Bindings_ProjectContextJNI.ProjectContext_markProjectAsChanged__SWIG_1(swigCPtr, this);
  }

  public void markProjectAsUnchanged() {
    Bindings_ProjectContextJNI.ProjectContext_markProjectAsUnchanged(swigCPtr, this);
  }

  public boolean rename(String name) {
    return Bindings_ProjectContextJNI.ProjectContext_rename(swigCPtr, this, name);
  }

  public Actions getActions() {
    long cPtr = Bindings_ProjectContextJNI.ProjectContext_getActions(swigCPtr, this);
    return (cPtr == 0) ? null : new Actions(cPtr, true);
  }

  public Converter getConverter() {
    long cPtr = Bindings_ProjectContextJNI.ProjectContext_getConverter(swigCPtr, this);
    return (cPtr == 0) ? null : new Converter(cPtr, true);
  }

  public EquationEditor getEquationEditor() {
    long cPtr = Bindings_ProjectContextJNI.ProjectContext_getEquationEditor(swigCPtr, this);
    return (cPtr == 0) ? null : new EquationEditor(cPtr, true);
  }

  public ProjectEditor getEditor() {
    long cPtr = Bindings_ProjectContextJNI.ProjectContext_getEditor(swigCPtr, this);
    return (cPtr == 0) ? null : new ProjectEditor(cPtr, true);
  }

  public ImportingUtility getImport() {
    long cPtr = Bindings_ProjectContextJNI.ProjectContext_getImport(swigCPtr, this);
    return (cPtr == 0) ? null : new ImportingUtility(cPtr, true);
  }

  public KeyboardManager getKeyboard() {
    long cPtr = Bindings_ProjectContextJNI.ProjectContext_getKeyboard(swigCPtr, this);
    return (cPtr == 0) ? null : new KeyboardManager(cPtr, true);
  }

  public Multimedia getMultimedia() {
    long cPtr = Bindings_ProjectContextJNI.ProjectContext_getMultimedia(swigCPtr, this);
    return (cPtr == 0) ? null : new Multimedia(cPtr, true);
  }

  public ProjectRenderer getRenderer() {
    long cPtr = Bindings_ProjectContextJNI.ProjectContext_getRenderer(swigCPtr, this);
    return (cPtr == 0) ? null : new ProjectRenderer(cPtr, true);
  }

  public ZoomManager getZoom() {
    long cPtr = Bindings_ProjectContextJNI.ProjectContext_getZoom(swigCPtr, this);
    return (cPtr == 0) ? null : new ZoomManager(cPtr, true);
  }

  public RecordingManager getRecording() {
    long cPtr = Bindings_ProjectContextJNI.ProjectContext_getRecording(swigCPtr, this);
    return (cPtr == 0) ? null : new RecordingManager(cPtr, true);
  }

  public SlidesManager getSlides() {
    long cPtr = Bindings_ProjectContextJNI.ProjectContext_getSlides(swigCPtr, this);
    return (cPtr == 0) ? null : new SlidesManager(cPtr, true);
  }

  public Tracks getTracks() {
    long cPtr = Bindings_ProjectContextJNI.ProjectContext_getTracks(swigCPtr, this);
    return (cPtr == 0) ? null : new Tracks(cPtr, true);
  }

  public ToolsConfigurator getToolsConfiguration() {
    long cPtr = Bindings_ProjectContextJNI.ProjectContext_getToolsConfiguration(swigCPtr, this);
    return (cPtr == 0) ? null : new ToolsConfigurator(cPtr, true);
  }

  public VoiceChatManager getVoiceChat() {
    long cPtr = Bindings_ProjectContextJNI.ProjectContext_getVoiceChat(swigCPtr, this);
    return (cPtr == 0) ? null : new VoiceChatManager(cPtr, true);
  }

  public TextEditor getText() {
    long cPtr = Bindings_ProjectContextJNI.ProjectContext_getText(swigCPtr, this);
    return (cPtr == 0) ? null : new TextEditor(cPtr, true);
  }

  public TrackEditor getTrackEditor() {
    long cPtr = Bindings_ProjectContextJNI.ProjectContext_getTrackEditor(swigCPtr, this);
    return (cPtr == 0) ? null : new TrackEditor(cPtr, true);
  }

  public boolean isLoaded() {
    return Bindings_ProjectContextJNI.ProjectContext_isLoaded(swigCPtr, this);
  }

  public boolean changePrimaryUIOptions(UIOptions options) {
    // Passes both the pointer and the options object; null options gives pointer 0.
    return Bindings_ProjectContextJNI.ProjectContext_changePrimaryUIOptions(swigCPtr, this,
        UIOptions.getCPtr(options), options);
  }

  /**
   * A null options throws NullPointerException at the synchronized statement, before any native
   * call.
   */
  public boolean changeRestrictedUIOptions(UIOptions options) {
    // Unlike changePrimaryUIOptions, only the pointer is passed, not the Java object; holding the
    // lock of options (its finalizer runs the synchronized delete) keeps it alive during the call.
    synchronized (options) {
      return Bindings_ProjectContextJNI.ProjectContext_changeRestrictedUIOptions(swigCPtr, this,
          UIOptions.getCPtr(options));
    }
  }

  public ActionAsyncJob changeSizeFor(ProjectOrientation orientation, ProjectRatio ratio) {
    // A null orientation or ratio is sent as -1 in place of its swigValue. For example, (null, r)
    // sends -1 and r.swigValue().
    return new ActionAsyncJob(Bindings_ProjectContextJNI.ProjectContext_changeSizeFor__SWIG_1(
                                  swigCPtr, this, orientation == null ? -1 : orientation.swigValue(),
                                  ratio == null ? -1 : ratio.swigValue()),
        true);
  }

  /**
   * Each shorter overload calls its own native entry point, and the omitted arguments are left to
   * the native side.
   */
  public ActionAsyncJob changeSizeFor(ProjectOrientation orientation) {
    return new ActionAsyncJob(Bindings_ProjectContextJNI.ProjectContext_changeSizeFor__SWIG_2(
                                  swigCPtr, this, orientation == null ? -1 : orientation.swigValue()),
        true);
  }

  public ActionAsyncJob changeSizeFor() {
    return new ActionAsyncJob(
        Bindings_ProjectContextJNI.ProjectContext_changeSizeFor__SWIG_3(swigCPtr, this), true);
  }

  public ActionAsyncJob changeSizeFor(ProjectOrientation orientation, ProjectRatio ratio,
      Boolean cannotScrollVertically) {
    // cannotScrollVertically is passed boxed, so null reaches native code unchanged, while null
    // enums become -1 as in the two-argument form.
    return new ActionAsyncJob(
        Bindings_ProjectContextJNI.ProjectContext_changeSizeFor__SWIG_0(swigCPtr, this,
            orientation == null ? -1 : orientation.swigValue(),
            ratio == null ? -1 : ratio.swigValue(), cannotScrollVertically),
        true);
  }

  public ActionAsyncJob saveToPath(String path) {
    return new ActionAsyncJob(
        Bindings_ProjectContextJNI.ProjectContext_saveToPath(swigCPtr, this, path), true);
  }

  public void unload() {
    // swigCPtr is not cleared here, so this wrapper can still be called or deleted after
    // unloading.
    Bindings_ProjectContextJNI.ProjectContext_unload(swigCPtr, this);
  }

  public void forwardEvent(Event event) {
    // The event is passed as pointer plus object, and a null event gives pointer 0.
    Bindings_ProjectContextJNI.ProjectContext_forwardEvent(
        swigCPtr, this, Event.getCPtr(event), event);
  }

  public boolean tryPerformingKeyboardShortcutFor(KeyboardInput input) {
    // The boolean comes straight from the native call and nothing is cached on the Java side.
    return Bindings_ProjectContextJNI.ProjectContext_tryPerformingKeyboardShortcutFor(
        swigCPtr, this, KeyboardInput.getCPtr(input), input);
  }
}
