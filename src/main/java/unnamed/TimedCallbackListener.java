/*
 * Netty future listener that passes each completed future to a stored Consumer, and it also
 * carries an Instant as a public field.
 */
package unnamed;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.time.Instant;
import java.util.function.Consumer;

public final class TimedCallbackListener implements GenericFutureListener {
    public final Instant time;
    public final Consumer callback;
    
    public TimedCallbackListener(Instant time, Consumer callback) {
        this.time = time;
        this.callback = callback;
    }

    @Override
    public void operationComplete(Future future) throws Exception {
        // Any exception the callback throws propagates to the caller, since operationComplete
        // declares throws Exception.
        callback.accept(future);
    }
}
