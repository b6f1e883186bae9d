/*
 * Static setters that register Java callback objects with native code for conversion, cancellation
 * and synchronous ffmpeg and ffprobe runs. Each setter reads the callback's native address with
 * getCPtr and passes that address, together with the object itself, to the matching native setter.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_MultimediaConverter {

  public static void SetMultimediaConverterCallback(MultimediaConverterConvertCallback callback) {
    // Passing the object along with its address keeps it reachable for the duration of the native
    // call.
    Bindings_MultimediaConverterJNI.SetMultimediaConverterCallback(MultimediaConverterConvertCallback.getCPtr(callback), callback);
  }

  public static void SetMultimediaConverterCancelCallback(MultimediaConverterCancelCallback callback) {
    Bindings_MultimediaConverterJNI.SetMultimediaConverterCancelCallback(MultimediaConverterCancelCallback.getCPtr(callback), callback);
  }

  public static void SetMultimediaConverterSyncFFmpegCallback(MultimediaConverterSyncFFmpegCallback callback) {
    Bindings_MultimediaConverterJNI.SetMultimediaConverterSyncFFmpegCallback(MultimediaConverterSyncFFmpegCallback.getCPtr(callback), callback);
  }

  public static void SetMultimediaConverterSyncFFprobeCallback(MultimediaConverterSyncFFprobeCallback callback) {
    Bindings_MultimediaConverterJNI.SetMultimediaConverterSyncFFprobeCallback(MultimediaConverterSyncFFprobeCallback.getCPtr(callback), callback);
  }
}
