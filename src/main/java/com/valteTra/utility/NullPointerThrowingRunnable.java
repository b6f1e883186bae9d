/*
 * Runnable that throws the stored exception on whichever thread runs it; a null field also ends in
 * a NullPointerException.
 */
package com.valteTra.utility;

class NullPointerThrowingRunnable implements Runnable {
    public NullPointerException exception;

    @Override
    public void run() {
        throw exception;
    }
}
