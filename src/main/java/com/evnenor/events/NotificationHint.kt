/*
 * Maps each notification hint to a fixed integer code, from 0 for None up to 5.
 */
package com.evnenor.events

enum class NotificationHint(val value:Int) {
    None(0),
    RejectedClientJoinRequest(1),
    SessionEndsSoon(2),
    StartRecordingPaywall(3),
    PlayRecordingPaywall(4),
    PauseRecordingPaywall(5)
}
