/*
 * Netty future listener that keeps an AWS NettyRequestExecutor in a final field set by the
 * constructor; Netty calls operationComplete with the finished Future, and the method body here is
 * empty.
 */
package unnamed;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import software.amazon.awssdk.http.nio.netty.internal.NettyRequestExecutor;

public final class NettyRequestExecutorListener implements GenericFutureListener {
    public final NettyRequestExecutor executor;

    public NettyRequestExecutorListener(NettyRequestExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void operationComplete(Future future) {}
}
