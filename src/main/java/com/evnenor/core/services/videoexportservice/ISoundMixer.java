/*
 * Marker interface with no methods, implemented by SoundMixer.
 */
package com.evnenor.core.services.videoexportservice;

public interface ISoundMixer {
}
