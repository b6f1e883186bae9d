/*
 * Empty marker interface implemented by EngagementAppsHelper; it declares no members.
 */
package com.evnenor.prometheanbidirectionalsso

interface IEngagementAppsHelper {
}
