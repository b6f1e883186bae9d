/*
 * Lists the load states of an engagement app: loading, succeeded or failed.
 */
package com.evnenor.tools.engagementapps.enums

enum class EngagementAppLoadStatus {
    Loading,
    Successful,
    Fail
}
