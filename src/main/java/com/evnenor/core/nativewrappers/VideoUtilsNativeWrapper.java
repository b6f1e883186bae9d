/*
 * Static forwarders that ask native code for a video file's duration, width, height and whether it
 * has an audio stream, each given the file path.
 */
package com.evnenor.core.nativewrappers;

public class VideoUtilsNativeWrapper {

    public static int getDuration(String path) {
        return getVideoDuration(path);
    }

    /**
     * True only when the native call returns exactly 1; 0 or any other code gives false.
     */
    public static boolean hasAudio(String path) {
        return hasAudioStream(path) == 1;
    }

    public static int getVideoHeight(String path) {
        return getVideoFileHeight(path);
    }

    public static int getVideoWidth(String path) {
        return getVideoFileWidth(path);
    }

    private static native int getVideoDuration(String path);

    private static native int getVideoFileHeight(String path);

    private static native int getVideoFileWidth(String path);

    private static native int hasAudioStream(String path);
}
