package com.weltaren.whiteboard.sdk.source.wrappers;

/**
 * These are static entry points for SDK-wide setup and utility calls that are not tied to one
 * project.
 */
public class Bindings_WhiteboardSDK {
  /**
   * Initialize the Whiteboard global subsystems.
   */
  public static void InitializeWhiteboardSDK(InitializeWhiteboardSDKOptions options) {
    // Both the native address and the options wrapper are passed, so the options cannot be
    // collected during the call.
    Bindings_WhiteboardSDKJNI.InitializeWhiteboardSDK(InitializeWhiteboardSDKOptions.getCPtr(options), options);
  }

  /**
   * Update the cloud settings.
   */
  public static void UpdateCloudEnvironment(String urlKey, String url) {
    Bindings_WhiteboardSDKJNI.UpdateCloudEnvironment(urlKey, url);
  }

  /**
   * Set the theme of the whiteboard.
   */
  public static void SetTheme(Theme theme) {
    Bindings_WhiteboardSDKJNI.SetTheme(Theme.getCPtr(theme), theme);
  }

  /**
   * Merge the list of prokit files into a single prokit file using the file interface.
   *
   * @return started job
   * @see FileInterface
   */
  public static ActionAsyncJob MergeProjects(FileInterfaceList fileList, FileInterface mergedFile) {
    // The true flag means the returned job wrapper owns its native object and frees it.
    return new ActionAsyncJob(Bindings_WhiteboardSDKJNI.MergeProjects(FileInterfaceList.getCPtr(fileList), fileList, FileInterface.getCPtr(mergedFile), mergedFile), true);
  }

  /**
   * Set a callback that will be used to handle missing fonts.
   *
   * @see AddFont
   */
  public static void SetOnMissingFontCallback(RemoveUnderlayObjectCallback callback) {
    // The callback's native address is handed over, so the Java callback object must stay
    // reachable for as long as it may be invoked.
    Bindings_WhiteboardSDKJNI.SetOnMissingFontCallback(RemoveUnderlayObjectCallback.getCPtr(callback), callback);
  }

  /**
   * Add a font file (TTF or OTF) (ex: Roboto-Regular.ttf) to the ProKit SDK.
   *
   * @param path local file URL to TTF or OTF file.
   */
  public static boolean AddFont(String path) {
    return Bindings_WhiteboardSDKJNI.AddFont(path);
  }

  /**
   * Archive Project at path and save to archivePath (ex: file://my-file.proarchive).
   */
  public static boolean ArchiveProjectAtPath(String path, String archivePath) {
    return Bindings_WhiteboardSDKJNI.ArchiveProjectAtPath(path, archivePath);
  }

  /**
   * Throw a runtime exception in native code.
   */
  public static void DebugThrowException() {
    // This method and the two after it exist only to provoke failures in native code for testing.
    // DebugCrashAbort ends the process.
    Bindings_WhiteboardSDKJNI.DebugThrowException();
  }

  /**
   * Fail a native assert.
   */
  public static void DebugFailAssert() {
    Bindings_WhiteboardSDKJNI.DebugFailAssert();
  }

  /**
   * Abort the process.
   */
  public static void DebugCrashAbort() {
    Bindings_WhiteboardSDKJNI.DebugCrashAbort();
  }


}
