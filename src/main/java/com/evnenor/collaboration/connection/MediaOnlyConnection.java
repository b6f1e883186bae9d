/*
 * Connection subtype whose createStateObserver returns an observer with an empty onDisconnected,
 * so that callback does nothing for this connection. All other behavior comes from the Connection
 * superclass and its observer.
 */
package com.evnenor.collaboration.connection;

import config.ConnectionConfig;

import tasks.TaskRunner;

public class MediaOnlyConnection extends Connection {

    public MediaOnlyConnection(final String id, TaskRunner dispatcher, ConnectionConfig config) {
        super(id, dispatcher, config);
    }

    @Override
    public Connection.ConnectionStateObserver createStateObserver() {
        return new ConnectionStateObserver();
    }

    public class ConnectionStateObserver extends Connection.ConnectionStateObserver {

        public ConnectionStateObserver() {
        }

        @Override
        public void onDisconnected() {
            // intentionally does nothing
        }
    }

}
