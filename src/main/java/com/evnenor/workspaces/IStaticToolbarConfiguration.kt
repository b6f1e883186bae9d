/*
 * Adds the ordered button ids of the static toolbar to the base configuration.
 */
package com.evnenor.workspaces

interface IStaticToolbarConfiguration: IBaseToolbarConfiguration {
    val staticButtonIds: IntArray
}
