/*
 * Implements Netty's GenericFutureListener and holds a channel pool, a CompletableFuture and a
 * MetricCollector as public final fields, each set once by the constructor and never reassigned.
 */
package unnamed;

import io.netty.util.concurrent.GenericFutureListener;

import java.util.concurrent.CompletableFuture;

import software.amazon.awssdk.http.nio.netty.internal.http2.HttpOrHttp2ChannelPool;
import software.amazon.awssdk.metrics.MetricCollector;

public final class ChannelPoolCallback implements GenericFutureListener {
    public final HttpOrHttp2ChannelPool pool;
    public final CompletableFuture promise;
    public final MetricCollector metrics;
    
    /**
     * Stores each argument exactly as given, and null is not rejected.
     */
    public ChannelPoolCallback(HttpOrHttp2ChannelPool pool, CompletableFuture promise, MetricCollector metrics) {
        this.pool = pool;
        this.promise = promise;
        this.metrics = metrics;
    }
}
