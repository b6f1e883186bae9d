/*
 * Empty interface that ErasingOverlay implements; it declares no members.
 */
package com.evnenor.gui.puppets.eraser

interface IErasingOverlay {
}
