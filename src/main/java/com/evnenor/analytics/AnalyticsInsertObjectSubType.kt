/*
 * Lists subtypes of inserted objects, identified only by name and ordinal.
 */
package com.evnenor.analytics

enum class AnalyticsInsertObjectSubType {
    GoogleImageSearch,
    Unsplash,
    YoutubeSearch,
    Spinner,
    Timer,
    Polling,
    Klipy,
}
