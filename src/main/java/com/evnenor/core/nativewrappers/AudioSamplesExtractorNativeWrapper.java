/*
 * Static bridge to native AAC sample decoding, keyed by a timeline id string. The no-argument
 * queries and getSamples all use one fixed id literal, so they see only decoding started under
 * that id. getSamplesFromFile and setCanceled take the id from the caller.
 */
package com.evnenor.core.nativewrappers;

public class AudioSamplesExtractorNativeWrapper {
    public static boolean isDecodingCanceled() {
        return getDecodingCanceled("TimeLineIdTimeLineIdTimeLineId123456") != 0;
    }

    public static boolean isDecodingInProgress() {
        return getDecodingInProgress("TimeLineIdTimeLineIdTimeLineId123456") != 0;
    }

    public static float[] getSamples(String path) {
        // Passes -1 as the sample count, while getSamplesFromFile passes 100 to the same native
        // call.
        return getSamplesFromAACFile("TimeLineIdTimeLineIdTimeLineId123456", path, -1);
    }

    public static float[] getSamplesFromFile(String timelineId, String path) {
        return getSamplesFromAACFile(timelineId, path, 100);
    }

    /**
     * Converts true to 1 and false to 0 for the native int flag.
     */
    public static void setCanceled(String timelineId, boolean canceled) {
        int value = 1;
        if (!canceled) {
            value = 0;
        }
        setDecodingCanceled(timelineId, value);
    }

    private static native int getDecodingCanceled(String timelineId);

    private static native int getDecodingInProgress(String timelineId);

    private static native float[] getSamplesFromAACFile(String timelineId, String path, int sampleCount);

    private static native void setDecodingCanceled(String timelineId, int canceled);
}
