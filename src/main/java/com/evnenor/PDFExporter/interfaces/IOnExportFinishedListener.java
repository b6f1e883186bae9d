/*
 * Callback interface whose only method, onExportFinished, implementers must define.
 */
package com.evnenor.PDFExporter.interfaces;

public interface IOnExportFinishedListener
{
    void onExportFinished();
}
