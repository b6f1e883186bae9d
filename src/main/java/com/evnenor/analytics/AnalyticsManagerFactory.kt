package com.evnenor.analytics

import android.app.Application

object AnalyticsManagerFactory {

    /**
     * Returns a new mutable list that always holds exactly one FirebaseAnalyticsManager built from
     * the given context.
     */
    fun createTrackers(context: Application): List<IAnalyticsManager> {
        return mutableListOf<IAnalyticsManager>().apply {
            add(FirebaseAnalyticsManager(context))
        }
    }
}
