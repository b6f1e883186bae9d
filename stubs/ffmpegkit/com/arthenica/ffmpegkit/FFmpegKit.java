/*
 * Stand-in for ffmpeg-kit (com.arthenica.ffmpegkit), which no registry serves: only the members
 * this program calls. Commands run through the ffmpeg and ffprobe programs of the machine (PATH);
 * where there is none, the session ends with a failing return code and says so in its logs.
 */
package com.arthenica.ffmpegkit;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FFmpegKit {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private FFmpegKit() {
    }

    public static FFmpegSession executeWithArguments(String[] arguments) {
        FFmpegSession session = new FFmpegSession(arguments, null, null, null);
        session.run(null, null);
        return session;
    }

    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback,
            LogCallback logCallback, StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(arguments, completeCallback, logCallback, statisticsCallback);
        AbstractSession.RUNNING.put(session.getSessionId(), session);
        EXECUTOR.execute(() -> {
            session.run(logCallback, statisticsCallback);
            if (completeCallback != null) {
                completeCallback.apply(session);
            }
        });
        return session;
    }

    /** Cancels every running session. */
    public static void cancel() {
        for (AbstractSession session : AbstractSession.RUNNING.values()) {
            session.cancel();
        }
    }

    public static void cancel(long sessionId) {
        AbstractSession session = AbstractSession.RUNNING.get(sessionId);
        if (session != null) {
            session.cancel();
        }
    }
}
