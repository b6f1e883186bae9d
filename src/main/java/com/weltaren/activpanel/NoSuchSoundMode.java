/*
 * Checked exception whose message names the unsupported mode and the panel class from
 * Info.thisPanelClass().
 */
package com.weltaren.activpanel;

@SuppressWarnings({"unused"})
public class NoSuchSoundMode extends Exception {
    public NoSuchSoundMode(final String missing) {
        super(String.format("The sound mode %s is not supported on %s", missing, Info.thisPanelClass().name()));
    }
}
