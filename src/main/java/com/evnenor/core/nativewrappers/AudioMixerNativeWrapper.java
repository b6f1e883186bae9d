/*
 * Static facade over a native audio mixer. Callers configure it, register inputs with addInputFile
 * and an output with setOutputFile, and then call mixAudioFiles. cancelMixing forwards a cancel
 * request to native code. Every method is static, so all mixer state lives on the native side and
 * is shared by every caller.
 */
package com.evnenor.core.nativewrappers;

public class AudioMixerNativeWrapper {

    public static void configure() {
        audioMixerConfig();
    }

    public static void cancelMixing(){
        cancel();
    }

    /**
     * Builds the filter graph and mixes. It then frees the graph, finishes and cleans up in that
     * order, whatever mixFiles returned. Any nonzero native result counts as success, so 1 and -1
     * both give true.
     */
    public static boolean mixAudioFiles(){
        createFilterGraph();
        int success = mixFiles();
        freeGraph();
        finishMixing();
        cleanUp();
        return success != 0;
    }

    public static void addInputFile(String inputPath, String inputID){
        openInputFile(inputPath, inputID);
    }

    public static void setOutputFile(String outputPath){
        openOutputFile(outputPath);
    }

    private static native void audioMixerConfig();
    private static native void cleanUp();
    private static native void createFilterGraph();
    private static native int openInputFile(String path, String indexString);
    private static native int openOutputFile(String pathString);
    private static native int mixFiles();
    private static native void freeGraph();
    private static native void finishMixing();
    private static native void cancel();
}
