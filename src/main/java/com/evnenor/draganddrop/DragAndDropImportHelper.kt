/*
 * Turns dropped office or text files into a PDF import: one file is sent to the view model for
 * conversion, and the converted PDF path is shown in the PDF import settings dialog. importFiles
 * picks the source files. convertAndImport checks the network, registers a one-shot observer on
 * the view model's filePath, and then starts the conversion. When a path arrives, the observer
 * wraps it in a fresh FileTypeMapper and passes it through importPdfFiles to
 * showPdfImportSettings. With a null activity, convertAndImport does nothing and the settings
 * dialog is never shown.
 */
package com.evnenor.draganddrop

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.evnenor.gui.dialogs.nointernetconnection.DocumentConverterNoInternetConnectionDialog
import com.evnenor.pdfconverter.IDocumentConverterViewModel
import com.evnenor.utility.FileTypeMapper
import com.evnenor.utility.FileTypeMapper.FileToImport
import com.evnenor.utility.FileTypeMapper.FileType.Office
import com.evnenor.utility.FileTypeMapper.FileType.Pdf
import com.evnenor.utility.FileTypeMapper.FileType.Txt
import com.evnenor.utility.NetworkConnectionStatus
import com.evnenor.pdfimporter.enums.PdfImportDetails
import com.weltaren.animationscreen.pdfpageselection.views.PdfImportSettingsDialog
import io.sentry.android.core.SentryLogcatAdapter

class DragAndDropImportHelper(
    private val activity: FragmentActivity?,
    private val documentConverterViewModel: IDocumentConverterViewModel,
    private val createNewProject: Boolean,
) : IDragAndDropImportHelper {

    companion object

    fun importFiles(fileList: FileTypeMapper) {
        // Office files take precedence; the text-file lookup is used only when the office lookup
        // yields null.
        val filesToConvert = fileList.getFiles(Office) ?: fileList.getFiles(Txt)

        convertAndImport(filesToConvert)
    }

    fun convertAndImport(listOfFiles: List<FileToImport>) {
        activity?.let {
            // Without a connection the user sees a dialog, and the method returns before any
            // observer is registered or conversion started.
            if (!NetworkConnectionStatus.isConnectedToNetwork()) {
                DocumentConverterNoInternetConnectionDialog.show(it.supportFragmentManager)
                return
            }

            // Clears every filePath observer owned by this activity, so an observer from an
            // earlier, unfinished drop cannot also fire for this conversion.
            documentConverterViewModel.filePath.removeObservers(it)
            documentConverterViewModel.filePath.observe(it, object : Observer<String> {
                override fun onChanged(convertedFile: String) {
                    val fileTypeMapper = FileTypeMapper().apply {
                        addFile(FileToImport(Pdf, convertedFile))
                    }
                    importPdfFiles(fileTypeMapper)

                    // The observer removes itself after the first converted path, so later
                    // filePath updates do not reopen the settings dialog.
                    documentConverterViewModel.filePath.removeObserver(this)
                }
            })
            // Only the first file is converted; an empty list throws IndexOutOfBoundsException
            // here.
            documentConverterViewModel.convert(listOfFiles[0].path)
        }
    }

    fun importPdfFiles(fileList: FileTypeMapper) {
        showPdfImportSettings(fileList, PdfImportDetails.DragAndDrop)
    }

    fun showPdfImportSettings(fileList: FileTypeMapper, type: PdfImportDetails) {
        // Only the first PDF is used; an empty list throws here, outside the try block.
        val file = fileList.getFiles(Pdf)[0]
        val filePath = file.path
        try {
            activity?.apply {
                PdfImportSettingsDialog.show(
                    supportFragmentManager,
                    filePath,
                    false,
                    createNewProject,
                    type
                )
            }
        } catch (e: Exception) {
            // Failures while showing the dialog are only logged, and only when the exception
            // carries a message.
            e.message?.let { SentryLogcatAdapter.e("DragAndDropImportHelper", it) }
        }
    }
}
