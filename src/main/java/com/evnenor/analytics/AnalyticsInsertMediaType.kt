/*
 * Lists the kinds of media that can be inserted; entries carry no value, so only name and ordinal
 * identify them.
 */
package com.evnenor.analytics

enum class AnalyticsInsertMediaType {
    ExistingPhotoVideo,
    NewPicture,
    File,
    NewVideo,
    NewBrowser,
    NewRecording,
    ExistingSound,
    Equation,
    Text,
    ClipArt,
    VideoLink,
    Placeholder,
    ImageFromWeb,
    StickyNote,
    EngagementApps,
}
