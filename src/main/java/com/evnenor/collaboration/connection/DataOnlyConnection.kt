/*
 * A connection without audio: setAudioEnabled ignores its argument, and setMuted and
 * setVideoEnabled always pass false to the base class, whatever the caller gives.
 */
package com.evnenor.collaboration.connection

internal class DataOnlyConnection(remoteId: String, connectionFactory: RTCConnectionFactory) :
    ConnectionWithData(remoteId, connectionFactory) {
    override fun isConnected(): Boolean {
        return false
    }

    override fun setMuted(muted: Boolean) {
        super.setMuted(false)
    }

    override fun setVideoEnabled(enabled: Boolean) {
        // Like the base class, this still throws while Connected.
        super.setVideoEnabled(false)
    }

    override fun setAudioEnabled(enabled: Boolean) {
        //do nothing
    }

}
