/*
 * Builds the FFmpeg argument list that FrameSequenceCompressor.finish runs to turn the numbered
 * PNG frames into an H.264 MP4, with AAC sound from the raw PCM track when that track holds any
 * samples.
 */
package com.videocompressor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Software compression: an H.264 and AAC MP4 made by FFmpeg (through ffmpeg-kit) from the frames
 * and sound appended.
 */
public class FFmpegCompressor extends FrameSequenceCompressor
{
    @Override
    List<String> command(String framePattern)
    {
        List<String> args = new ArrayList<>(Arrays.asList("-y", "-framerate", frameRate(), "-i", framePattern));
        boolean withAudio = !audio.isEmpty();
        if (withAudio)
        {
            // The PCM file has no header, so its sample format, rate and channel count must come
            // before it as the second input.
            args.addAll(Arrays.asList("-f", "s16le", "-ar", String.valueOf(PcmTrack.SAMPLE_RATE),
                    "-ac", String.valueOf(PcmTrack.CHANNELS), "-i", audio.file.getPath()));
        }
        args.addAll(Arrays.asList("-c:v", "libx264", "-pix_fmt", "yuv420p", "-r", frameRate()));
        if (bitrate > 0)
        {
            args.addAll(Arrays.asList("-b:v", String.valueOf(bitrate)));
        }
        if (withAudio)
        {
            // -shortest ends the file with whichever of the two streams is shorter.
            args.addAll(Arrays.asList("-c:a", "aac", "-b:a", "128k", "-shortest"));
        }
        args.addAll(Arrays.asList("-movflags", "+faststart", outputPath));
        return args;
    }
}
