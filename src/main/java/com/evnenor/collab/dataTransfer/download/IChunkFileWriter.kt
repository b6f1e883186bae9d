/*
 * Declares an empty marker interface, which ChunkFileWriter implements.
 */
package com.evnenor.collab.dataTransfer.download

interface IChunkFileWriter
