/*
 * WaitingTask subclass with a no-argument constructor and no fields; its work is in execute.
 */
package com.evnenor.collab;

import com.evnenor.utility.waitingtask.WaitingTask;

class HostWaitingTask extends WaitingTask {
    public HostWaitingTask() {
    }

    @Override
    public final void execute() {
        throw null;
    }
}
