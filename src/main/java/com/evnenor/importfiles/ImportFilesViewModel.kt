/*
 * Relays each callback of one SAFProjectImporter to a LiveEvent by posting the callback's value,
 * so observers see import progress, completion, failure and project readiness. Errors from the
 * importer and from failed picker launches both go to cancelEvent. It also builds FileElement
 * entries for picked URIs and opens the system pickers.
 */
package com.evnenor.importfiles

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.ViewModel
import callbacks.ImportCallback
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.cloudservices.CloudServiceDataType
import com.evnenor.cloudservices.CloudServiceUtility
import com.evnenor.cloudservices.ResourceType
import com.weltaren.common.ExplainApplication
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.gui.adapters.exportgrid.FileElement
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ImportFilesViewModel : ViewModel()
{
    val progressEvent = LiveEvent<Any>()
    val completionEvent = LiveEvent<Any>()
    val failureEvent = LiveEvent<Any>()
    val projectReadyEvent = LiveEvent<Any>()

    val cancelEvent = LiveEvent<Any>()

    /**
     * Shared by the importer and launchSafIntent, so any reported ErrorData is posted on
     * cancelEvent, not on failureEvent.
     */
    private val errorReporter: (ErrorData) -> Unit = { error ->
        cancelEvent.postValue(error)
    }

    /**
     * Created once per view model; each callback posts its argument to the matching event above.
     */
    private val importer = SAFProjectImporter(
        progressCallback = {
            progressEvent.postValue(it)
        },
        completionCallback = {
            completionEvent.postValue(it)
        },
        failureCallback = {
            failureEvent.postValue(it)
        },
        projectReadyCallback = {
            projectReadyEvent.postValue(it)
        },
        errorCallback = errorReporter
    )

    fun addFilesToBundle(resources: Resources, fileList: List<Uri>)
    {
        importer.addFilesToBundleAndInvokeCallback(fileList, resources)
    }

    /**
     * Grants this package read access to the URI, then fills a CloudServiceDataType with the
     * document's name and a resource type; the !! throws if DocumentFile.fromSingleUri yields
     * null.
     */
    fun createFileElement(uri: Uri): FileElement
    {
        val applicationContext = ExplainApplication.getInstance()
        applicationContext.grantUriPermission(applicationContext.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

        val documentFile = DocumentFile.fromSingleUri(applicationContext, uri)!!
        // NotSupported marks a failed URI lookup: when the type found from the URI string equals
        // it, the type is looked up again from the name, which may be the temporary one built
        // below.
        val resourceType = ResourceType.NotSupported

        val cloudServiceDataType = CloudServiceDataType().also {
            it.resourceType = CloudServiceUtility.getResourceType(applicationContext, uri.toString())
            it.name = documentFile.name

            // Files without a display name get a timestamped temporary one
            if (it.name == null) {
                // The pattern is a two-digit year, month and day, an underscore, then hours,
                // minutes and seconds.
                val timeStamp = SimpleDateFormat("yyMMdd_HHmmss", Locale.getDefault()).format(Date())
                val newTemporaryName = "temp_$timeStamp"
                it.name = "$newTemporaryName.${MimeTypeMap.getSingleton().getMimeTypeFromExtension(documentFile.e())}"
            }
            if (it.resourceType == resourceType)
                it.resourceType = CloudServiceUtility.getResourceType(applicationContext, it.name)
        }

        return FileElement(cloudServiceDataType, uri.toString(), null)
    }

    /**
     * Tries the array-input launcher with no MIME types, then, on any exception, the string-input
     * launcher with an empty type; if that also throws, an ImportExportFileError goes to
     * cancelEvent.
     */
    fun launchSafIntent(getContentLauncher: ActivityResultLauncher<Array<String>>, getDocumentLauncher: ActivityResultLauncher<String>)
    {
        try
        {
            getContentLauncher.launch(arrayOf())
        } catch (e: Exception)
        {
            try
            {
                getDocumentLauncher.launch("")
            } catch (e1: Exception)
            {
                val errorData = ErrorData(KnownError.ImportExportFileError, "launchSAFIntent")
                errorReporter(errorData)
            }
        }
    }

    fun startProjectFromFiles(fileList: List<Uri>, startProjectCallback: ImportCallback, errorCallback: ImportCallback?)
    {
        importer.startNewProjectFromFiles(fileList, startProjectCallback, errorCallback)
    }
}
