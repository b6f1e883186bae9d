/*
 * Memberless subtype of the video puppet manager that adds nothing beyond stopPlayback and its
 * inherited members.
 */
package com.evnenor.core.recording.mcie2.trackmanagers.interfaces

interface IGraphicAudioPuppetTrackManager : IVideoPuppetTrackManager
