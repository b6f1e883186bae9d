/*
 * Adds an observer to a Channel's state observer list when run, skipping null and any observer
 * already present, so posting it on the channel's dispatcher keeps the list free of duplicates.
 */
package com.evnenor.collaboration;

import transport.DataTransport;

public class AddStateObserverTask implements Runnable {

    public final DataTransport.StateObserver observer;
    public final Channel channel;

    public AddStateObserverTask(Channel channel, DataTransport.StateObserver observer) {
        this.channel = channel;
        this.observer = observer;
    }

    @Override
    public void run() {
        if (observer != null && !channel.stateObservers.contains(observer)) {
            channel.stateObservers.add(observer);
        }
    }

}
