/*
 * Receives toolbar configuration changes; the method accepts any IBaseToolbarConfiguration,
 * whatever T is.
 */
package com.evnenor.gui.fragments

import com.evnenor.workspaces.IBaseToolbarConfiguration

interface IBarConfigurationListener<in T: IBaseToolbarConfiguration> {
    fun onBarConfigurationChanged(configuration: IBaseToolbarConfiguration)
}
