/*
 * Stand-in for ffmpeg-kit (com.arthenica.ffmpegkit), which no registry serves: only the members
 * this program calls. Commands run through the ffmpeg and ffprobe programs of the machine (PATH);
 * where there is none, the session ends with a failing return code and says so in its logs.
 */
package com.arthenica.ffmpegkit;

public class FFprobeSession extends AbstractSession {

    FFprobeSession(String[] arguments) {
        super("ffprobe", arguments);
    }
}
