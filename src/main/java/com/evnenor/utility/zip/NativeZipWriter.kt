/*
 * Writes zip entries through a native library handle created from the zip's absolute path. open
 * asks the native side to open the handle and reads back its open state. writeEntry hands the
 * caller's callback to native code wrapped in JKotlinLambda, and close destroys the handle.
 */
package com.evnenor.utility.zip

import com.evnenor.utility.jni.JKotlinLambda
import java.io.File
import java.io.OutputStream

internal class NativeZipWriter(private val nativePtr: Long) : IZipWriter {

    companion object {
        /**
         * Loads the native library once, when the companion is initialized.
         */
        init { System.loadLibrary("zip") }

        private fun createHandle(zipPath: String): Long { return createNative(zipPath) }
        private fun destroyHandle(ptr: Long) { destroyNative(ptr) }
        private fun openHandle(ptr: Long, append: Boolean) { openNative(ptr, append) }
        private fun isHandleOpen(ptr: Long): Boolean { return isOpenNative(ptr) }
        private fun writeHandle(ptr: Long, pathName: String, writer: JKotlinLambda<OutputStream>) { writeStreamNative(ptr, pathName, writer) }

        @JvmStatic private external fun createNative(zipPath: String): Long
        @JvmStatic private external fun destroyNative(ptr: Long)
        @JvmStatic private external fun openNative(ptr: Long, append: Boolean)
        @JvmStatic private external fun isOpenNative(ptr: Long): Boolean
        @JvmStatic private external fun writeStreamNative(ptr: Long, pathName: String, writer: JKotlinLambda<OutputStream>)
    }

    internal constructor(zipFile: File) : this(createHandle(zipFile.absolutePath))

    override fun open(append: Boolean): Boolean {
        // || runs the second attempt only when the first returns false, so at most two attempts
        // are made. For example, false then true returns true.
        return openAndVerify(append) || openAndVerify(append)
    }

    override fun writeEntry(pathName: String, writer: (OutputStream) -> Unit) {
        writeHandle(nativePtr, pathName, JKotlinLambda(writer))
    }

    override fun close() { destroyHandle(nativePtr) }

    /**
     * openNative returns nothing, so success is read back from the handle's open state.
     */
    private fun openAndVerify(append: Boolean): Boolean {
        openHandle(nativePtr, append)
        return isHandleOpen(nativePtr)
    }
}
