/*
 * Stand-in for ffmpeg-kit (com.arthenica.ffmpegkit), which no registry serves: only the members
 * this program calls. Commands run through the ffmpeg and ffprobe programs of the machine (PATH);
 * where there is none, the session ends with a failing return code and says so in its logs.
 */
package com.arthenica.ffmpegkit;

public final class FFprobeKit {

    private FFprobeKit() {
    }

    public static FFprobeSession executeWithArguments(String[] arguments) {
        FFprobeSession session = new FFprobeSession(arguments);
        session.run(null, null);
        return session;
    }
}
