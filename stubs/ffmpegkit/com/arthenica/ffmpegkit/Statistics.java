/*
 * Stand-in for ffmpeg-kit (com.arthenica.ffmpegkit), which no registry serves: only the members
 * this program calls. Commands run through the ffmpeg and ffprobe programs of the machine (PATH);
 * where there is none, the session ends with a failing return code and says so in its logs.
 */
package com.arthenica.ffmpegkit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Statistics {

    private static final Pattern TIME = Pattern.compile("time=(-?)(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private final long sessionId;
    private final double time;

    public Statistics(long sessionId, double time) {
        this.sessionId = sessionId;
        this.time = time;
    }

    public long getSessionId() {
        return sessionId;
    }

    /** Processed media time in milliseconds. */
    public double getTime() {
        return time;
    }

    /** The statistics of one ffmpeg progress line ("... time=00:00:01.50 ..."), or null. */
    static Statistics parse(long sessionId, String line) {
        Matcher m = TIME.matcher(line);
        if (!m.find() || !m.group(1).isEmpty()) {
            return null;
        }
        double seconds = Integer.parseInt(m.group(2)) * 3600.0 + Integer.parseInt(m.group(3)) * 60.0
                + Double.parseDouble(m.group(4));
        return new Statistics(sessionId, seconds * 1000.0);
    }
}
