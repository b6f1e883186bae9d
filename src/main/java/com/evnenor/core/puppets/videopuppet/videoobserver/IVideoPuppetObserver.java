/*
 * Empty marker interface for video puppet observers; it declares no methods.
 */
package com.evnenor.core.puppets.videopuppet.videoobserver;

public interface IVideoPuppetObserver {
}
