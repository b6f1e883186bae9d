package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.newCoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

// Channel flow that collects an upstream flow [d]
internal abstract class ChannelFlowOperator<S, T>(
    @JvmField val d: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    override suspend fun collect(collector: FlowCollector<T>) {
        // The upstream can be collected without a producer coroutine only when no channel was
        // requested.
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = coroutineContext
            val newContext = collectContext.newCoroutineContext(context)
            // Context unchanged: collect the upstream in place
            if (newContext == collectContext)
                return q(collector)
            // Same dispatcher: switch the context without dispatching
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor])
                return p(collector, newContext)
        }
        // Otherwise a channel and a producer coroutine sit between the upstream and the collector.
        super.collect(collector)
    }

    abstract suspend fun q(collector: FlowCollector<T>)

    /**
     * On the channel path, the producer sends each upstream value into the channel.
     */
    override suspend fun f(scope: ProducerScope<T>) = q(SendingCollector(scope))

    // Collects the upstream in newContext while values are emitted back in the collector's context
    suspend fun p(collector: FlowCollector<T>, newContext: CoroutineContext) {
        withContextUndispatched(newContext, collector.withUndispatchedContextCollector(coroutineContext), block = { q(it) })
    }

    /**
     * Shows the upstream followed by the channel settings.
     */
    override fun toString(): String = "$d -> ${super.toString()}"
}
