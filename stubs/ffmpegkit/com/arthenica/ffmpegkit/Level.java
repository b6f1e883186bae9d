/*
 * Stand-in for ffmpeg-kit (com.arthenica.ffmpegkit), which no registry serves: only the members
 * this program calls. Commands run through the ffmpeg and ffprobe programs of the machine (PATH);
 * where there is none, the session ends with a failing return code and says so in its logs.
 */
package com.arthenica.ffmpegkit;

public enum Level {
    AV_LOG_QUIET(-8), AV_LOG_PANIC(0), AV_LOG_FATAL(8), AV_LOG_ERROR(16), AV_LOG_WARNING(24), AV_LOG_INFO(32),
    AV_LOG_VERBOSE(40), AV_LOG_DEBUG(48), AV_LOG_TRACE(56);

    private final int value;

    Level(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** Whether a message of the given level passes this level. */
    boolean shows(Level message) {
        return message.value <= value;
    }
}
