/*
 * Names the three engagement app kinds: Timer, Spinner and Polling.
 */
package com.evnenor.tools.engagementapps.enums

enum class EngagementAppType {
    Timer,
    Spinner,
    Polling
}
