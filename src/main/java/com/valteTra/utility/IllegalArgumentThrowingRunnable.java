package com.valteTra.utility;

class DebugExceptionsUtility$3 implements Runnable {
    public IllegalArgumentException val$exception;

    @Override
    public void run() {
        // Rethrows on whichever thread runs this Runnable.
        throw val$exception;
    }
}
