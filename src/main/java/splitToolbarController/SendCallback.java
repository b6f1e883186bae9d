package splitToolbarController;

/**
 * Told by a data channel that a message was sent on whether its send buffer is full (true) or has
 * drained again (false), so that the sender can pause and resume.
 */
public interface SendCallback
{
    void onBufferFullChanged(boolean full);
}
