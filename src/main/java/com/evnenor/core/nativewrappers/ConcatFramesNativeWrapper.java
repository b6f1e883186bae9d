/*
 * Static bridge to a native writer that copies frames from input files into one output file.
 * Outputs are opened with their header already written, inputs are opened and optionally seeked,
 * and appendFrames reports through AppendStatus whether to keep calling. addEmptyFrames inserts
 * gaps, finalizeFile and cleanUpAppend end the work, and cancelAppending forwards a cancel
 * request.
 */
package com.evnenor.core.nativewrappers;

public class ConcatFramesNativeWrapper {
    private static native void appendEmptyFrames(int count);

    private static native int appendFramesFromInput(int from, int to, float factor);

    private static native void cancel();

    private static native void cleanUp();

    private static native void finilizeFile();

    private static native int getInputFileFramesReadDurationMs();

    private static native int openInputFile(String path);

    private static native int openOutputFile(String path);

    private static native void registerCodecs();

    private static native void seekInputFile(int position);

    private static native void writeHeader();

    public static void addEmptyFrames(int count) {
        appendEmptyFrames(count);
    }

    public static void cancelAppending() {
        cancel();
    }

    public static void cleanUpAppend() {
        cleanUp();
    }

    public static void finalizeFile() {
        finilizeFile();
    }

    public static int getInputDurationMs() {
        return getInputFileFramesReadDurationMs();
    }

    public static void openInput(String path) {
        openInputFile(path);
    }

    /**
     * Writes the container header right after opening, so callers never invoke writeHeader
     * themselves.
     */
    public static void openOutput(String path) {
        openOutputFile(path);
        writeHeader();
    }

    public static void registerAllCodecs() {
        registerCodecs();
    }

    public static void seekInput(int position) {
        seekInputFile(position);
    }

    /**
     * Always passes -1 as the start frame, so only the end and the factor vary per call. Native
     * codes map 0 to Error, 1 to Finished and 2 to Continue. Any other value, for example 3 or -1,
     * is treated as Error.
     */
    public static AppendStatus appendFrames(float factor, int to) {
        int appendFramesFromInput = appendFramesFromInput(-1, to, factor);
        if (appendFramesFromInput == 0) {
            return AppendStatus.Error;
        }
        if (appendFramesFromInput == 1) {
            return AppendStatus.Finished;
        }
        return appendFramesFromInput == 2 ? AppendStatus.Continue : AppendStatus.Error;
    }

    public enum AppendStatus {
        Error,
        Finished,
        Continue
    }
}
