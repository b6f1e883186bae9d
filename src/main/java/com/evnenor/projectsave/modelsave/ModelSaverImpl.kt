/*
 * Runs a serializer, then passes its output to a writer, translating write failures into the
 * saver's exception types.
 */
package com.evnenor.projectsave.modelsave

import android.system.ErrnoException
import android.system.OsConstants
import com.evnenor.utility.Timer
import com.evnenor.utility.runAndWait
import java.io.File
import kotlin.Result

/**
* Serializes the model, then writes the serialized data with the given writer
*/
internal class ModelSaverImpl<R>(val serializer : IModelSerializer<*>,
                                 private val writer: IModelWriter<R>)
    : IModelSaver {

    fun interface IModelWriter<R> {
        fun write(o: Any, file: File): Result<Unit>
    }

    override fun save(file: File): Result<Unit> {
        return Timer().let { timer ->
            val intermediatePathName = runAndWait(ModelSaveStep(timer, this)) as Result<*>
            intermediatePathName.exceptionOrNull()?.let { return Result.failure(it) }
            val pathName = intermediatePathName.getOrNull()!!
            val writeResult = writer.write(pathName, file)
            val destnErr = writeResult.exceptionOrNull()
            val savedResult = if (destnErr != null) {
                // Out-of-space is detected either by errno ENOSPC or by that text in the error's
                // string, so a wrapped error such as an IOException mentioning ENOSPC still maps
                // to NoStorageException; any other error is wrapped in GeneralSaveException.
                val isNoStorageError = (destnErr is ErrnoException && destnErr.errno == OsConstants.ENOSPC) ||
                        destnErr.toString().contains("ENOSPC")
                if (isNoStorageError) {
                    Result.failure(IModelSaver.NoStorageException())
                } else {
                    Result.failure(IModelSaver.GeneralSaveException(destnErr))
                }
            } else {
                writeResult
            }
            // Returns the mapped failure, or Unit on success.
            savedResult.exceptionOrNull()?.let { return Result.failure(it) }
            Result.success(Unit)
        }
    }
}
