/*
 * Interface with no methods, implemented by ProjectPDFExportService.
 */
package com.evnenor.PDFExporter.interfaces;

public interface IProjectPDFExportService
{
}
