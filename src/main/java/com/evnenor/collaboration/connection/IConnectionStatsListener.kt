/*
 * Callback that receives each ConnectionStats snapshot built by Connection.setStatsListener.
 */
package com.evnenor.collaboration.connection

internal interface IConnectionStatsListener {
   fun onStats(stats: ConnectionStats)
}
