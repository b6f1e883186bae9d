/*
 * Appends incoming byte chunks to the current ChunkedFile and counts the bytes written against its
 * expected size. Each write becomes a finished, pending or failed state. A failure closes and
 * drops the file, while the other states report progress or completion through the listener, which
 * must be a WebRtcDownloader.ListenerAdapter.
 */
package com.evnenor.collab.dataTransfer.download

import com.evnenor.utility.files.ChunkedFile
import java.io.IOException

class ChunkFileWriter : IChunkFileWriter {

    var chunkedFile: ChunkedFile? = null
    var listener: IFileReceiveListener? = null

    fun writeChunk(chunk: ByteArray) {

        //Get the file we are currently writing to. There might be a new one every negotiation
        chunkedFile?.let { file ->

            val size = file.size
            // State is 1 when the written total equals the size, 0 while more is expected and -1
            // when the write threw.
            val state = try {
                // A null output stream, left when opening the file failed, throws here and is
                // handled by the NullPointerException branch.
                file.outputStream!!.write(chunk)
                file.bytesWritten += chunk.size

                //If we reach the file's size, finish up.
                when {
                    file.bytesWritten == size -> {
                        file.close()
                        1
                    }
                    else -> 0
                }
            } catch (ioEx: IOException) {
                ioEx.printStackTrace()
                file.close()
                -1
            } catch (npEx: NullPointerException) {
                npEx.printStackTrace()
                file.close()
                -1
            }

            // For a 100-byte file after a 60-byte chunk, progress is 0.6.
            val progress = file.bytesWritten.toFloat() / size.toFloat()
            when (state) {
                -1 -> {
                    chunkedFile?.close()
                    // Clearing the reference makes later writeChunk calls do nothing until a new
                    // file is set.
                    chunkedFile = null
                }
                1 -> {
                    chunkedFile?.let { completed ->
                        listener?.let {
                            // Completion first reports 1 through the adapter, then hands the
                            // target file to the downloader's listener.
                            val adapter = it as WebRtcDownloader.ListenerAdapter
                            adapter.onProgress(completed.id, 1f)
                            adapter.downloader.listener?.let { receiveListener ->
                                (receiveListener as FileReceiver.DownloadListener).onComplete(completed.targetFile, completed.id)
                            }
                        }
                    }
                }
                0 -> {
                    chunkedFile?.id?.let { id ->
                        listener?.let { (it as WebRtcDownloader.ListenerAdapter).onProgress(id, progress) }
                    }
                }
                else -> throw UnsupportedOperationException()
            }
        }
    }

}
