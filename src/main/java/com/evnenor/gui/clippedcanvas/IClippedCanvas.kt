/*
 * Marker interface with no members, implemented by PathClippedCanvas.
 */
package com.evnenor.gui.clippedcanvas

interface IClippedCanvas
