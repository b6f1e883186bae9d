/*
 * Tests two compressors by inspecting what they write into their work folder and the argument list
 * their command method builds. The MP4 test starts FFmpegCompressor, appends a red frame, a
 * repeat, silence and the audio, then checks the frame PNGs' size, pixels and equality, the PCM
 * file's length, the key arguments, and that finish deletes the work folder. The GIF test appends
 * one repeated frame and silence to GiphyCompressor, then checks the frame width, that no audio
 * was kept, and that the command has a palette filter and a single input.
 */
package com.videocompressor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Exporting a video without hardware encoding, in the order CompressionService calls the
 * compressor: frames (a null one repeats the last), silence, then finish. This machine has no
 * ffmpeg for the stand-in to run, so what is checked is what FFmpeg is handed: the numbered
 * frames, the PCM sound track and the arguments, and that finish clears the work folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class FFmpegCompressorTest {
    /**
     * JUnit gives each test a fresh root folder and deletes it afterwards, so output paths never
     * collide between tests.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Reads the whole file and decodes it; if the bytes are not a decodable image, BitmapFactory
     * yields null and the size checks that follow fail with a NullPointerException.
     */
    private static Bitmap decode(File png) throws Exception {
        byte[] bytes = Files.readAllBytes(png.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Test
    public void framesAndSoundAreHandedToFfmpeg() throws Exception {
        String output = new File(tmp.getRoot(), "export.mp4").getPath();
        FFmpegCompressor compressor = new FFmpegCompressor();
        // The compressor must be started before any frame or sound is appended; the output is
        // 64x48 at 30 fps and 2000000 bit/s.
        assertTrue(compressor.startAppendingFrames(output, 64, 48, 30f, 2000000, 2));

        // The frame is 32x24, half the output size, so the 64x48 checks below show that
        // appendFrame scales each frame to the target size.
        Bitmap red = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        compressor.appendFrame(red);
        // A null frame repeats the previous one, so frame000001.png must be byte-identical to
        // frame000000.png.
        compressor.appendFrame(null);
        compressor.appendSilence(500000);
        compressor.appendAudioSamples();

        File work = compressor.workDir;
        File first = new File(work, "frame000000.png");
        Bitmap written = decode(first);
        assertEquals(64, written.getWidth());
        assertEquals(48, written.getHeight());
        assertEquals(Color.RED, written.getPixel(10, 10));
        assertArrayEquals(Files.readAllBytes(first.toPath()),
                Files.readAllBytes(new File(work, "frame000001.png").toPath()));
        // The expected length is 22050 PCM frames of PcmTrack.BYTES_PER_FRAME bytes each, written
        // after the silence was appended.
        assertEquals(22050 * PcmTrack.BYTES_PER_FRAME, new File(work, "audio.pcm").length());

        // The pattern's %06d matches the six-digit names frame000000.png, frame000001.png, and so
        // on.
        List<String> args = compressor.command(new File(work, "frame%06d.png").getPath());
        // The frame rate is written with three decimals, so 30f becomes "30.000".
        assertEquals("30.000", args.get(args.indexOf("-framerate") + 1));
        // lastIndexOf picks the last input, which must be the PCM track because the frames are
        // passed as an earlier input.
        assertEquals(new File(work, "audio.pcm").getPath(), args.get(args.lastIndexOf("-i") + 1));
        assertEquals("libx264", args.get(args.indexOf("-c:v") + 1));
        assertEquals("2000000", args.get(args.indexOf("-b:v") + 1));
        assertEquals(output, args.get(args.size() - 1));

        compressor.finish();
        // After finish returns, the work folder and the frame and audio files in it no longer
        // exist.
        assertFalse(work.exists());
    }

    @Test
    public void gifHasPaletteAndNoSound() throws Exception {
        String output = new File(tmp.getRoot(), "export.gif").getPath();
        // Here 30.3f is expected as "30.300", and the 40-pixel width reappears as the width of the
        // written frame.
        GiphyCompressor compressor = new GiphyCompressor(output, 40, 30.3f, 20);
        compressor.appendFrame(null);
        compressor.appendSilence(1000000);
        // Silence appended to a GIF adds nothing to the audio buffer.
        assertTrue(compressor.audio.isEmpty());
        assertEquals(40, decode(new File(compressor.workDir, "frame000000.png")).getWidth());

        List<String> args = compressor.command("frames");
        assertEquals("30.300", args.get(args.indexOf("-framerate") + 1));
        assertTrue(args.get(args.indexOf("-vf") + 1).contains("palettegen"));
        // Exactly one -i shows that only the frames are fed in, with no sound input.
        assertEquals(1, args.stream().filter("-i"::equals).count());
        assertEquals(output, args.get(args.size() - 1));
    }
}
