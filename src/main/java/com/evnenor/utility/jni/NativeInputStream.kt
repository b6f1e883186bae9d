/*
 * Exposes a native stream, identified by a handle, as a java.io.InputStream, with each call
 * passing that handle to a matching native function. Instances are made only through create, which
 * wraps them in a BufferedInputStream. Single-byte reads are therefore served from a Java buffer,
 * and mark and reset are handled by that wrapper.
 */
package com.evnenor.utility.jni

import java.io.BufferedInputStream
import java.io.InputStream

class NativeInputStream private constructor(
    private val nativePtr: Long
) : InputStream() {

    companion object {
        @JvmStatic
        private external fun readCharNative(ptr: Long): Int

        @JvmStatic
        private external fun readBufferNative(ptr: Long, b: ByteArray?, off: Int, len: Int): Int

        @JvmStatic
        private external fun availableNative(nativePtr: Long): Int

        @JvmStatic
        private external fun closeNative(nativePtr: Long)

        @JvmStatic
        private external fun skipNative(nativePtr: Long, n: Long): Long

        @JvmStatic
        fun create(nativePtr: Long): InputStream {
            return BufferedInputStream(NativeInputStream(nativePtr))
        }
    }

    override fun read(): Int {
        return readCharNative(nativePtr)
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        return readBufferNative(nativePtr, b, off, len)
    }

    override fun available(): Int {
        return availableNative(nativePtr)
    }

    override fun close() {
        closeNative(nativePtr)
    }

    /**
     * Mark and reset are left to the BufferedInputStream that create puts around this stream.
     */
    override fun markSupported(): Boolean {
        return false
    }

    /**
     * Passes the whole array straight to native code rather than going through the three-argument
     * read.
     */
    override fun read(b: ByteArray): Int {
        return readBufferNative(nativePtr, b, 0, b.size)
    }

    override fun skip(n: Long): Long {
        return skipNative(nativePtr, n)
    }
}
