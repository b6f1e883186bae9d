package com.evnenor.analytics

import android.content.Context

object AnalyticsManagerFactory {

    /**
     * Returns a new mutable list that always holds exactly one FirebaseUtility built from the
     * given context.
     */
    fun createTrackers(context: Context): List<FirebaseUtility> {
        return mutableListOf<FirebaseUtility>().apply {
            add(FirebaseUtility(context))
        }
    }
}
