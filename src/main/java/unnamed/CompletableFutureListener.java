/*
 * Netty future listener that keeps a CompletableFuture in a public final field set by the
 * constructor; Netty calls operationComplete with the finished Future.
 */
package unnamed;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.util.concurrent.CompletableFuture;

public final class CompletableFutureListener implements GenericFutureListener {
    public final CompletableFuture future;

    public CompletableFutureListener(CompletableFuture future) {
        this.future = future;
    }

    @Override
    public void operationComplete(Future future) {}
}
