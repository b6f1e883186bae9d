/*
 * Writes each appended frame as a numbered PNG into a hidden work directory beside the output,
 * keeps the sound in a PcmTrack there, and at finish hands both to FFmpeg with the arguments a
 * subclass gives through command. startAppendingFrames must run first, since it sets the size,
 * rate and work directory that appendFrame and finish use. finish closes the track, runs FFmpeg
 * once and deletes the directory, so the compressor can then be opened again.
 */
package com.videocompressor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the frames as numbered PNG files and the sound as PCM beside the output, and has FFmpeg
 * make the file of them at the end.
 */
abstract class FrameSequenceCompressor implements IVideoCompressor
{
    static final String TAG = "VideoCompressor";

    String outputPath;
    int width;
    int height;
    float fps;
    int bitrate;
    File workDir;
    PcmTrack audio;
    private int frameCount;
    private File lastFrame;

    @Override
    public boolean startAppendingFrames(String outputPath, int width, int height, float fps, int bitrate, long durationInFrames)
    {
        this.outputPath = outputPath;
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.bitrate = bitrate;
        File output = new File(outputPath);
        File parent = output.getAbsoluteFile().getParentFile();
        // For an output of clip.mp4 the frames go in .clip.frames in the same directory.
        workDir = new File(parent, "." + output.getName() + ".frames");
        // Clears what an earlier run left there, so old frames can't join the new sequence and
        // mkdirs can create the directory afresh.
        deleteAll(workDir);
        if (!workDir.mkdirs())
        {
            return false;
        }
        try
        {
            audio = new PcmTrack(new File(workDir, "audio.pcm"));
        }
        catch (IOException e)
        {
            return false;
        }
        frameCount = 0;
        lastFrame = null;
        return true;
    }

    @Override
    public void appendFrame(Bitmap frame)
    {
        // Numbers start at 0 and match the frame%06d pattern FFmpeg reads in finish, so the
        // sequence must have no gaps.
        File file = new File(workDir, String.format(Locale.US, "frame%06d.png", frameCount));
        try
        {
            if (frame != null)
            {
                // Frames of another size are scaled, so all files share the size that
                // startAppendingFrames set.
                Bitmap scaled = frame.getWidth() == width && frame.getHeight() == height
                        ? frame : Bitmap.createScaledBitmap(frame, width, height, true);
                try (OutputStream out = new FileOutputStream(file))
                {
                    scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            else if (lastFrame != null)
            {
                copy(lastFrame, file);
            }
            else
            {
                // nothing to repeat yet: a black frame
                Bitmap black = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                black.eraseColor(Color.BLACK);
                try (OutputStream out = new FileOutputStream(file))
                {
                    black.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }
        catch (IOException e)
        {
            // On failure the count isn't advanced, so the next frame takes this number and the
            // sequence keeps no gap.
            Log.e(TAG, "Can't write frame " + frameCount, e);
            return;
        }
        lastFrame = file;
        frameCount++;
    }

    @Override
    public void appendSilence(long durationUs)
    {
        audio.appendSilence(durationUs);
    }

    @Override
    public void appendAudio(long startUs, long durationUs, String audioPath) throws IOException
    {
        audio.appendAudio(startUs, durationUs, audioPath);
    }

    @Override
    public void appendAudioSamples()
    {
        audio.flush();
    }

    @Override
    public void finish()
    {
        // Null when nothing was opened or finish already ran.
        if (workDir == null)
        {
            return;
        }
        // Closing flushes the buffered PCM to disk before FFmpeg reads it.
        audio.close();
        try
        {
            // With no frames, FFmpeg is not run and no output is written.
            if (frameCount > 0)
            {
                String[] command = command(new File(workDir, "frame%06d.png").getPath()).toArray(new String[0]);
                FFmpegSession session = FFmpegKit.executeWithArguments(command);
                ReturnCode code = session.getReturnCode();
                if (code == null || !code.isValueSuccess())
                {
                    // Failure is only logged; the caller isn't told.
                    Log.e(TAG, "FFmpeg failed (" + code + "): " + session.getAllLogsAsString());
                }
            }
        }
        finally
        {
            // The frames and sound are removed even when FFmpeg throws.
            deleteAll(workDir);
            workDir = null;
        }
    }

    /** The FFmpeg arguments that make the output of the numbered frames. */
    abstract List<String> command(String framePattern);

    String frameRate()
    {
        // Locale.US keeps a dot as the decimal mark: 29.97 gives 29.970.
        return String.format(Locale.US, "%.3f", fps);
    }

    private static void copy(File from, File to) throws IOException
    {
        try (java.io.InputStream in = new java.io.FileInputStream(from); OutputStream out = new FileOutputStream(to))
        {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0)
            {
                out.write(buffer, 0, n);
            }
        }
    }

    private static void deleteAll(File file)
    {
        // listFiles gives null for a plain file or a missing path, so the recursion ends there.
        File[] children = file.listFiles();
        if (children != null)
        {
            for (File child : children)
            {
                deleteAll(child);
            }
        }
        file.delete();
    }
}
