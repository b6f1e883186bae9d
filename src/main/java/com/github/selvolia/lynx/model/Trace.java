package com.github.selvolia.lynx.model;

import com.github.selvolia.lynx.exception.IllegalTraceException;

/**
 * One line of `logcat -v time` output: "MM-DD HH:MM:SS.mmm L/Tag(pid): message", where L, at
 * index 19, is the level letter.
 */
public class Trace {

    private static final int LEVEL_INDEX = 19;

    private final TraceLevel level;
    private final String message;

    public Trace(TraceLevel level, String message) {
        this.level = level;
        this.message = message;
    }

    /**
     * Parses a logcat line; the message keeps the date, the tag and the text, and drops the level
     * letter and its slash.
     */
    public static Trace a(String logLine) throws IllegalTraceException {
        if (logLine == null || logLine.length() < LEVEL_INDEX + 2 || logLine.charAt(LEVEL_INDEX + 1) != '/') {
            throw new IllegalTraceException("Not a logcat trace: " + logLine);
        }
        TraceLevel level = TraceLevel.a(logLine.charAt(LEVEL_INDEX));
        String message = logLine.substring(0, LEVEL_INDEX) + logLine.substring(LEVEL_INDEX + 2);
        return new Trace(level, message);
    }

    public TraceLevel getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }
}
