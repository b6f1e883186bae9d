/*
 * Marker interface for the stylus events manager; it declares no members.
 */
package com.evnenor.tools.alwaysonstylus

interface IAlwaysOnStylusEventsManager {
}
