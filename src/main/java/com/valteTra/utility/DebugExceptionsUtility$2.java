/*
 * Runnable that passes val$message to showToast, which posts the toast to the main thread.
 */
package com.valteTra.utility;

class DebugExceptionsUtility$2 implements Runnable {
    public String val$message;

    @Override
    public void run() {
        DebugExceptionsUtility.showToast(val$message);
    }
}
