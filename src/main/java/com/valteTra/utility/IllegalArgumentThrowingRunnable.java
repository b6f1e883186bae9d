/*
 * Runnable that throws the stored val$exception on whichever thread runs it; a null field makes it
 * throw NullPointerException instead.
 */
package com.valteTra.utility;

class IllegalArgumentThrowingRunnable implements Runnable {
    public IllegalArgumentException val$exception;

    @Override
    public void run() {
        throw val$exception;
    }
}
