/*
 * Wraps a PDF import listener so it can serve as the cancel listener for the add-document
 * operation.
 */
package com.evnenor.pdfimporter.utilities

import com.evnenor.pdfimporter.PdfImportThread
import com.evnenor.pdfimporter.toolwrappers.AddDocumentObjectOperationWrapper

class PdfImportCanceledListener(
        @JvmField val listener: PdfImportThread.IOnPdfImportListener
) : AddDocumentObjectOperationWrapper.OnOperationCanceledListener
