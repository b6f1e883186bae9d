/*
 * Memberless subtype of ITrackManager that both the audio and the video puppet managers extend.
 */
package com.evnenor.core.recording.mcie2.trackmanagers.interfaces

interface IMultimediaPuppetTrackManager : ITrackManager
