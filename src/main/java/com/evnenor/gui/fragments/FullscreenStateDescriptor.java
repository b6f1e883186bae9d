/*
 * Declares an empty interface, so implementing it adds no methods.
 */
package com.evnenor.gui.fragments;

public interface FullscreenStateDescriptor {
}
