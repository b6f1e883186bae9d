/*
 * Adds navigation bar queries to the base configuration: page navigation visibility and
 * enablement, bar height, invite-and-share hiding, editing state and pill mode.
 */
package com.evnenor.workspaces

interface INavigationBarConfiguration : IBaseToolbarConfiguration {
    fun isPageNavigationVisible(): Boolean
    val navigationHeight: Int
    fun isPageNavigationEnabled(): Boolean
    fun isInviteAndShareHidden(): Boolean
    fun isInEditingState(): Boolean
    fun isBarInPillMode(): Boolean
}
