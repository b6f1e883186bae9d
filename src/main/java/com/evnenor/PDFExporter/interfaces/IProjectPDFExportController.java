/*
 * Interface with no methods, implemented by ProjectPDFExportController and returned by its
 * getInstance.
 */
package com.evnenor.PDFExporter.interfaces;

public interface IProjectPDFExportController
{
}
