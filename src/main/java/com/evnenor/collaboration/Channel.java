/*
 * Adapts a WebRTC DataChannel to the DataTransport interface. The constructor registers this
 * object as the channel's observer. The work from the WebRTC callbacks, along with each listener
 * or observer change, is wrapped in a Runnable and posted to the dispatcher instead of running on
 * the calling thread. Within these classes, the listener, the state observer list and the closing
 * of the channel are touched only from inside posted tasks. close clears the dispatcher from
 * within its own task, and after that each post here is skipped because the local copy of
 * dispatcher is null. Outgoing bytes go straight to DataChannel.send without posting.
 */
package com.evnenor.collaboration;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.webrtc.DataChannel;

import tasks.TaskRunner;

import transport.BufferedAmountTask;
import transport.DataTransport;

public class Channel implements DataChannel.Observer, DataTransport {

    public final DataChannel dataChannel;

    /**
     * Volatile because close sets it to null from inside a dispatcher task while other threads
     * read it. Each method copies it to a local once, so the null check and the post use the same
     * reference.
     */
    public volatile TaskRunner dispatcher;

    public String channelId;

    /**
     * Set by sendBytes; each call replaces the listener passed by the previous call.
     */
    public FlowListener bufferListener;

    public Listener listener;

    /**
     * Not synchronized. AddStateObserverTask adds to it and the onStateChange task iterates it,
     * and both run only as tasks posted to the dispatcher.
     */
    public final List<StateObserver> stateObservers = new ArrayList<>();

    /**
     * Registers as observer before the dispatcher is stored, so a callback arriving in between
     * reads a null dispatcher and posts nothing.
     */
    public Channel(DataChannel dataChannel, TaskRunner dispatcher) {
        this.dataChannel = dataChannel;
        dataChannel.registerObserver(this);
        this.dispatcher = dispatcher;
    }

    @Override
    public String getId() {
        // Returns channelId, which stays null until something assigns the public field.
        return channelId;
    }

    @Override
    public void sendBytes(final byte[] data, final FlowListener listener) {
        bufferListener = listener;
        if (dataChannel != null) {
            final ByteBuffer byteBuffer = ByteBuffer.wrap(data);
            final DataChannel.Buffer buffer = new DataChannel.Buffer(byteBuffer, true);
            final boolean result = dataChannel.send(buffer);
            if (!result) {
                String sb = "FailedSendingMessage! size= " +
                        data.length +
                        "\nChannel state: " +
                        dataChannel.state();
            }
        }
    }

    @Override
    public void setListener(final Listener newListener) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Channel.this.listener = newListener;
            }
        };

        final TaskRunner runner = dispatcher;
        if (runner != null) {
            runner.post(task);
        }
    }

    @Override
    public void addStateObserver(StateObserver observer) {
        final AddStateObserverTask task = new AddStateObserverTask(this, observer);
        final TaskRunner runner = dispatcher;
        if (runner != null) {
            runner.post(task);
        }
    }


    /**
     * Closing the channel and clearing dispatcher both happen in the posted task. A second close
     * made after that task has run finds dispatcher null and posts nothing.
     */
    public void close() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (dataChannel != null) {
                    dataChannel.close();
                }

                dispatcher = null;
            }
        };

        final TaskRunner runner = dispatcher;
        if (runner != null) {
            runner.post(task);
        }
    }


    //DataChannel.Observer

    @Override
    public void onBufferedAmountChange(long previousAmount) {

        // Two thresholds with a gap between them: above 13421773 posts a task with true, and below
        // 8388608 posts one with false. Values from 8388608 through 13421773 post nothing. For
        // example, 20000000 posts true, 5000000 posts false and 10000000 posts nothing.
        if (previousAmount > 13421773L) {
            final BufferedAmountTask bufferedTask = new BufferedAmountTask(this, true);
            final TaskRunner runner = dispatcher;
            if (runner != null) {
                runner.post(bufferedTask);
            }
        } else if (previousAmount < 8388608L) {
            final BufferedAmountTask bufferedTask = new BufferedAmountTask(this, false);
            final TaskRunner runner = dispatcher;
            if (runner != null) {
                runner.post(bufferedTask);
            }
        }
    }

    @Override
    public void onStateChange() {
        // The state is read on the callback thread and captured by the task, so every observer
        // receives the state as of this callback even if it changes before the task runs.
        final DataChannel.State state = dataChannel.state();
        String message = "State: " + state;

        Runnable task = new Runnable() {
            @Override
            public void run() {
                for (StateObserver o : stateObservers) {
                    o.onStateChanged(state);
                }
            }
        };

        final TaskRunner runner = dispatcher;
        if (runner != null) {
            runner.post(task);
        }
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        // Copies limit() bytes into a fresh array on the callback thread, so the posted task
        // carries its own data instead of the callback's buffer. If no listener is set when the
        // task runs, the message is dropped.
        final byte[] data = new byte[buffer.data.limit()];
        buffer.data.get(data);

        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (Channel.this.listener != null) {
                    Channel.this.listener.onMessage(data);
                }
            }
        };

        final TaskRunner runner = dispatcher;
        if (runner != null) {
            runner.post(task);
        }
    }

    /**
     * Callback type that sendBytes stores in bufferListener; it takes a single boolean.
     */
    public interface FlowListener {
        void onFlowChanged(boolean status);
    }
}
