package o4;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import c6.Callback;

/**
 * The video players of the older editor's slides: all are paused when the editor goes to the background and
 * resumed when it comes back.
 */
public final class VideoPlayback {
    /**
     * A player that can be paused and resumed.
     */
    public interface Player {
        void pause();

        void resume();
    }

    private static final Set<Player> players = Collections.newSetFromMap(new WeakHashMap<>());
    private static final Set<Player> paused = Collections.newSetFromMap(new WeakHashMap<>());

    private VideoPlayback() {
    }

    public static synchronized void register(Player player) {
        players.add(player);
    }

    public static synchronized void unregister(Player player) {
        players.remove(player);
        paused.remove(player);
    }

    public static synchronized void pause() {
        for (Player player : players) {
            player.pause();
            paused.add(player);
        }
    }

    /**
     * Resumes the players that pause stopped; the callback runs once they were resumed.
     */
    public static void resume(Callback callback) {
        synchronized (VideoPlayback.class) {
            for (Player player : paused) {
                player.resume();
            }
            paused.clear();
        }
        if (callback != null) {
            callback.onComplete();
        }
    }
}
