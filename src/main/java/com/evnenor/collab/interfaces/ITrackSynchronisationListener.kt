/*
 * Declares one callback that takes no arguments and returns nothing.
 */
package com.evnenor.collab.interfaces

interface ITrackSynchronisationListener {
    fun onTrackSynchronised()
}
