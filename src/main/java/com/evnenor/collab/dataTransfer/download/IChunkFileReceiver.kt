/*
 * Declares an empty marker interface, which WebRtcDownloader implements.
 */
package com.evnenor.collab.dataTransfer.download

interface IChunkFileReceiver
