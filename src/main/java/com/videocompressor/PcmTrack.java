/*
 * Writes a raw PCM sound track to a file: silences as runs of zero samples, and audio files
 * decoded with MediaExtractor and MediaCodec. Decoded audio is reduced or widened to two channels
 * and resampled to 44.1 kHz by picking the nearest earlier sample. The frame count it keeps gives
 * isEmpty and durationUs. Output goes through a buffer, so flush or close must run before another
 * reader opens the file.
 */
package com.videocompressor;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The sound track of a compression: 16 bit little-endian stereo PCM at 44.1 kHz in a file, built
 * from decoded audio files and silences in the order they are appended.
 */
class PcmTrack
{
    static final int SAMPLE_RATE = 44100;
    static final int CHANNELS = 2;
    /**
     * Two bytes per 16 bit sample, so one stereo frame takes 4 bytes.
     */
    static final int BYTES_PER_FRAME = CHANNELS * 2;

    final File file;
    private final OutputStream out;
    /**
     * Sample frames written so far; each append adds what it wrote.
     */
    private long frames;

    PcmTrack(File file) throws IOException
    {
        this.file = file;
        this.out = new BufferedOutputStream(new FileOutputStream(file));
    }

    /** Length so far in microseconds. */
    long durationUs()
    {
        // 44100 frames give 44100 * 1000000 / 44100 = 1000000 µs, one second.
        return frames * 1000000L / SAMPLE_RATE;
    }

    boolean isEmpty()
    {
        return frames == 0;
    }

    void appendSilence(long durationUs)
    {
        // Negative durations count as none; 1000000 µs gives 44100 frames, written as 10 chunks of
        // 4096 frames and one of 3140.
        long count = Math.max(0, durationUs) * SAMPLE_RATE / 1000000L;
        byte[] zeros = new byte[4096 * BYTES_PER_FRAME];
        try
        {
            while (count > 0)
            {
                int n = (int) Math.min(count, 4096);
                out.write(zeros, 0, n * BYTES_PER_FRAME);
                count -= n;
                frames += n;
            }
        }
        catch (IOException e)
        {
            // Wrapped unchecked, since the interface's appendSilence declares no IOException.
            throw new IllegalStateException("Can't write the sound track", e);
        }
    }

    /** Decodes the file from startUs, for at most durationUs, resampled to this track's format. */
    void appendAudio(long startUs, long durationUs, String path) throws IOException
    {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec decoder = null;
        try
        {
            extractor.setDataSource(path);
            int track = -1;
            MediaFormat format = null;
            // The first audio track is used; others are ignored.
            for (int i = 0; i < extractor.getTrackCount(); i++)
            {
                MediaFormat f = extractor.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/"))
                {
                    track = i;
                    format = f;
                    break;
                }
            }
            if (track < 0)
            {
                throw new IOException("No audio track in " + path);
            }
            extractor.selectTrack(track);
            if (startUs > 0)
            {
                // Seeking lands on a sync sample at or before startUs, so decoded output before
                // startUs is dropped further down.
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            }
            decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            decoder.configure(format, null, null, 0);
            decoder.start();
            int inRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            int inChannels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            // A duration of zero or less means the whole file from startUs; endUs stops feeding
            // input and wanted stops output, e.g. 500000 µs gives 22050 frames.
            long endUs = durationUs > 0 ? Math.max(0, startUs) + durationUs : Long.MAX_VALUE;
            long wanted = durationUs > 0 ? durationUs * SAMPLE_RATE / 1000000L : Long.MAX_VALUE;
            long written = 0;
            double position = 0;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean outputDone = false;
            while (!outputDone && written < wanted)
            {
                if (!inputDone)
                {
                    // Waits at most 10 ms for a buffer, so input and output take turns in one
                    // loop.
                    int in = decoder.dequeueInputBuffer(10000);
                    if (in >= 0)
                    {
                        ByteBuffer buffer = decoder.getInputBuffer(in);
                        int size = extractor.readSampleData(buffer, 0);
                        long time = extractor.getSampleTime();
                        // Past endUs the decoder is told the stream ends, so it still hands out
                        // what it holds.
                        if (size < 0 || time > endUs)
                        {
                            decoder.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        }
                        else
                        {
                            decoder.queueInputBuffer(in, 0, size, time, 0);
                            extractor.advance();
                        }
                    }
                }
                int outIndex = decoder.dequeueOutputBuffer(info, 10000);
                // The decoded format may differ from the container's, so rate and channels are
                // read again from the decoder.
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED)
                {
                    MediaFormat f = decoder.getOutputFormat();
                    inRate = f.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    inChannels = f.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                }
                else if (outIndex >= 0)
                {
                    // Buffers stamped before startUs are dropped whole; the + 1 lets through a
                    // buffer stamped 1 µs early.
                    if (info.size > 0 && info.presentationTimeUs + 1 >= startUs)
                    {
                        ByteBuffer buffer = decoder.getOutputBuffer(outIndex);
                        buffer.position(info.offset);
                        buffer.limit(info.offset + info.size);
                        short[] pcm = new short[info.size / 2];
                        buffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(pcm);
                        int inFrames = pcm.length / inChannels;
                        // Source frames per output frame: 48000 Hz input gives about 1.0884, and
                        // each output frame takes the source frame at the floor of position.
                        double step = (double) inRate / SAMPLE_RATE;
                        // Room for every output frame this buffer can yield, plus slack: 1024
                        // frames at 48000 Hz allow 942 frames, 3768 bytes.
                        byte[] bytes = new byte[(int) (inFrames / step + 2) * BYTES_PER_FRAME];
                        int n = 0;
                        while (position < inFrames && written < wanted)
                        {
                            int src = (int) position;
                            for (int c = 0; c < CHANNELS; c++)
                            {
                                // Mono is copied into both channels; input with more than two
                                // channels keeps its first two.
                                short s = pcm[src * inChannels + Math.min(c, inChannels - 1)];
                                bytes[n++] = (byte) s;
                                bytes[n++] = (byte) (s >> 8);
                            }
                            written++;
                            position += step;
                        }
                        // Keeps the fraction past this buffer's end, so the next buffer resumes on
                        // the same sample grid.
                        position -= inFrames;
                        out.write(bytes, 0, n);
                        frames += n / BYTES_PER_FRAME;
                    }
                    decoder.releaseOutputBuffer(outIndex, false);
                    // The decoder's end-of-stream flag ends the loop; reaching wanted ends it
                    // earlier.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0)
                    {
                        outputDone = true;
                    }
                }
            }
        }
        finally
        {
            if (decoder != null)
            {
                try
                {
                    decoder.stop();
                }
                catch (IllegalStateException ignored)
                {
                    // never started
                }
                decoder.release();
            }
            // Released even when decoding fails, whether or not a decoder was made.
            extractor.release();
        }
    }

    void flush()
    {
        try
        {
            out.flush();
        }
        catch (IOException e)
        {
            throw new IllegalStateException("Can't write the sound track", e);
        }
    }

    void close()
    {
        try
        {
            out.close();
        }
        catch (IOException ignored)
        {
            // what was written stays
        }
    }
}
