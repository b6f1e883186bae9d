/*
 * Generates a zip from a project file and supports cancelling; export wraps its success and error
 * callbacks in a ZipGeneratedCallback passed to generateZip.
 */
package com.evnenor.cloudservices.projectExporter

import callbacks.ZipGeneratedCallback
import com.evnenor.utility.LambdaP
import java.io.File

interface IProjectZipGenerator {

    fun export(projectFile: File, successCallback: LambdaP<Unit>, errorCallback: LambdaP<Exception>) {
        this.generateZip(projectFile, ZipGeneratedCallback(5, successCallback, errorCallback))
    }
    fun generateZip(projectFileToGenerateZip: File, callbackWrapper: () -> Unit)
    fun cancel()
}
