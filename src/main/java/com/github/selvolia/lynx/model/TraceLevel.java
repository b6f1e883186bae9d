package com.github.selvolia.lynx.model;

/**
 * Logcat priorities, lowest first, so that ordinal order is severity order.
 */
public enum TraceLevel {
    VERBOSE('V'),
    DEBUG('D'),
    INFO('I'),
    WARNING('W'),
    ERROR('E'),
    ASSERT('A'),
    WTF('F');

    public final char letter;

    TraceLevel(char letter) {
        this.letter = letter;
    }

    /**
     * The level whose letter logcat prints; a letter that is none of them counts as VERBOSE.
     */
    public static TraceLevel a(char levelCharacter) {
        for (TraceLevel level : values()) {
            if (level.letter == levelCharacter) {
                return level;
            }
        }
        return VERBOSE;
    }
}
