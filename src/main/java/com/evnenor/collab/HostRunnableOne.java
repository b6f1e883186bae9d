/*
 * Package-private Runnable with no state; its whole behaviour lives in run.
 */
package com.evnenor.collab;

class HostRunnableOne implements Runnable
{
    @Override
    public final void run() {
        throw null;
    }
}
