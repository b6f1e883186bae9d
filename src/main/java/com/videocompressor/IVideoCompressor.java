package com.videocompressor;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Writes a video file from frames appended one by one at a fixed frame rate, and its sound track
 * from audio files and silences appended in timeline order. Times are in microseconds.
 */
public interface IVideoCompressor
{
    /**
     * Opens the output; false when this compressor can't write it, so that another may be tried.
     */
    boolean startAppendingFrames(String outputPath, int width, int height, float fps, int bitrate, long durationInFrames);

    /** Appends the next frame; a null frame repeats the last one. */
    void appendFrame(Bitmap frame);

    /** Appends this much silence to the sound track. */
    void appendSilence(long durationUs);

    /** Appends the audio file from startUs into it, at most durationUs of it. */
    void appendAudio(long startUs, long durationUs, String audioPath) throws IOException;

    /** Hands the audio appended so far on to the output. */
    void appendAudioSamples();

    /** Ends the file; nothing may be appended after. */
    void finish();
}
