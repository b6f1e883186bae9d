package com.evnenor.gui.puppets.eraser

/**
 * Marker interface with no members.
 */
interface IEraserOverlayManager
