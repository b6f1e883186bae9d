/*
 * Drives the replacement of an editor placeholder. It listens for the editor's
 * activate-placeholder notification, remembers the activated placeholder's type and id, and then
 * either asks the UI to choose content or inserts a new object straight away. Files go through
 * importHelper.startInsert, whose completion callback leads to finishReplaceWithFile and the
 * import into the remembered placeholder. Every path that finishes or fails posts a dismiss or
 * error event and clears the remembered placeholder. Progress and conversion state come back to
 * the UI through the LiveEvent fields.
 */
package com.weltaren.animationscreen.insertobjects.placeholders.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.cloudservices.CloudServiceUtility
import com.evnenor.cloudservices.ResourceType
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.pdfconverter.toErrorData
import com.weltaren.animationscreen.insertobjects.FileImportErrorCallbacks
import com.weltaren.animationscreen.insertobjects.IImportObjectsHelper
import com.weltaren.animationscreen.insertobjects.interfaces.ImportConvertedDocumentListener
import com.weltaren.animationscreen.insertobjects.placeholders.types.PlaceholderData
import com.weltaren.animationscreen.insertobjects.placeholders.types.PlaceholderDataAndFilters
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.api.importer.FileToImport
import com.weltaren.whiteboard.sdk.api.importer.ObjectToImport
import com.weltaren.whiteboard.sdk.api.notifications.ActivatePlaceholderNotification
import com.weltaren.whiteboard.sdk.api.notifications.EditorNotification
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.notifications.Notification
import com.weltaren.whiteboard.sdk.source.wrappers.ImportFitType
import com.weltaren.whiteboard.sdk.source.wrappers.NewGraphicPuppetType
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications
import com.weltaren.whiteboard.sdk.source.wrappers.PlaceholderType
import java.util.EnumSet
import kotlinx.coroutines.launch

class ReplacePlaceholderViewModel(
    private val notifications: INotifications,
    private val importHelper: IImportObjectsHelper,
    private val userErrorService: UserErrorService
) : ViewModel(), IReplacePlaceholderViewModel {
    /**
     * Set only by the activate-placeholder listener; its uniqueId is the import target.
     * finishReplaceWithFile and replacePlaceHolderWithObject reset it to null, so each activation
     * allows one replacement.
     */
    private var placeholderData: PlaceholderData? = null

    override val placeholderDataEvent: LiveEvent<PlaceholderDataAndFilters> = LiveEvent<PlaceholderDataAndFilters>()
    override val newObjectEvent: LiveEvent<ObjectToImport> = LiveEvent<ObjectToImport>()
    override val replacingEvent: LiveEvent<IFile> = LiveEvent<IFile>()
    override val importedFileEvent: LiveEvent<IFile> = LiveEvent<IFile>()
    override val conversionFileName: LiveEvent<String> = LiveEvent<String>()
    /**
     * Conversion posts values 0 to 50 here; nothing in this class posts the second half.
     */
    override val importProgress: LiveEvent<Int> = LiveEvent<Int>()
    override val conversionFinished: LiveEvent<Boolean> = LiveEvent<Boolean>()
    override val dismissEvent: LiveEvent<Boolean> = LiveEvent<Boolean>()
    override val errorEvent: LiveEvent<ErrorData> = LiveEvent<ErrorData>()
    override val loading: LiveEvent<Boolean> = LiveEvent<Boolean>()

    /**
     * Every error path in this class goes through here, so each error is both reported to the
     * service and shown to the UI.
     */
    private fun postError(errorData: ErrorData) {
        userErrorService.reportError(errorData)
        errorEvent.postValue(errorData)
    }

    /**
     * A fresh listener is built for each startInsert call, and it posts to the shared events.
     */
    private fun getConverterCallback() = object : ImportConvertedDocumentListener {
        override fun onConverted(filePath: String?) {
            if (filePath != null) {
                importedFileEvent.postValue(IFile.from(filePath))
            } else {
                postError("filePath: file is null".toErrorData())
            }
            // Posted on the null-path branch too, so the dialog closes whether or not a file was
            // produced.
            dismissEvent.postValue(true)
        }

        override fun onError(code: Int, message: String) {
            postError(message.toErrorData())
            dismissEvent.postValue(true)
        }

        override fun onDocumentConverted(name: String) {
            conversionFileName.postValue(name)
        }

        override fun onProgress(progress: Int) {
            // Conversion covers the first half of the overall progress
            importProgress.postValue(progress / 2)
            // For example, progress 60 posts 30, and progress 100 posts 50 and also marks
            // conversion as finished.
            if (progress >= 100) {
                conversionFinished.postValue(true)
            }
        }
    }

    /**
     * Must be called before any replace method can succeed, because placeholderData is set only
     * from this listener.
     */
    override fun subscribeToPlaceholders() {
        notifications.subscribeUnsafe(Notifications.NotificationDomain.Editor, Notifications.EditorNotificationType.ActivatePlaceholder.swigValue(), object : INotifications.NotificationListener {
            override fun invoke(notification: Notification<*, *>) {
                // Notifications that are not editor notifications are ignored, and placeholderData
                // keeps its old value.
                if (notification is EditorNotification) {
                    val notification = notification as ActivatePlaceholderNotification
                    val activatedPlaceholder = notification.value
                    placeholderData = PlaceholderData(activatedPlaceholder.type, activatedPlaceholder.uniqueId)
                    dispatchPlaceholder(placeholderData!!)
                }
            }
        })
    }

    private fun dispatchPlaceholder(placeholderData: PlaceholderData) {
        when (placeholderData.type) {
            // Document, Photos and Audio hand the UI a filter of every ResourceType, while Clipart
            // and NewImage pass null.
            PlaceholderType.Document, PlaceholderType.Photos -> {
                placeholderDataEvent.postValue(
                    PlaceholderDataAndFilters(placeholderData, EnumSet.allOf(ResourceType::class.java)))
            }

            PlaceholderType.Clipart, PlaceholderType.NewImage -> {
                placeholderDataEvent.postValue(
                    PlaceholderDataAndFilters(placeholderData, null))
            }
            PlaceholderType.Audio -> {
                CloudServiceUtility.getAudioTypes().add(ResourceType.Folder)
                placeholderDataEvent.postValue(
                    PlaceholderDataAndFilters(placeholderData, EnumSet.allOf(ResourceType::class.java)))
            }
            // These four types skip the picker and replace the placeholder immediately; Browser,
            // Text and Equation also pass true as the last argument.
            PlaceholderType.Browser ->  replacePlaceHolderWithObject(ObjectToImport(NewGraphicPuppetType.Web, PlaceholderType.None, ImportFitType.None, true))
            PlaceholderType.NewAudio -> replacePlaceHolderWithObject(ObjectToImport(NewGraphicPuppetType.AudioFromMicrophone, PlaceholderType.None, ImportFitType.None))
            PlaceholderType.Text -> replacePlaceHolderWithObject(ObjectToImport(NewGraphicPuppetType.Text, PlaceholderType.None, ImportFitType.None, true))
            PlaceholderType.Equation -> replacePlaceHolderWithObject(ObjectToImport(NewGraphicPuppetType.Equation, PlaceholderType.None, ImportFitType.None, true))
            // NewVideo only asks the UI to create the object and does not clear placeholderData,
            // so a later replace call can still target this placeholder.
            PlaceholderType.NewVideo -> newObjectEvent.postValue(ObjectToImport(NewGraphicPuppetType.VideoFromCamera, PlaceholderType.None, ImportFitType.None))
            else -> {
            }
        }
    }


    /**
     * Runs in its own coroutine and reads placeholderData when that coroutine runs, so the value
     * can differ from the one seen by the caller.
     */
    override fun finishReplaceWithFile(fileToImport: FileToImport) {
        viewModelScope.launch {
            val data = placeholderData
            if(data==null){
                postError(ErrorData(KnownError.PlaceholderReplaceCannotBeFinished))
            }else {
                // Dismiss is posted before the import starts. Loading is set to true before the
                // helper call and back to false after it returns.
                dismissEvent.postValue(true)
                loading.postValue(true)
                importHelper.importFilesIntoPlaceholder(listOf(fileToImport), data.uniqueId)
                {
                        postError(it)
                }
                loading.postValue(false)
            }
            // Cleared on both branches, so a second finish without a new activation posts
            // PlaceholderReplaceCannotBeFinished.
            placeholderData = null
        }
    }

    /**
     * placeholderData is not checked here; the check happens in the completion callback, after any
     * conversion has run.
     */
    override fun startReplaceWithFile(fileToImport: FileToImport){
        viewModelScope.launch {
            importHelper.startInsert(listOf(fileToImport),
                {
                    // These callbacks post the file being replaced, then each file the helper
                    // reports as imported.
                    replacingEvent.postValue(fileToImport.file)
                },
                {
                    importedFileEvent.postValue(it)
                },
                getConverterCallback(),{
                // Only the first element of the list the helper hands back is passed on.
                // finishReplaceWithFile checks placeholderData again.
                if(placeholderData!=null){
                    finishReplaceWithFile(it[0])
                }else{
                    postError(ErrorData(KnownError.PlaceholderReplaceCannotBeFinished))
                }

                },
                errorCallbacks = FileImportErrorCallbacks(
                    onFileNotSupported = {postError(ErrorData(KnownError.DragAndDropUnsupportedFile))},
                    onFileCorrupted = {postError(ErrorData(KnownError.CorruptedMediaFile))}
                )
            )
        }
    }

    override fun replacePlaceHolderWithObject(objectToImport: ObjectToImport) {
        viewModelScope.launch {
            val data = placeholderData
            if(data!=null) {
                importHelper.insertFilesIntoPlaceholder(listOf(objectToImport), data.uniqueId) { postError(it) }
            }else {
                postError(ErrorData(KnownError.PlaceholderReplaceCannotBeFinished))
            }

            // Dismiss is posted and the placeholder is cleared whether or not the insert ran.
            dismissEvent.postValue(true)
            placeholderData = null
        }
    }
}
