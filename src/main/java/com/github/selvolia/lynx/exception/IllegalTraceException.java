package com.github.selvolia.lynx.exception;

/**
 * Thrown for a logcat line that has no level and message where a trace has them.
 */
public class IllegalTraceException extends Exception {

    public IllegalTraceException(String message) {
        super(message);
    }
}
