package com.evnenor.PDFExporter.interfaces;

/**
 * Declares no methods, so implementers such as ProjectPDFExportController$1 add nothing through
 * it.
 */
public interface IOnExportStatusListener
{
}
