/*
 * JNI entry points for a loaded project. They cover state queries such as the loaded and
 * unsaved-change flags, change marking, resizing, renaming, event and keyboard forwarding, saving,
 * and getters that hand back the native addresses of its subsystems. Long results are addresses
 * that the Java proxies wrap. Completion of dismiss, resize, close and save is reported through
 * director callbacks: a Java subclass of the matching ...CallbackInternal type is attached with
 * its director_connect, and native code reaches it through the static SwigDirector_..._invoke
 * method, which wraps the result address before calling invoke.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_ProjectContextJNI {
  public final static native long new_ChangeProjectSizeJobCallbackInternal();
  public final static native long new_CloseProjectJobCallbackInternal();
  public final static native long new_DismissProjectJobCallback(long jarg1, DismissProjectJobCallbackInternal jarg1_);
  public final static native long new_DismissProjectJobCallbackInternal();
  public final static native long new_SaveProjectJobCallbackInternal();
  public final static native boolean ProjectContext_isLoaded(long jarg1, ProjectContext jarg1_);
  public final static native boolean ProjectContext_hasUnsavedChanges(long jarg1, ProjectContext jarg1_);
  public final static native boolean ProjectContext_hasChangesSinceOpening(long jarg1, ProjectContext jarg1_);
  /**
   * There are two forms. SWIG_0 passes a boxed Integer, which may be null on the Java side, and
   * SWIG_1 omits it.
   */
  public final static native void ProjectContext_markProjectAsChanged__SWIG_0(long jarg1, ProjectContext jarg1_, Integer jarg2);
  public final static native void ProjectContext_markProjectAsChanged__SWIG_1(long jarg1, ProjectContext jarg1_);
  public final static native void ProjectContext_markProjectAsUnchanged(long jarg1, ProjectContext jarg1_);
  /**
   * The overloads drop trailing arguments one at a time. SWIG_0 takes two ints and a Boolean,
   * SWIG_1 two ints, SWIG_2 one int and SWIG_3 none. For example, a call with two ints lands on
   * SWIG_1 and no Boolean crosses JNI.
   */
  public final static native long ProjectContext_changeSizeFor__SWIG_0(long jarg1, ProjectContext jarg1_, int jarg2, int jarg3, Boolean jarg4);
  public final static native long ProjectContext_changeSizeFor__SWIG_1(long jarg1, ProjectContext jarg1_, int jarg2, int jarg3);
  public final static native long ProjectContext_changeSizeFor__SWIG_2(long jarg1, ProjectContext jarg1_, int jarg2);
  public final static native long ProjectContext_changeSizeFor__SWIG_3(long jarg1, ProjectContext jarg1_);
  public final static native boolean ProjectContext_rename(long jarg1, ProjectContext jarg1_, String jarg2);
  /**
   * The event goes across as address plus proxy, which keeps the proxy reachable until the native
   * call returns.
   */
  public final static native void ProjectContext_forwardEvent(long jarg1, ProjectContext jarg1_, long jarg2, Event jarg2_);
  public final static native boolean ProjectContext_tryPerformingKeyboardShortcutFor(long jarg1, ProjectContext jarg1_, long jarg2, KeyboardInput jarg2_);
  public final static native void ProjectContext_unload(long jarg1, ProjectContext jarg1_);
  public final static native long ProjectContext_saveToPath(long jarg1, ProjectContext jarg1_, String jarg2);
  /**
   * Each getter from here to getZoom returns only an address. The caller wraps it in the matching
   * proxy, and whether that proxy owns the object is settled there, not here.
   */
  public final static native long ProjectContext_getActions(long jarg1, ProjectContext jarg1_);
  public final static native long ProjectContext_getAllKeyboardShortcuts(long jarg1, ProjectContext jarg1_);
  public final static native long ProjectContext_getCollaboration(long jarg1, ProjectContext jarg1_);
  public final static native long ProjectContext_getConverter(long jarg1, ProjectContext jarg1_);
  public final static native long ProjectContext_getEditor(long jarg1, ProjectContext jarg1_);
  public final static native long ProjectContext_getEquationEditor(long jarg1, ProjectContext jarg1_);
  public final static native long ProjectContext_getFollowing(long jarg1, ProjectContext jarg1_);
  public final static native long ProjectContext_getImport(long jarg1, ProjectContext jarg1_);
  public final static native long ProjectContext_getKeyboard(long jarg1, ProjectContext jarg1_);
  public final static native long ProjectContext_getMetadata(long jarg1, ProjectContext jarg1_);
  public final static native long ProjectContext_getMultimedia(long jarg1, ProjectContext jarg1_);
  public final static native long ProjectContext_getNotifications(long jarg1, ProjectContext jarg1_);
  public final static native long ProjectContext_getRecording(long jarg1, ProjectContext jarg1_);
  public final static native long ProjectContext_getRenderer(long jarg1, ProjectContext jarg1_);
  public final static native long ProjectContext_getSlides(long jarg1, ProjectContext jarg1_);
  public final static native long ProjectContext_getText(long jarg1, ProjectContext jarg1_);
  public final static native long ProjectContext_getToolsConfiguration(long jarg1, ProjectContext jarg1_);
  public final static native long ProjectContext_getTrackEditor(long jarg1, ProjectContext jarg1_);
  public final static native long ProjectContext_getTracks(long jarg1, ProjectContext jarg1_);
  public final static native long ProjectContext_getVoiceChat(long jarg1, ProjectContext jarg1_);
  public final static native long ProjectContext_getZoom(long jarg1, ProjectContext jarg1_);
  /**
   * JNI binds native methods by class name. These ErrorCode entries therefore resolve to different
   * native symbols than the same-named ones in Bindings_ProjectCallbacksJNI, although the
   * signatures match.
   */
  public final static native int ErrorCode_code(long jarg1, ErrorCode jarg1_);
  public final static native String ErrorCode_message(long jarg1, ErrorCode jarg1_);
  public final static native void DismissProjectJobCallback_invoke(long jarg1, DismissProjectJobCallback jarg1_, long jarg2, Monostate jarg2_);
  public final static native void delete_DismissProjectJobCallbackInternal(long jarg1);
  public final static native void DismissProjectJobCallbackInternal_invoke(long jarg1, DismissProjectJobCallbackInternal jarg1_, long jarg2, Monostate jarg2_);
  /**
   * Flips whether the native director holds a weak or strong global reference to its Java object,
   * which decides whether Java may collect it while native code can still call it.
   */
  public final static native void DismissProjectJobCallbackInternal_change_ownership(DismissProjectJobCallbackInternal jarg1, long jarg2, boolean jarg3);
  public final static native void DismissProjectJobCallbackInternal_director_connect(DismissProjectJobCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Native code calls this when the dismiss job finishes. The result address is wrapped with true
   * as the second argument, which in SWIG proxies makes the new Monostate the owner of the native
   * object.
   */
  public static void SwigDirector_DismissProjectJobCallbackInternal_invoke(DismissProjectJobCallbackInternal jself, long result) {
    jself.invoke(new Monostate(result, true));
  }
  public final static native void delete_ChangeProjectSizeJobCallbackInternal(long jarg1);
  public final static native void ChangeProjectSizeJobCallbackInternal_invoke(long jarg1, ChangeProjectSizeJobCallbackInternal jarg1_, long jarg2, ExpectedMonostate jarg2_);
  public final static native void ChangeProjectSizeJobCallbackInternal_change_ownership(ChangeProjectSizeJobCallbackInternal jarg1, long jarg2, boolean jarg3);
  public final static native void ChangeProjectSizeJobCallbackInternal_director_connect(ChangeProjectSizeJobCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * The resize, close and save callbacks follow the same pattern: each wraps the result address in
   * a new owning ExpectedMonostate and passes it to the Java subclass's invoke. JNI runs the
   * override on whichever native thread made the call.
   */
  public static void SwigDirector_ChangeProjectSizeJobCallbackInternal_invoke(ChangeProjectSizeJobCallbackInternal jself, long result) {
    jself.invoke(new ExpectedMonostate(result, true));
  }
  public final static native void delete_DismissProjectJob(long jarg1);
  /**
   * Starts the job with a callback built by new_DismissProjectJobCallback. Both proxies are passed
   * so that neither can be finalized while the call is in progress.
   */
  public final static native void DismissProjectJob_invokeNative(long jarg1, DismissProjectJob jarg1_, long jarg2, DismissProjectJobCallback jarg2_);
  public final static native void delete_DismissProjectJobCallback(long jarg1);
  public final static native void delete_CloseProjectJobCallbackInternal(long jarg1);
  public final static native void CloseProjectJobCallbackInternal_invoke(long jarg1, CloseProjectJobCallbackInternal jarg1_, long jarg2, ExpectedMonostate jarg2_);
  public final static native void CloseProjectJobCallbackInternal_change_ownership(CloseProjectJobCallbackInternal jarg1, long jarg2, boolean jarg3);
  public final static native void CloseProjectJobCallbackInternal_director_connect(CloseProjectJobCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  public static void SwigDirector_CloseProjectJobCallbackInternal_invoke(CloseProjectJobCallbackInternal jself, long result) {
    jself.invoke(new ExpectedMonostate(result, true));
  }
  public final static native void delete_SaveProjectJobCallbackInternal(long jarg1);
  public final static native void SaveProjectJobCallbackInternal_invoke(long jarg1, SaveProjectJobCallbackInternal jarg1_, long jarg2, ExpectedMonostate jarg2_);
  public final static native void SaveProjectJobCallbackInternal_change_ownership(SaveProjectJobCallbackInternal jarg1, long jarg2, boolean jarg3);
  public final static native void SaveProjectJobCallbackInternal_director_connect(SaveProjectJobCallbackInternal obj, long cptr, boolean mem_own, boolean weak_global);
  public static void SwigDirector_SaveProjectJobCallbackInternal_invoke(SaveProjectJobCallbackInternal jself, long result) {
    jself.invoke(new ExpectedMonostate(result, true));
  }
  public final static native boolean ProjectContext_changePrimaryUIOptions(long jarg1, ProjectContext jarg1_, long jarg2, UIOptions jarg2_);
  public final static native boolean ProjectContext_changeRestrictedUIOptions(long jarg1, ProjectContext jarg1_, long jarg2);
  /**
   * Both close variants return a native address for the caller to wrap rather than a status value.
   */
  public final static native long ProjectContext_dismissAndClose(long jarg1, ProjectContext jarg1_);
  public final static native long ProjectContext_saveAndClose(long jarg1, ProjectContext jarg1_);
  public final static native void delete_ErrorCode(long jarg1);
  public final static native void delete_Monostate(long jarg1);
  public final static native void delete_ProjectContext(long jarg1);
  private static native void swig_module_init();
  static {
    // Runs once at class initialization, so the native library must be loaded before any member of
    // this class is touched.
    swig_module_init();
  }
}
