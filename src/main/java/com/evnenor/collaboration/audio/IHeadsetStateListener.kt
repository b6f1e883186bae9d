/*
 * Declares an empty internal interface, which WiredHeadsetStateListener implements.
 */
package com.evnenor.collaboration.audio

internal interface IHeadsetStateListener
