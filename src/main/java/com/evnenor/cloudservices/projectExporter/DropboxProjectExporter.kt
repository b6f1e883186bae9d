/*
 * Uploads an exported image, PDF, project or MP4 file to Dropbox. Each export method records its
 * analytics type, tracks the export and calls upload. upload remembers the file, lazily creates
 * one progress dialog and passes the file and the path from uploadParams to DropboxClient. On
 * success the upload callback dismisses the dialogs and tracks the destination. On failure it
 * cancels uploads, detaches the client callback and reports the error. After re-authentication the
 * remembered file is uploaded again, so an export call must come first.
 */
package com.evnenor.cloudservices.projectExporter

import com.evnenor.analytics.AnalyticsExportTypes
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.core.interfaces.IProject
import com.evnenor.evnenor.R
import com.evnenor.gui.IProgressDialog
import com.evnenor.gui.dialogs.DialogFactory
import com.evnenor.gui.fragments.DropboxFragment
import com.evnenor.sources.dropbox.DropboxClient
import com.evnenor.sources.dropbox.upload.DropboxUploadFileParams
import com.evnenor.sources.interfaces.IAuthenticationCallback
import com.evnenor.sources.interfaces.ISourceCallback
import com.evnenor.sources.interfaces.IUploadCallback
import com.evnenor.sources.youtube.model.YoutubeAuthenticationResultObject
import MapValueLookup.WorkspaceManager
import java.io.File

open class DropboxProjectExporter(
    projectFile: File,
    protected val uploadParams: DropboxUploadFileParams?,
    project: IProject,
) : ProjectExporter(projectFile, project), ISourceCallback, IAuthenticationCallback {

    /**
     * Read by onAuthenticationSuccess; accessing it before any upload has reached the assignment
     * throws.
     */
    private lateinit var uploadFile: File
    private val dropboxClient = DropboxClient.create(this)
    /**
     * Created on the first upload and reused afterwards, including after a failure, since the
     * reference is never cleared.
     */
    private var progressDialog: IProgressDialog? = null
    var dropboxFragment: DropboxFragment? = null
    private lateinit var exportType: AnalyticsExportTypes

    /**
     * The export is tracked even when uploadParams is null and upload returns at once.
     */
    override fun exportImage(imageFile: File) {

        exportType = AnalyticsExportTypes.EXPORT_IMAGE
        AnalyticsUtility.trackExport(exportType)
        upload(imageFile)
    }

    override fun exportPdf(pdfFile: File) {

        exportType = AnalyticsExportTypes.EXPORT_PDF
        AnalyticsUtility.trackExport(exportType)
        upload(pdfFile)
    }

    override fun exportProject(explainFile: File) {

        exportType = AnalyticsExportTypes.EXPORT_PROJECT
        AnalyticsUtility.trackExport(exportType)
        upload(explainFile)
    }

    override fun exportMp4(videoFile: File) {

        exportType = AnalyticsExportTypes.EXPORT_MP4
        AnalyticsUtility.trackExport(exportType)
        upload(videoFile)
    }

    override fun onSourceError(errorMsg: String?) { }

    private fun upload(file: File) {

        // Without params there is no destination path, so nothing is stored or shown.
        if (uploadParams == null) {
            return;
        }

        uploadFile = file

        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialogWithCancel(R.string.uploading, "") {
                finishProjectValidation()
            }
            progressDialog!!.setCancelable(false) //NON CANCELABLE
            // With a maximum of 100, the values passed to onProgress act as percentages.
            progressDialog!!.setMax(100)
            progressDialog!!.setProgress(0)
        }

        dropboxClient.uploadProject(file, uploadParams.path, object : IUploadCallback {
            override fun onUploadSuccess() {
                progressDialog?.dismiss()
                dropboxFragment?.dialogFragment?.dismissAllowingStateLoss()
                DialogFactory.showResourceMessage(R.string.upload_complete)
                AnalyticsUtility.trackExportDestination("Dropbox", exportType)
            }

            override fun onUploadFailed(errorMsg: String?) {
                progressDialog?.dismiss()
                dropboxClient.cancelUploads()
                dropboxClient.callback = null
                val errorData = ErrorData(
                    KnownError.SourceUploadFailed, null, null, "",
                    "Dropbox: $errorMsg")
                WorkspaceManager.reportError(errorData, errorData)

            }

            override fun onProgress(i: Int) {
                progressDialog?.setProgress(i)
            }
        })
    }

    override fun onAuthenticationSuccess(resultObject: YoutubeAuthenticationResultObject) {
        // Retries the last file handed to upload once authentication succeeds.
        upload(uploadFile)
    }

    override fun reauthenticate() {
        // Passing this exporter as the callback routes a successful sign-in back to
        // onAuthenticationSuccess, which retries the upload.
        dropboxClient.authenticate(null, this)
    }
}
