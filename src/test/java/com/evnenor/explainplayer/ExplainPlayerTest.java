/*
 * Plays media files through ExplainPlayer on Robolectric's ShadowMediaPlayer. mediaFile writes a
 * file and registers it with a 3000 ms duration, and listen records the prepared and completed
 * callbacks. Each test calls setDataSource2, prepare, an idle and start in that order, then
 * release2. A plain MP4 is followed to completion, and a WAV source that asks for the custom
 * player is checked to play with no custom player made.
 */
package com.evnenor.explainplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The player behind the app's video views plays a finished video or sound file to its end. */
@RunWith(RobolectricTestRunner.class)
public class ExplainPlayerTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Both listeners append to this list in order, so the assertions check the order of the
     * callbacks as well as their number.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        // ShadowMediaPlayer keeps registered media info in static state; clearing it keeps one
        // test's sources from carrying into the next.
        ShadowMediaPlayer.resetStaticState();
    }

    private Uri mediaFile(String name, byte[] content) throws Exception {
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        Uri uri = Uri.fromFile(file);
        // The shadow plays only sources it has info for; MediaInfo(3000, 0) gives a 3000 ms
        // duration and a 0 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), new ShadowMediaPlayer.MediaInfo(3000, 0));
        return uri;
    }

    private void listen(ExplainPlayer player) {
        // Each listener also asserts that it is called with this very player.
        player.setPreparedListener(ep -> { assertSame(player, ep); events.add("prepared"); });
        player.setCompletionListener(ep -> { assertSame(player, ep); events.add("completed"); });
    }

    @Test
    public void videoPlaysFromPrepareToCompletion() throws Exception {
        ExplainPlayer player = new ExplainPlayer(false);
        player.setDataSource2(context, mediaFile("finished.mp4", new byte[64]));
        listen(player);

        player.prepare();
        // The prepared callback is posted to the main looper, so the list holds it only after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("prepared"), events);
        assertEquals(3000, player.getDuration());

        player.start();
        assertTrue(player.isPlaying());
        // Advancing 3100 ms, past the 3000 ms duration, lets the shadow reach the end and post
        // completion.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3100));

        assertEquals(List.of("prepared", "completed"), events);
        assertFalse(player.isPlaying());
        player.release2();
    }

    @Test
    public void wavSourceWithTheCustomPlayerRequestedPlaysThroughMediaPlayer() throws Exception {
        byte[] wav = new byte[64];
        // The bytes hold "RIFF" at offset 0 and "WAVEfmt " at offset 8, the RIFF WAVE header
        // layout, so the file reads as WAV.
        System.arraycopy("RIFF".getBytes(StandardCharsets.US_ASCII), 0, wav, 0, 4);
        System.arraycopy("WAVEfmt ".getBytes(StandardCharsets.US_ASCII), 0, wav, 8, 8);
        // the app's video views always ask for the custom (Exo) player
        ExplainPlayer player = new ExplainPlayer(true);
        player.setDataSource2(context, mediaFile("voice.wav", wav));
        // With a WAV source no custom player is created even though true was passed, so the
        // playback below goes through MediaPlayer.
        assertNull(player.customPlayer);

        listen(player);
        player.prepare();
        shadowOf(Looper.getMainLooper()).idle();
        player.start();

        // Only "prepared" is expected because the looper is not advanced after start.
        assertEquals(List.of("prepared"), events);
        assertTrue(player.isPlaying());
        player.release2();
    }
}
