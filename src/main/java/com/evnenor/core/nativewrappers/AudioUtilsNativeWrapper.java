package com.evnenor.core.nativewrappers;

/**
 * The null checks keep a null path from reaching the native call; -1 is the result for a null path
 * only.
 */
public class AudioUtilsNativeWrapper {
    /**
     * Returns the duration of the specified audio file.
     *
     * @param path Absolute path to the audio file.
     * @return Duration reported by the native library, -1 when the path is null.
     */
    public static int getAudioDuration(String path) {
        if (path != null) {
            return getAudioFileDuration(path);
        }
        return -1;
    }

    /**
     * Returns the sampling rate of the specified audio file.
     *
     * @param path Path to the audio file.
     * @return sampling rate, -1 when the path is null.
     */
    public static int getAudioSamplingRate(String path) {
        if (path != null) {
            return getAudioFileSamplingRate(path);
        }
        return -1;
    }

    private static native int getAudioFileDuration(String path);

    private static native int getAudioFileSamplingRate(String path);
}
