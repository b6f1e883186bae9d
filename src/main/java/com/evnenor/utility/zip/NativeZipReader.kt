/*
 * Reads zip entries through a native library handle held as a Long. The handle comes from an
 * absolute path or from a file descriptor. Each method passes it to a matching external function.
 * close destroys it, and the object keeps no flag of its own recording that this has happened.
 */
package com.evnenor.utility.zip

import com.evnenor.utility.jni.JKotlinLambda
import java.io.File
import java.io.InputStream

internal class NativeZipReader(private val nativePtr: Long) : IZipReader {

    companion object {
        /**
         * Loads the native library when the companion is initialized, which comes before any
         * external function is called through it.
         */
        init { System.loadLibrary("zip") }

        /**
         * These private wrappers only forward the handle and arguments to the external function of
         * the same role below.
         */
        private fun createHandle(zipPath: String): Long { return createNative(zipPath) }
        private fun createHandleFd(fileDescriptor: Int): Long { return createNativeFD(fileDescriptor) }
        private fun destroyHandle(ptr: Long) { destroyNative(ptr) }
        private fun openStream(ptr: Long, pathName: String): InputStream { return getStreamNative(ptr, pathName) }
        private fun isHandleOpen(ptr: Long): Boolean { return isOpenNative(ptr) }
        private fun readHandle(ptr: Long, pathName: String, reader: JKotlinLambda<InputStream>) { readNative(ptr, pathName, reader) }

        @JvmStatic private external fun createNative(zipPath: String): Long
        @JvmStatic private external fun createNativeFD(fileDescriptor: Int): Long
        @JvmStatic private external fun destroyNative(ptr: Long)
        @JvmStatic private external fun getStreamNative(ptr: Long, pathName: String): InputStream
        @JvmStatic private external fun isOpenNative(ptr: Long): Boolean
        @JvmStatic private external fun readNative(ptr: Long, pathName: String, reader: JKotlinLambda<InputStream>)
    }

    /**
     * The secondary constructors turn a File or a descriptor into a handle before the primary
     * constructor stores it.
     */
    internal constructor(zipFile: File) : this(createHandle(zipFile.absolutePath))

    internal constructor(fileDescriptor: Int) : this(createHandleFd(fileDescriptor))

    override fun openEntry(pathName: String): InputStream { return openStream(nativePtr, pathName) }

    /**
     * The callback reaches native code wrapped in JKotlinLambda, typed by the InputStream it
     * receives.
     */
    override fun readEntry(pathName: String, reader: (InputStream) -> Unit) { readHandle(nativePtr, pathName, JKotlinLambda(reader)) }

    /**
     * IZipReader.openPath and openFile rely on this result to decide whether to keep the reader or
     * close it.
     */
    override fun isOpen() : Boolean { return isHandleOpen(nativePtr) }

    override fun close() { destroyHandle(nativePtr) }
}
