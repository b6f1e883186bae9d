/*
 * Receives the native converter's completion, deletes the temporary input copy, and then reports
 * either success (only if the import limit check allows it) or a failure that carries the native
 * error code.
 */
package com.evnenor.animationprojectload.convertproject

import com.evnenor.freemiumLimits.limitsCheckCommands.ImportMultiSlideProjectCheckCommand
import com.evnenor.utility.FileUtility
import com.weltaren.whiteboard.sdk.wrappers.CompletionHandler
import java.io.File

internal class ConvertCompletionHandler(
    private val projectPath: String,
    private val opener: ConvertProjectOpener,
    private val sourcePath: String,
    private val callback: (Result<Unit>) -> Unit
) : CompletionHandler() {

    override fun onCompleteVoidFromBoolAndErrorCode(isSuccess: Boolean, errorCode: Int) {

        // The temporary input copy is removed on both success and failure, before any callback
        // runs.
        val file = File(projectPath)
        if (FileUtility.fileExists(file)){
            FileUtility.deleteFile(file)
        }

        if (isSuccess){
            // A successful conversion is not enough: the file at sourcePath is checked against the
            // multi-slide import limit, and a refusal becomes
            // ConvertSlideCountLimitReachedException, which ConvertProjectOpener.load rethrows
            // unwrapped.
            opener.limiter.checkLimit(
                ImportMultiSlideProjectCheckCommand(File(sourcePath))
            ) { status ->
                    if (status.isAllowed) {
                        callback.invoke(Result.success(Unit))
                    } else {
                        callback.invoke(Result.failure(ConvertProjectOpener.ConvertSlideCountLimitReachedException()))
                    }
            }
        } else {
            // Unrecognised codes map to Unknown, and the raw number is kept in the message; for
            // example, 999 gives "Native error: Unknown, 999".
            val error = PwbConverterErrorCodes.fromValue(errorCode)
            callback.invoke(
                Result.failure(
                    ConvertProjectOpener.ConvertOpenerErrorException(
                        ConvertProjectOpener.ConvertProjectErrorException(),
                        "Native error: $error, $errorCode"
                    )
                )
            )
        }
    }

}
