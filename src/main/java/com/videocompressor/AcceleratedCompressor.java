/*
 * Encodes a run of bitmaps to H.264 with MediaCodec and writes an MP4 with MediaMuxer, with
 * optional AAC sound. Calls go startAppendingFrames, then appendFrame and the audio methods, then
 * finish. While frames arrive, encoded samples go to a side file beside the output and sound goes
 * to a PCM track file. finish ends the video stream, encodes the whole PCM file to AAC, and only
 * then starts the muxer, since every track must be added before it starts; release stops the
 * encoder and deletes both side files.
 */
package com.videocompressor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Hardware compression: frames go to the device's H.264 encoder (MediaCodec) as they come, the
 * sound is encoded to AAC at the end, and both are muxed into an MP4 (MediaMuxer).
 */
public class AcceleratedCompressor implements IVideoCompressor
{
    private static final String TAG = "AcceleratedCompressor";
    private static final String VIDEO_MIME = MediaFormat.MIMETYPE_VIDEO_AVC;
    private static final String AUDIO_MIME = MediaFormat.MIMETYPE_AUDIO_AAC;
    /**
     * Wait for the blocking dequeue calls, in microseconds, so 10 ms.
     */
    private static final long TIMEOUT_US = 10000;

    private String outputPath;
    private int width;
    private int height;
    private float fps;
    private MediaCodec encoder;
    private MediaFormat videoFormat;
    /** The encoded frames, kept in a file beside the output until the muxer starts at the end. */
    private File videoFile;
    /**
     * Each record is an int length, a long presentation time, an int flags word and the sample
     * bytes; writeVideo reads the same order back.
     */
    private java.io.DataOutputStream videoOut;
    private PcmTrack audio;
    /**
     * The last frame at output size, sent again when appendFrame gets null.
     */
    private Bitmap lastFrame;
    /**
     * Counts queued frames; frame n is stamped n seconds divided by fps.
     */
    private long frameIndex;

    /** An encoded frame kept until the muxer starts at the end. */
    private static final class EncodedSample
    {
        final byte[] data;
        final long timeUs;
        final int flags;

        EncodedSample(byte[] data, long timeUs, int flags)
        {
            this.data = data;
            this.timeUs = timeUs;
            this.flags = flags;
        }
    }

    /** The H.264 encoder that this compressor would use, or null when the device has none. */
    public static MediaCodecInfo getEncoderInfo()
    {
        // The first hardware H.264 encoder in list order is returned at once; otherwise the first
        // software one seen, or null when none is found.
        MediaCodecInfo[] codecs = new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos();
        MediaCodecInfo software = null;
        for (MediaCodecInfo info : codecs)
        {
            if (!info.isEncoder() || !supports(info, VIDEO_MIME))
            {
                continue;
            }
            if (isHardware(info))
            {
                return info;
            }
            if (software == null)
            {
                software = info;
            }
        }
        return software;
    }

    /** The same as getEncoderInfo. */
    public static MediaCodecInfo selectEncoder()
    {
        return getEncoderInfo();
    }

    /** Throws unless the encoder is a hardware one that takes flexible YUV frames. */
    public static void checkSupport(MediaCodecInfo info) throws HardwareAccelerationNotSupportedException
    {
        if (info == null)
        {
            throw new HardwareAccelerationNotSupportedException("No H.264 encoder on this device");
        }
        if (!isHardware(info))
        {
            throw new HardwareAccelerationNotSupportedException("The H.264 encoder " + info.getName() + " is a software one");
        }
        boolean flexible = false;
        for (int format : info.getCapabilitiesForType(VIDEO_MIME).colorFormats)
        {
            // Becomes true if any listed colour format is the flexible YUV 4:2:0 one that
            // startAppendingFrames configures.
            flexible |= format == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible;
        }
        if (!flexible)
        {
            throw new HardwareAccelerationNotSupportedException("The H.264 encoder " + info.getName() + " takes no YUV 4:2:0 frames");
        }
    }

    /** The same as checkSupport. */
    public static void checkHardwareAcceleration(MediaCodecInfo info) throws HardwareAccelerationNotSupportedException
    {
        checkSupport(info);
    }

    public static boolean isSupported()
    {
        // True only when checkSupport accepts the chosen encoder; no encoder, a software one or a
        // runtime failure while querying codecs all give false.
        try
        {
            checkSupport(getEncoderInfo());
            return true;
        }
        catch (HardwareAccelerationNotSupportedException | RuntimeException e)
        {
            return false;
        }
    }

    /** A line about the encoder, for device reports. */
    public static String getCodecInfo()
    {
        MediaCodecInfo info;
        try
        {
            // A runtime failure while listing codecs becomes an unknown line instead of being
            // thrown.
            info = getEncoderInfo();
        }
        catch (RuntimeException e)
        {
            return "H.264 encoder: unknown (" + e.getMessage() + ")";
        }
        if (info == null)
        {
            return "H.264 encoder: none";
        }
        return "H.264 encoder: " + info.getName() + (isHardware(info) ? " (hardware)" : " (software)");
    }

    private static boolean supports(MediaCodecInfo info, String mime)
    {
        for (String type : info.getSupportedTypes())
        {
            if (type.equalsIgnoreCase(mime))
            {
                return true;
            }
        }
        return false;
    }

    private static boolean isHardware(MediaCodecInfo info)
    {
        // From Android Q the codec says so itself; before that a name with one of these prefixes,
        // or containing ".sw.", counts as software.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            return info.isHardwareAccelerated();
        }
        String name = info.getName().toLowerCase(java.util.Locale.US);
        return !name.startsWith("omx.google.") && !name.startsWith("c2.android.") && !name.contains(".sw.");
    }

    @Override
    public boolean startAppendingFrames(String outputPath, int width, int height, float fps, int bitrate, long durationInFrames)
    {
        this.outputPath = outputPath;
        // the encoder wants even sizes
        this.width = width & ~1;
        this.height = height & ~1;
        this.fps = fps;
        try
        {
            MediaFormat format = MediaFormat.createVideoFormat(VIDEO_MIME, this.width, this.height);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            // A bitrate of zero or less falls back to width × height × 4 bits per second, so 1280
            // × 720 gives 3,686,400.
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate > 0 ? bitrate : this.width * this.height * 4);
            format.setFloat(MediaFormat.KEY_FRAME_RATE, fps);
            // The interval is in seconds, so a key frame is asked for each second.
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            MediaCodecInfo info = getEncoderInfo();
            // Without encoder info the platform picks an encoder for the type.
            encoder = info != null ? MediaCodec.createByCodecName(info.getName()) : MediaCodec.createEncoderByType(VIDEO_MIME);
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
            // Both side files are named after the output path with an extra suffix and are deleted
            // in release.
            audio = new PcmTrack(new File(outputPath + ".pcm"));
            videoFile = new File(outputPath + ".h264");
            videoOut = new java.io.DataOutputStream(new java.io.BufferedOutputStream(new java.io.FileOutputStream(videoFile)));
        }
        catch (IOException | RuntimeException e)
        {
            Log.e(TAG, "Can't start the encoder", e);
            // release frees whatever was set up before the failure, so a false return leaves no
            // running encoder.
            release();
            return false;
        }
        frameIndex = 0;
        lastFrame = null;
        return true;
    }

    @Override
    public void appendFrame(Bitmap frame)
    {
        if (frame != null)
        {
            // A frame of another size is scaled to the even output size; a matching one is kept by
            // reference.
            lastFrame = frame.getWidth() == width && frame.getHeight() == height
                    ? frame : Bitmap.createScaledBitmap(frame, width, height, true);
        }
        else if (lastFrame == null)
        {
            lastFrame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            lastFrame.eraseColor(Color.BLACK);
        }
        int index;
        // While no input buffer is free, output is drained so the encoder can release one.
        while ((index = encoder.dequeueInputBuffer(TIMEOUT_US)) < 0)
        {
            drain(false);
        }
        Image image = encoder.getInputImage(index);
        writeYuv(lastFrame, image);
        // At 30 fps frame 45 is stamped 45,000,000 / 30 = 1,500,000 µs.
        long timeUs = (long) (frameIndex * 1000000L / fps);
        // The length is the YUV 4:2:0 byte count, one luma byte per pixel plus half that again for
        // chroma: 1280 × 720 gives 1,382,400.
        encoder.queueInputBuffer(index, 0, width * height * 3 / 2, timeUs, 0);
        frameIndex++;
        // A polling drain after each frame keeps encoded output from piling up in the codec.
        drain(false);
    }

    /** Writes the bitmap as YUV 4:2:0 (BT.601) into the planes of the image. */
    private void writeYuv(Bitmap bitmap, Image image)
    {
        // Reads the whole frame into one int array, width pixels per row.
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer yBuf = planes[0].getBuffer();
        ByteBuffer uBuf = planes[1].getBuffer();
        ByteBuffer vBuf = planes[2].getBuffer();
        // Every write goes through the plane's row and pixel stride, so the same loop fills planar
        // and interleaved chroma layouts.
        int yRow = planes[0].getRowStride(), yPixel = planes[0].getPixelStride();
        int uRow = planes[1].getRowStride(), uPixel = planes[1].getPixelStride();
        int vRow = planes[2].getRowStride(), vPixel = planes[2].getPixelStride();
        for (int j = 0; j < height; j++)
        {
            for (int i = 0; i < width; i++)
            {
                int c = argb[j * width + i];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                // For white, r = g = b = 255: (220 × 255 + 128) >> 8 = 219, plus 16 gives 235; the
                // chroma sums cancel and give 128.
                yBuf.put(j * yRow + i * yPixel, (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16));
                // Chroma is taken from the top-left pixel of each 2 × 2 block, not averaged, so
                // each U and V sample serves four luma samples.
                if ((j & 1) == 0 && (i & 1) == 0)
                {
                    int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                    int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                    uBuf.put((j / 2) * uRow + (i / 2) * uPixel, (byte) u);
                    vBuf.put((j / 2) * vRow + (i / 2) * vPixel, (byte) v);
                }
            }
        }
    }

    /** Takes what the encoder has written; at the end of the stream, all of it. */
    private void drain(boolean endOfStream)
    {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true)
        {
            // Blocks only at the end of the stream; otherwise it polls and returns at the first
            // empty answer.
            int index = encoder.dequeueOutputBuffer(info, endOfStream ? TIMEOUT_US : 0);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER)
            {
                // At the end of the stream an empty answer just loops, until the end-of-stream
                // buffer comes out.
                if (!endOfStream)
                {
                    return;
                }
            }
            else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED)
            {
                // The muxer track is added from this format in finish; codec config buffers are
                // therefore not kept as samples.
                videoFormat = encoder.getOutputFormat();
            }
            else if (index >= 0)
            {
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0)
                {
                    ByteBuffer buffer = encoder.getOutputBuffer(index);
                    byte[] data = new byte[info.size];
                    buffer.position(info.offset);
                    buffer.get(data);
                    try
                    {
                        videoOut.writeInt(data.length);
                        videoOut.writeLong(info.presentationTimeUs);
                        videoOut.writeInt(info.flags);
                        videoOut.write(data);
                    }
                    catch (IOException e)
                    {
                        // A write failure becomes unchecked: finish catches and logs it, while
                        // from appendFrame it reaches the caller.
                        throw new IllegalStateException("Can't keep the encoded frames", e);
                    }
                }
                // Each output buffer goes back to the codec whether it was kept or not.
                encoder.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0)
                {
                    return;
                }
            }
        }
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
        // finish after a failed or missing start does nothing.
        if (encoder == null)
        {
            return;
        }
        MediaMuxer muxer = null;
        try
        {
            int index;
            while ((index = encoder.dequeueInputBuffer(TIMEOUT_US)) < 0)
            {
                drain(false);
            }
            // An empty buffer flagged as end of stream, stamped just after the last frame, tells
            // the encoder no more frames follow.
            encoder.queueInputBuffer(index, 0, 0, (long) (frameIndex * 1000000L / fps), MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            // The blocking drain runs until the end-of-stream buffer, so the side file then holds
            // every sample.
            drain(true);
            // Both side files are closed before being read back.
            videoOut.close();
            audio.close();
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // If the encoder never reported a format there is no video track, and writeVideo then
            // writes nothing.
            int videoTrack = videoFormat != null ? muxer.addTrack(videoFormat) : -1;
            MediaCodec audioEncoder = null;
            // The AAC encoder is made only when sound was appended, LC profile at 128,000 bits per
            // second.
            if (!audio.isEmpty())
            {
                MediaFormat format = MediaFormat.createAudioFormat(AUDIO_MIME, PcmTrack.SAMPLE_RATE, PcmTrack.CHANNELS);
                format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                format.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
                audioEncoder = MediaCodec.createEncoderByType(AUDIO_MIME);
                audioEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                audioEncoder.start();
            }
            encodeAndMux(muxer, videoTrack, audioEncoder);
        }
        catch (IOException | RuntimeException e)
        {
            Log.e(TAG, "Can't finish " + outputPath, e);
        }
        finally
        {
            if (muxer != null)
            {
                try
                {
                    muxer.release();
                }
                catch (RuntimeException e)
                {
                    Log.e(TAG, "Can't close " + outputPath, e);
                }
            }
            // release runs on success too, which frees the encoder and deletes both side files
            // once muxing is done.
            release();
        }
    }

    /**
     * Encodes the sound track; the muxer starts once the AAC format is known, then takes the video
     * samples and the AAC ones.
     */
    private void encodeAndMux(MediaMuxer muxer, int videoTrack, MediaCodec audioEncoder) throws IOException
    {
        if (audioEncoder == null)
        {
            // With only a video track the muxer can start at once.
            muxer.start();
            writeVideo(muxer, videoTrack);
            muxer.stop();
            return;
        }
        List<EncodedSample> audioSamples = new ArrayList<>();
        MediaFormat audioFormat = null;
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        long framesRead = 0;
        boolean inputDone = false;
        // Encoding alternates in one loop: feed a chunk of PCM if a buffer is free, then poll for
        // output, until the end-of-stream output.
        try (InputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(audio.file))))
        {
            while (true)
            {
                if (!inputDone)
                {
                    int index = audioEncoder.dequeueInputBuffer(TIMEOUT_US);
                    if (index >= 0)
                    {
                        ByteBuffer buffer = audioEncoder.getInputBuffer(index);
                        // A chunk is the smaller of the buffer's room and 4096 frames.
                        byte[] chunk = new byte[Math.min(buffer.remaining(), 4096 * PcmTrack.BYTES_PER_FRAME)];
                        int n = in.read(chunk);
                        // Stamped from whole frames read so far: at 48,000 frames per second,
                        // 96,000 frames give 2,000,000 µs.
                        long timeUs = framesRead * 1000000L / PcmTrack.SAMPLE_RATE;
                        // At the end of the file an empty end-of-stream buffer is queued and
                        // feeding stops; output is still polled.
                        if (n <= 0)
                        {
                            audioEncoder.queueInputBuffer(index, 0, 0, timeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        }
                        else
                        {
                            buffer.put(chunk, 0, n);
                            audioEncoder.queueInputBuffer(index, 0, n, timeUs, 0);
                            framesRead += n / PcmTrack.BYTES_PER_FRAME;
                        }
                    }
                }
                int out = audioEncoder.dequeueOutputBuffer(info, TIMEOUT_US);
                if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED)
                {
                    audioFormat = audioEncoder.getOutputFormat();
                }
                else if (out >= 0)
                {
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0)
                    {
                        ByteBuffer buffer = audioEncoder.getOutputBuffer(out);
                        byte[] data = new byte[info.size];
                        buffer.position(info.offset);
                        buffer.get(data);
                        // Audio samples stay in memory because the muxer cannot start until the
                        // AAC format is known.
                        audioSamples.add(new EncodedSample(data, info.presentationTimeUs, info.flags));
                    }
                    audioEncoder.releaseOutputBuffer(out, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0)
                    {
                        break;
                    }
                }
            }
        }
        finally
        {
            // The AAC encoder is stopped and freed even when reading the PCM file fails.
            audioEncoder.stop();
            audioEncoder.release();
        }
        // Tracks are added before start; without an AAC format no audio track is added and the
        // kept samples are not written.
        int audioTrack = audioFormat != null ? muxer.addTrack(audioFormat) : -1;
        muxer.start();
        // All video is written before any audio; within each track samples go in encoder order.
        writeVideo(muxer, videoTrack);
        if (audioTrack >= 0)
        {
            write(muxer, audioTrack, audioSamples);
        }
        muxer.stop();
    }

    private void writeVideo(MediaMuxer muxer, int videoTrack) throws IOException
    {
        if (videoTrack < 0)
        {
            return;
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(videoFile))))
        {
            // Reads records in the order drain wrote them until the stream has no bytes left.
            while (in.available() > 0)
            {
                byte[] data = new byte[in.readInt()];
                long timeUs = in.readLong();
                int flags = in.readInt();
                in.readFully(data);
                // Every flag but end of stream is passed on, so key frame marks reach the muxer.
                info.set(0, data.length, timeUs, flags & ~MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                muxer.writeSampleData(videoTrack, ByteBuffer.wrap(data), info);
            }
        }
    }

    private static void write(MediaMuxer muxer, int track, List<EncodedSample> samples)
    {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        for (EncodedSample sample : samples)
        {
            info.set(0, sample.data.length, sample.timeUs, sample.flags & ~MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            muxer.writeSampleData(track, ByteBuffer.wrap(sample.data), info);
        }
    }

    /**
     * Each part is freed only if present and then set to null, so calling this again does nothing.
     */
    private void release()
    {
        if (encoder != null)
        {
            // stop throws when the codec never started; that is ignored so release still follows.
            try
            {
                encoder.stop();
            }
            catch (IllegalStateException ignored)
            {
                // never started
            }
            encoder.release();
            encoder = null;
        }
        if (audio != null)
        {
            // The PCM track is closed before its file is deleted.
            audio.close();
            audio.file.delete();
            audio = null;
        }
        if (videoOut != null)
        {
            try
            {
                videoOut.close();
            }
            catch (IOException ignored)
            {
                // deleted below
            }
            videoOut = null;
            videoFile.delete();
        }
    }
}
