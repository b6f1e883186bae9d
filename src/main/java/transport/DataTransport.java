package transport;

import com.evnenor.collaboration.Channel;

import org.webrtc.DataChannel;

/**
 * A byte channel of a collaboration session: sends bytes, hands received messages to a listener
 * and reports its state changes to observers.
 */
public interface DataTransport
{
    String getId();

    /**
     * The flow listener hears whether the send buffer is full, so that the sender can wait.
     */
    void sendBytes(byte[] data, Channel.FlowListener listener);

    void setListener(Listener listener);

    void addStateObserver(StateObserver observer);

    interface Listener
    {
        void onMessage(byte[] data);
    }

    interface StateObserver
    {
        void onStateChanged(DataChannel.State state);
    }
}
