/*
 * Registers AVC encoders in Robolectric's codec list, builds a CompressionService with a null
 * argument, lets it choose a compressor and checks the type of the instance chosen. With only a
 * software encoder it chooses FFmpeg. When a hardware encoder is added it chooses the accelerated
 * compressor, until the HardwareAcceleration preference is written as false.
 */
package com.evnenor.core.services.videoexportservice;

import static org.junit.Assert.assertTrue;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.videocompressor.AcceleratedCompressor;
import com.videocompressor.FFmpegCompressor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

/**
 * Which compressor an export uses: the hardware one only where the device has a hardware H.264
 * encoder taking flexible YUV frames and the setting allows it, FFmpeg otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class CompressionServiceTest {
    /**
     * Registers one AVC encoder that offers only the flexible YUV420 color format. The hardware
     * flag sets accelerated and software-only to opposite values, so each codec is plainly one
     * kind or the other.
     */
    private static void addAvcEncoder(String name, boolean hardware) {
        MediaFormat avc = new MediaFormat();
        avc.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                .setName(name)
                .setIsEncoder(true)
                .setIsHardwareAccelerated(hardware)
                .setIsSoftwareOnly(!hardware)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(avc)
                        .setIsEncoder(true)
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible})
                        .build())
                .build());
    }

    /**
     * Reads the field that selectCompressor fills, so the test checks the actual choice and needs
     * no export.
     */
    private static Object selected() {
        CompressionService service = new CompressionService(null);
        service.selectCompressor();
        return service.mVideoCompressor;
    }

    // MediaCodecList reads the device's codecs once, on first use: each case registers its own
    // before anything asks.
    @Test
    public void softwareEncoderOnlyGivesFfmpeg() {
        addAvcEncoder("c2.android.avc.encoder", false);
        assertTrue(selected() instanceof FFmpegCompressor);
    }

    @Test
    public void hardwareEncoderUnlessTurnedOff() {
        // The software encoder is still present; adding the hardware one is what changes the
        // choice.
        addAvcEncoder("c2.android.avc.encoder", false);
        addAvcEncoder("c2.vendor.avc.encoder", true);
        assertTrue(selected() instanceof AcceleratedCompressor);

        ApplicationPreferences.getInstance();
        // commit() writes synchronously, so the next selection already sees hardware acceleration
        // turned off.
        ApplicationPreferences.sharedPreferences.edit().putBoolean("HardwareAcceleration", false).commit();
        // The codecs are the same as before, so the preference alone sends the choice back to
        // FFmpeg.
        assertTrue(selected() instanceof FFmpegCompressor);
    }
}
