package com.evnenor.core.puppets;

/**
 * Keeps the play/pause state and elapsed time of a slide background.
 *
 * DEV: Beware, this class is not a Puppet on a timeline.
 */
class BackgroundPlayer {
    public float duration;
    public float elapsed;

    public boolean finished;

    /**
     * Set while the puppet's media player seeks to a new position, cleared when the seek completes.
     */
    public boolean seeking;

    /**
     * Time in seconds when the player was last started, or -1 when it is paused.
     */
    public long startTime = -1;

    public BackgroundPlayer() {
    }

    /**
     * Returns the elapsed time, first adding the time passed since the last update while running,
     * capped at the duration.
     */
    public final float getElapsed() {
        // First update elapsed which can be outdated.
        if (startTime != -1) {
            // Whole-second resolution: an update less than a second after the last one adds 0, and
            // the anchor moves only when time is added.
            long nowInSeconds = System.currentTimeMillis() / 1000L;
            float toAdd = (float) (nowInSeconds - startTime);
            if (((elapsed + toAdd) < duration)) {
                elapsed += toAdd;
                startTime = nowInSeconds;
            } else {
                elapsed = duration;
            }
        }

        return elapsed;
    }

    public final void setElapsed(float newElapsed) {
        // When setting a new position while running, move the time anchor to this moment.

        if(startTime != -1) {

            // Any started player is re-anchored, including one whose elapsed time reached the
            // duration.
            startTime = System.currentTimeMillis() / 1000L;

        }

        elapsed = newElapsed;
    }

    public final boolean isRunning() {
        // getElapsed updates state as a side effect, so this query also advances elapsed.
        return startTime != -1 && getElapsed() < duration;
    }
}
