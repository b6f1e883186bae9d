package com.evnenor.PDFExporter.interfaces;

/**
 * Declares no methods, so implementers such as ProjectPDFExportStatusListener add nothing through
 * it.
 */
public interface IOnExportStatusListener
{
}
