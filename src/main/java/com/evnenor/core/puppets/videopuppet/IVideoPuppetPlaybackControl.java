/*
 * Marker interface with no methods, for playback control types.
 */
package com.evnenor.core.puppets.videopuppet;

public interface IVideoPuppetPlaybackControl
{
}
