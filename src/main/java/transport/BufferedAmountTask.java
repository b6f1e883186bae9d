package transport;

import com.evnenor.collaboration.Channel;

/**
 * Posted on the channel's dispatcher when its send buffer crosses a threshold: tells the sender
 * whether the buffer is full (true) or has drained (false).
 */
public final class BufferedAmountTask implements Runnable {
    private final Channel channel;
    private final boolean full;

    public BufferedAmountTask(Channel channel, boolean full) {
        this.channel = channel;
        this.full = full;
    }

    @Override
    public void run() {
        Channel.FlowListener listener = channel.bufferListener;
        if (listener != null) {
            listener.onFlowChanged(full);
        }
    }
}
