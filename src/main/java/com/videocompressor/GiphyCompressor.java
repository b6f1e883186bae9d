package com.videocompressor;

import java.util.Arrays;
import java.util.List;

/**
 * An animated GIF of the frames appended, made by FFmpeg (through ffmpeg-kit) with a palette of
 * its own. A GIF has no sound: the audio calls keep nothing.
 */
public class GiphyCompressor extends FrameSequenceCompressor
{
    public GiphyCompressor(String outputPath, int width, float fps, int height)
    {
        // opened at once, so frames may come before any startAppendingFrames call
        startAppendingFrames(outputPath, width, height, fps, 0, 0);
    }

    @Override
    public void appendSilence(long durationUs)
    {
        // no sound track in a GIF
    }

    @Override
    public void appendAudio(long startUs, long durationUs, String audioPath)
    {
        // no sound track in a GIF
    }

    @Override
    List<String> command(String framePattern)
    {
        return Arrays.asList("-y", "-framerate", frameRate(), "-i", framePattern,
                "-vf", "split[a][b];[a]palettegen[p];[b][p]paletteuse", "-loop", "0", outputPath);
    }
}
