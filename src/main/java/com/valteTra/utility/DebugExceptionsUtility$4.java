/*
 * Runnable that passes message to showToast, which posts the toast to the main thread.
 */
package com.valteTra.utility;

class DebugExceptionsUtility$4 implements Runnable {
    public String message;

    @Override
    public void run() {
        DebugExceptionsUtility.showToast(message);
    }
}
