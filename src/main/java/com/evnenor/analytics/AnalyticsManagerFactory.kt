/*
 * Builds the analytics tracker list, holding a single FirebaseUtility made from the given
 * Application.
 */
package com.evnenor.analytics

import android.app.Application

object AnalyticsManagerFactory {

    fun createTrackers(context: Application): List<FirebaseUtility> {
        return mutableListOf<FirebaseUtility>().apply {
            add(FirebaseUtility(context))
        }
    }
}
