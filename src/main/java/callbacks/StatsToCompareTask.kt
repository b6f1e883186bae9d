package callbacks

import com.evnenor.collaboration.connection.ConnectionStats
import com.evnenor.collaboration.connection.IConnection
import com.evnenor.collaboration.connection.IConnectionStatsListener
import com.evnenor.collaboration.session.CollaborationSession
import java.util.concurrent.TimeUnit

/**
 * Index 16: the stats listener set on a connection whose peer disconnected. The first snapshot is
 * kept and a second one is asked for a few seconds later on the session executor; the listener
 * is told whether any bytes were received between the two.
 */
internal class StatsToCompareTask(
    private val session: CollaborationSession,
    private val connection: IConnection,
    private val listener: CollaborationSession.IStatsToCompareListener,
    private val index: Int
) : IConnectionStatsListener {
    private var first: ConnectionStats? = null

    override fun onStats(stats: ConnectionStats) {
        when (index) {
            16 -> {
                val earlier = first
                if (earlier == null) {
                    first = stats
                    session.executor.executor.schedule({ connection.setStatsListener(this) }, COMPARE_DELAY_SECONDS, TimeUnit.SECONDS)
                } else {
                    listener.onStatsCompared(stats.getTotalBytesReceived() > earlier.getTotalBytesReceived())
                }
            }
        }
    }

    companion object {
        private const val COMPARE_DELAY_SECONDS = 5L
    }
}
