/*
 * Exposes a native output sink, identified by a handle, as a java.io.OutputStream, forwarding each
 * write, flush and close with that handle. create returns it wrapped in a BufferedOutputStream, so
 * small writes collect in a Java buffer until it fills or is flushed.
 */
package com.evnenor.utility.jni

import java.io.BufferedOutputStream
import java.io.OutputStream

class NativeOutputStream private constructor(
    private val nativePtr: Long
) : OutputStream() {

    companion object {
        @JvmStatic
        private external fun writeCharNative(ptr: Long, value: Int)

        @JvmStatic
        private external fun writeBufferNative(ptr: Long, b: ByteArray?, off: Int, len: Int)

        @JvmStatic
        private external fun closeNative(nativePtr: Long)

        @JvmStatic
        private external fun flushNative(nativePtr: Long)

        @JvmStatic
        fun create(nativePtr: Long): OutputStream {
            return BufferedOutputStream(NativeOutputStream(nativePtr))
        }
    }

    /**
     * Goes through the ranged write, so whole-array and ranged writes reach native code by the
     * same call.
     */
    override fun write(b: ByteArray) {
        return write(b, 0, b.size)
    }

    override fun write(value: Int) {
        writeCharNative(nativePtr, value)
    }

    override fun close() {
        closeNative(nativePtr)
    }

    override fun flush() {
        flushNative(nativePtr)
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        writeBufferNative(nativePtr, b, off, len)
    }
}
